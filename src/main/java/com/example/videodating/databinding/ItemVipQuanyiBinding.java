/*
 * Wraps the item_vip_quanyi layout: a FrameLayout root with an ImageView, a LinearLayout and a
 * text view. inflate builds the tree from the layout resource and passes its root to bind. bind
 * finds ivPic, llAll and tvRemark by id, in that order. If any of them is absent it throws naming
 * that view, so a returned holder never has an empty field.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;

public final class ItemVipQuanyiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final TextView tvRemark;

  private ItemVipQuanyiBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPic,
      @NonNull LinearLayout llAll, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llAll = llAll;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipQuanyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipQuanyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true triggers addView on it, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_vip_quanyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipQuanyiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the first missing view; if ivPic
    // is found and llAll is absent, the message names llAll.
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llAll;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ItemVipQuanyiBinding((FrameLayout) rootView, ivPic, llAll, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
