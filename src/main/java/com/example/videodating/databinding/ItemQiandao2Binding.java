/*
 * Wraps the item_qiandao2 layout: a FrameLayout root that holds two text views. inflate builds the
 * tree from the layout resource and passes the root to bind, which finds both text views by id. If
 * either one is absent, bind throws a NullPointerException naming it instead of returning a
 * half-filled holder.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;

public final class ItemQiandao2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDiamondNumber;

  @NonNull
  public final TextView tvRemark;

  private ItemQiandao2Binding(@NonNull FrameLayout rootView, @NonNull TextView tvDiamondNumber,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.tvDiamondNumber = tvDiamondNumber;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQiandao2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQiandao2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches by hand when asked, so a null
    // parent must go with attachToParent false.
    View root = inflater.inflate(R.layout.item_qiandao2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQiandao2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found, for
    // example R.id.tvRemark when only tvDiamondNumber exists.
    missingId: {
      id = R.id.tvDiamondNumber;
      TextView tvDiamondNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondNumber == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ItemQiandao2Binding((FrameLayout) rootView, tvDiamondNumber, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
