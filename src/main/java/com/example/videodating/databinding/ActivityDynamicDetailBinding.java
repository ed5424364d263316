/*
 * Gives typed access to the sixteen child views of the activity_dynamic_detail layout: a Banner, a
 * MyViewPagerIndicator, two ImageViews, a RoundedImageView, a RecyclerView, a SmartRefreshLayout,
 * eight TextViews and a plain View. inflate loads the layout and passes the root to bind. bind
 * resolves all sixteen ids in field order and either builds the binding or throws for the first
 * one absent. The fields are public and final, so callers read them directly and cannot swap a
 * view out.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;
import com.example.videodating.view.MyViewPagerIndicator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class ActivityDynamicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final MyViewPagerIndicator indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivJvBao;

  @NonNull
  public final RoundedImageView ivUserPic;

  @NonNull
  public final RecyclerView recyclerViewPingLun;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvCommentNumber;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDianZan;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvPingLun;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Private, so every instance comes from bind after all sixteen lookups succeed. The argument
   * order must match the order bind passes them in: most parameters share a type, so a swap would
   * still compile.
   */
  private ActivityDynamicDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull MyViewPagerIndicator indicator, @NonNull ImageView ivBack,
      @NonNull ImageView ivJvBao, @NonNull RoundedImageView ivUserPic,
      @NonNull RecyclerView recyclerViewPingLun, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView text, @NonNull TextView tvCommentNumber, @NonNull TextView tvContent,
      @NonNull TextView tvDianZan, @NonNull TextView tvInput, @NonNull TextView tvPingLun,
      @NonNull TextView tvTime, @NonNull TextView tvUserName, @NonNull View view) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivJvBao = ivJvBao;
    this.ivUserPic = ivUserPic;
    this.recyclerViewPingLun = recyclerViewPingLun;
    this.smartRefreshLayout = smartRefreshLayout;
    this.text = text;
    this.tvCommentNumber = tvCommentNumber;
    this.tvContent = tvContent;
    this.tvDianZan = tvDianZan;
    this.tvInput = tvInput;
    this.tvPingLun = tvPingLun;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout bind received, not a new inflation, so repeated calls give
    // one object.
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams of the parent's type for the root.
    // Attaching is done separately just below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root in both cases, never the parent, because the inflater
    // was told not to attach.
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break lands right after this block with id set to the failed lookup. For example, if
    // the layout lacks tv_time, the first thirteen lookups pass, id is R.id.tv_time, and the
    // exception names it.
    missingId: {
      id = R.id.banner;
      // The generic result is cast to Banner on assignment. A view with this id of another class
      // therefore throws ClassCastException rather than breaking to the message below.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      MyViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_jv_bao;
      ImageView ivJvBao = ViewBindings.findChildViewById(rootView, id);
      if (ivJvBao == null) {
        break missingId;
      }

      id = R.id.iv_user_pic;
      RoundedImageView ivUserPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.recyclerViewPingLun;
      RecyclerView recyclerViewPingLun = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPingLun == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_comment_number;
      TextView tvCommentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNumber == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dian_zan;
      TextView tvDianZan = ViewBindings.findChildViewById(rootView, id);
      if (tvDianZan == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_ping_lun;
      TextView tvPingLun = ViewBindings.findChildViewById(rootView, id);
      if (tvPingLun == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityDynamicDetailBinding((ConstraintLayout) rootView, banner, indicator,
          ivBack, ivJvBao, ivUserPic, recyclerViewPingLun, smartRefreshLayout, text,
          tvCommentNumber, tvContent, tvDianZan, tvInput, tvPingLun, tvTime, tvUserName, view);
    }
    // Only reached via a break, so id always holds the id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
