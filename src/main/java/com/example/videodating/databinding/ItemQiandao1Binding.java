/*
 * Wraps the item_qiandao1 layout in a holder whose fields are a LinearLayout and two text views
 * under a FrameLayout root. inflate builds the tree from the layout resource and hands the root to
 * bind, which finds each child by id. If any child is absent, bind throws before a holder is
 * built, so every field of a returned holder is set.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;

public final class ItemQiandao1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final TextView tvDiamondNumber;

  @NonNull
  public final TextView tvRemark;

  private ItemQiandao1Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout llAll,
      @NonNull TextView tvDiamondNumber, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.llAll = llAll;
    this.tvDiamondNumber = tvDiamondNumber;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQiandao1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQiandao1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attachment is done by hand
    // afterwards; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_qiandao1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQiandao1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    // Lookups run llAll, tvDiamondNumber, tvRemark, and id is updated before each one; if llAll is
    // found but tvDiamondNumber is absent, the exception names tvDiamondNumber.
    missingId: {
      id = R.id.llAll;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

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

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemQiandao1Binding((FrameLayout) rootView, llAll, tvDiamondNumber, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
