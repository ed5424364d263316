/*
 * Binds item_black_user, a ConstraintLayout row that holds a rounded user picture and three text
 * views. inflate passes the inflated root to bind, which looks up four children and wraps them
 * together with the root. llAll is not looked up; it is the root view itself, so llAll and
 * getRoot() return the same object.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemBlackUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivUserPic;

  /**
   * Same object as rootView; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout llAll;

  @NonNull
  public final TextView tvUserAge;

  @NonNull
  public final TextView tvUserCity;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; only bind calls it, once every lookup has succeeded.
   */
  private ItemBlackUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivUserPic, @NonNull ConstraintLayout llAll,
      @NonNull TextView tvUserAge, @NonNull TextView tvUserCity, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUserPic = ivUserPic;
    this.llAll = llAll;
    this.tvUserAge = tvUserAge;
    this.tvUserCity = tvUserCity;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlackUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlackUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is the separate addView step below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_black_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivUserPic;
      RoundedImageView ivUserPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPic == null) {
        break missingId;
      }

      // findChildViewById searches below the root and skips the root itself, so the root-level
      // llAll comes from a cast; this needs a ConstraintLayout root, otherwise ClassCastException.
      // id is left unchanged, so a later miss still reports its own id.
      ConstraintLayout llAll = (ConstraintLayout) rootView;

      // For example, if ivUserPic is found but tvUserAge is missing, id is R.id.tvUserAge when the
      // block is left, and the exception names it.
      id = R.id.tvUserAge;
      TextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }

      id = R.id.tvUserCity;
      TextView tvUserCity = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCity == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemBlackUserBinding((ConstraintLayout) rootView, ivUserPic, llAll, tvUserAge,
          tvUserCity, tvUserName);
    }
    // Reached only by a break, so id holds the first child id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
