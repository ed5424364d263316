/*
 * Wraps the item_withdraw_money layout, whose root is one TextView; bind casts that root and
 * exposes it both as getRoot and as tvName, without looking up any child.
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

public final class ItemWithdrawMoneyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private ItemWithdrawMoneyBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view stays detached after inflating; addView runs only when attachToParent is true, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_withdraw_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawMoneyBinding bind(@NonNull View rootView) {
    // A null root gets an exception naming the parameter, despite the annotation, before the cast
    // is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvName is the root view itself, so both fields hold the same object; a root that is not a
    // TextView throws ClassCastException.
    TextView tvName = (TextView) rootView;

    return new ItemWithdrawMoneyBinding((TextView) rootView, tvName);
  }
}
