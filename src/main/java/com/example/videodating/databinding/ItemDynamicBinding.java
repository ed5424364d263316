/*
 * Binds item_dynamic, a ConstraintLayout entry with a user picture, an image view, a single
 * picture, a nested picture list, a barrier and six text views. The inflate overloads inflate the
 * layout without attaching, add it to the parent when asked, and hand the root to bind. bind
 * resolves eleven children in declaration order and takes llAll from the root itself. It builds
 * the binding only when every lookup succeeds; otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a View in the layout tree with its own id, so bind requires it like any other
   * child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivIsVip;

  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final RoundedImageView ivUserPic;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout llAll;

  /**
   * The binding only exposes this nested list and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewPic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDianZan;

  @NonNull
  public final TextView tvPingLun;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserAgeAndDistance;

  @NonNull
  public final TextView tvUserName;

  /**
   * Takes all thirteen views in the order bind resolves them; it is private, so only bind calls
   * it, after its checks.
   */
  private ItemDynamicBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView ivIsVip, @NonNull RoundedImageView ivPic,
      @NonNull RoundedImageView ivUserPic, @NonNull ConstraintLayout llAll,
      @NonNull RecyclerView recyclerViewPic, @NonNull TextView tvContent,
      @NonNull TextView tvDianZan, @NonNull TextView tvPingLun, @NonNull TextView tvTime,
      @NonNull TextView tvUserAgeAndDistance, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivIsVip = ivIsVip;
    this.ivPic = ivPic;
    this.ivUserPic = ivUserPic;
    this.llAll = llAll;
    this.recyclerViewPic = recyclerViewPic;
    this.tvContent = tvContent;
    this.tvDianZan = tvDianZan;
    this.tvPingLun = tvPingLun;
    this.tvTime = tvTime;
    this.tvUserAgeAndDistance = tvUserAgeAndDistance;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; the addView call below performs
    // the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow the order barrier, ivIsVip, ivPic, ivUserPic, then the rest. For example,
      // with barrier and ivIsVip present and ivPic missing, id is left as R.id.ivPic and that name
      // is reported, even if later views are missing too.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ivIsVip;
      ImageView ivIsVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIsVip == null) {
        break missingId;
      }

      id = R.id.ivPic;
      RoundedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivUserPic;
      RoundedImageView ivUserPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPic == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a search, because findChildViewById only looks
      // below rootView; a non-ConstraintLayout root throws ClassCastException here, and id is not
      // changed.
      ConstraintLayout llAll = (ConstraintLayout) rootView;

      id = R.id.recyclerViewPic;
      RecyclerView recyclerViewPic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPic == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDianZan;
      TextView tvDianZan = ViewBindings.findChildViewById(rootView, id);
      if (tvDianZan == null) {
        break missingId;
      }

      id = R.id.tvPingLun;
      TextView tvPingLun = ViewBindings.findChildViewById(rootView, id);
      if (tvPingLun == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserAgeAndDistance;
      TextView tvUserAgeAndDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgeAndDistance == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only if all eleven lookups returned non-null.
      return new ItemDynamicBinding((ConstraintLayout) rootView, barrier, ivIsVip, ivPic, ivUserPic,
          llAll, recyclerViewPic, tvContent, tvDianZan, tvPingLun, tvTime, tvUserAgeAndDistance,
          tvUserName);
    }
    // Reached only by a break; id is the failed lookup's id, reported as its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
