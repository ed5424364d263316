/*
 * Wraps item_dynamic_image, whose root view is itself a RoundedImageView, so bind does no child
 * lookup and ivPic is the root. The inflate overloads inflate the layout and pass the root to
 * bind.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.videodating.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDynamicImageBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView ivPic;

  /**
   * Both arguments are the same view, as passed by bind.
   */
  private ItemDynamicImageBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is the separate addView step, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_dynamic_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicImageBinding bind(@NonNull View rootView) {
    // The only check bind makes: a null argument fails here with the message "rootView" rather
    // than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RoundedImageView throws ClassCastException; ivPic and getRoot() then
    // return the same object.
    RoundedImageView ivPic = (RoundedImageView) rootView;

    return new ItemDynamicImageBinding((RoundedImageView) rootView, ivPic);
  }
}
