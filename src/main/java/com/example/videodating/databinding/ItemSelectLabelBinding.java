/*
 * Wraps the item_select_label layout, whose root is a single TextView; that view is exposed as
 * both getRoot and tvName, and no id lookup is done.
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

public final class ItemSelectLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private ItemSelectLabelBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false keeps the new view detached; addView on parent follows only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectLabelBinding bind(@NonNull View rootView) {
    // Even with the annotation, a null root gets an explicit exception naming the parameter here
    // rather than failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view, so tvName and rootView are the same object; a root that
    // is not a TextView throws ClassCastException.
    TextView tvName = (TextView) rootView;

    return new ItemSelectLabelBinding((TextView) rootView, tvName);
  }
}
