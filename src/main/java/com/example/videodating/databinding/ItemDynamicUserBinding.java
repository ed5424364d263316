/*
 * Binds item_dynamic_user, a ConstraintLayout entry with a picture, a nested picture list, a
 * barrier and six text views, including a delete view and two time views. Compared with
 * ItemDynamicBinding, it has no user picture, user name, age and distance, or ivIsVip views, and
 * it adds tvDelete and a time split into day and month. The inflate overloads inflate the layout
 * and pass the root to bind. bind checks nine children in declaration order, takes llAll from the
 * root, and throws NullPointerException naming the first child it cannot find.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemDynamicUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a View in the tree with its own id, so its absence also stops bind.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RoundedImageView ivPic;

  /**
   * Same object as rootView; bind does not search for it.
   */
  @NonNull
  public final ConstraintLayout llAll;

  /**
   * Exposed as is; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewPic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDianZan;

  @NonNull
  public final TextView tvPingLun;

  @NonNull
  public final TextView tvTimeOfDay;

  @NonNull
  public final TextView tvTimeOfMonth;

  /**
   * Private; bind calls it only after every lookup has returned non-null, so no field can be null.
   */
  private ItemDynamicUserBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull RoundedImageView ivPic, @NonNull ConstraintLayout llAll,
      @NonNull RecyclerView recyclerViewPic, @NonNull TextView tvContent,
      @NonNull TextView tvDelete, @NonNull TextView tvDianZan, @NonNull TextView tvPingLun,
      @NonNull TextView tvTimeOfDay, @NonNull TextView tvTimeOfMonth) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivPic = ivPic;
    this.llAll = llAll;
    this.recyclerViewPic = recyclerViewPic;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvDianZan = tvDianZan;
    this.tvPingLun = tvPingLun;
    this.tvTimeOfDay = tvTimeOfDay;
    this.tvTimeOfMonth = tvTimeOfMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is attached by the addView call below,
    // and only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dynamic_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the missing one in it. For example,
      // with barrier and ivPic found but recyclerViewPic absent, the exception names
      // recyclerViewPic and the lookups after it never run.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ivPic;
      RoundedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so the root-level llAll is taken by a cast; a
      // non-ConstraintLayout root throws ClassCastException, and id is not touched here.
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

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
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

      id = R.id.tvTimeOfDay;
      TextView tvTimeOfDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOfDay == null) {
        break missingId;
      }

      // Checked last, so a missing tvTimeOfMonth is reported only when the eight earlier views all
      // exist.
      id = R.id.tvTimeOfMonth;
      TextView tvTimeOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOfMonth == null) {
        break missingId;
      }

      return new ItemDynamicUserBinding((ConstraintLayout) rootView, barrier, ivPic, llAll,
          recyclerViewPic, tvContent, tvDelete, tvDianZan, tvPingLun, tvTimeOfDay, tvTimeOfMonth);
    }
    // Reached only by a break; id is turned into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
