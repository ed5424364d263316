/*
 * Binds item_diamond_money, a LinearLayout that holds two text views. bind treats the root itself
 * as llAll and looks up only the two text views. It throws NullPointerException with the resource
 * name of the first one not found. The inflate overloads inflate the layout and pass the root to
 * bind.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;

public final class ItemDiamondMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, assigned in bind by cast.
   */
  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final TextView tvDiamondNumber;

  @NonNull
  public final TextView tvMoney;

  private ItemDiamondMoneyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAll,
      @NonNull TextView tvDiamondNumber, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.llAll = llAll;
    this.tvDiamondNumber = tvDiamondNumber;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiamondMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiamondMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately, below.
    View root = inflater.inflate(R.layout.item_diamond_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiamondMoneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast rather than searched for, since llAll is the root itself; a root that is
      // not a LinearLayout throws ClassCastException before any lookup runs.
      LinearLayout llAll = (LinearLayout) rootView;

      // tvDiamondNumber is checked before tvMoney, so when both are absent only tvDiamondNumber is
      // reported.
      id = R.id.tvDiamondNumber;
      TextView tvDiamondNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondNumber == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      return new ItemDiamondMoneyBinding((LinearLayout) rootView, llAll, tvDiamondNumber, tvMoney);
    }
    // id here always holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
