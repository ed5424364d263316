/*
 * Wraps the item_user_label2 layout, whose root is one TextView; bind casts that root and exposes
 * it both as getRoot and as tvName, with no child lookup.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.videodating.R;

public final class ItemUserLabel2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private ItemUserLabel2Binding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserLabel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLabel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new view stays detached until addView, which runs only when attachToParent is true and
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_label2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLabel2Binding bind(@NonNull View rootView) {
    // A null root gets an explicit exception naming the parameter, even though the annotation
    // forbids null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvName is the root itself, not a child, so both fields point to one object; a non-TextView
    // root throws ClassCastException.
    TextView tvName = (TextView) rootView;

    return new ItemUserLabel2Binding((TextView) rootView, tvName);
  }
}
