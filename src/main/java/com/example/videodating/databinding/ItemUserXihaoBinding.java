/*
 * Wraps the item_user_xihao layout, whose root is one TextView; bind casts the root and stores it
 * both as the root and as tvName, with no child lookup.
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

public final class ItemUserXihaoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private ItemUserXihaoBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserXihaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserXihaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false leaves the view detached; when attachToParent is true, a
    // non-null parent is needed for the addView call.
    View root = inflater.inflate(R.layout.item_user_xihao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserXihaoBinding bind(@NonNull View rootView) {
    // A null root gets an exception naming the parameter instead of a failure inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvName is the root itself rather than a child found by id, so both fields hold one object; a
    // non-TextView root throws ClassCastException.
    TextView tvName = (TextView) rootView;

    return new ItemUserXihaoBinding((TextView) rootView, tvName);
  }
}
