/*
 * Wraps the title_base2 layout, a LinearLayout title bar, in one holder. inflate builds the tree
 * from the layout resource and passes its root to bind. bind finds three images, a LinearLayout
 * and three text views by id. It also stores the root a second time as llTitle. Every lookup must
 * succeed, or bind throws naming the first view not found.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;

public final class TitleBase2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a LinearLayout, so code that reads it gets a container, not an image.
   */
  @NonNull
  public final LinearLayout ivBackTitle;

  @NonNull
  public final ImageView ivRightLogo;

  @NonNull
  public final ImageView ivRightTitleLogo;

  /**
   * This is the same object as rootView: bind takes it from the root by a cast, not by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTitleTitle;

  private TitleBase2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout ivBackTitle, @NonNull ImageView ivRightLogo,
      @NonNull ImageView ivRightTitleLogo, @NonNull LinearLayout llTitle,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvRightTitle,
      @NonNull TextView tvTitleTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackTitle = ivBackTitle;
    this.ivRightLogo = ivRightLogo;
    this.ivRightTitleLogo = ivRightTitleLogo;
    this.llTitle = llTitle;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightTitle = tvRightTitle;
    this.tvTitleTitle = tvTitleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBase2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBase2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so layout params can be built for the bar; it is attached by addView only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.title_base2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBase2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; if iv_back and
    // iv_back_title are found but iv_right_logo is absent, the message names iv_right_logo.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_title;
      LinearLayout ivBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivBackTitle == null) {
        break missingId;
      }

      id = R.id.iv_right_logo;
      ImageView ivRightLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLogo == null) {
        break missingId;
      }

      id = R.id.iv_right_title_logo;
      ImageView ivRightTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTitleLogo == null) {
        break missingId;
      }

      // The root fills llTitle directly; there is no lookup, so id keeps the last value set and no
      // break can happen at this step.
      LinearLayout llTitle = (LinearLayout) rootView;

      // The text views are checked after the root cast, so a non-LinearLayout root throws
      // ClassCastException before they are looked up.
      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_title;
      TextView tvTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTitle == null) {
        break missingId;
      }

      // rootView appears twice in this call, once as the root and once as llTitle, so getRoot()
      // and llTitle return the same view.
      return new TitleBase2Binding((LinearLayout) rootView, ivBack, ivBackTitle, ivRightLogo,
          ivRightTitleLogo, llTitle, tvLeftTitle, tvRightTitle, tvTitleTitle);
    }
    // The numeric id becomes its resource name so the error shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
