/*
 * Binds the fragment_shouye layout to eight typed views below a ConstraintLayout root: six image
 * views, one text view and a TUIVideoView. inflate builds the tree from the layout and always
 * hands it to bind, which resolves the eight views in declaration order and only then calls the
 * private constructor. bind only stores references; it sets nothing on the views, so any
 * configuration of the video view or click handling is left to the caller after binding. A layout
 * missing any of the eight fails at bind time with the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;
import com.tencent.qcloud.tuikit.TUIVideoView;

public final class FragmentShouyeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDongXiao;

  @NonNull
  public final ImageView ivJiJu;

  @NonNull
  public final ImageView ivMeiYan;

  @NonNull
  public final ImageView ivQianDao;

  @NonNull
  public final ImageView ivSaiXuan;

  @NonNull
  public final ImageView ivZuanShi;

  @NonNull
  public final TextView tvStartCall;

  /**
   * Found and stored like the image views; no playback or lifecycle setup happens in this class.
   */
  @NonNull
  public final TUIVideoView videoView;

  /**
   * Parameters follow field order, and bind passes the views in the same order; six of them share
   * the ImageView type, so swapping two would compile and silently bind the wrong views.
   */
  private FragmentShouyeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDongXiao,
      @NonNull ImageView ivJiJu, @NonNull ImageView ivMeiYan, @NonNull ImageView ivQianDao,
      @NonNull ImageView ivSaiXuan, @NonNull ImageView ivZuanShi, @NonNull TextView tvStartCall,
      @NonNull TUIVideoView videoView) {
    this.rootView = rootView;
    this.ivDongXiao = ivDongXiao;
    this.ivJiJu = ivJiJu;
    this.ivMeiYan = ivMeiYan;
    this.ivQianDao = ivQianDao;
    this.ivSaiXuan = ivSaiXuan;
    this.ivZuanShi = ivZuanShi;
    this.tvStartCall = tvStartCall;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShouyeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShouyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching happens below only when requested, and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shouye, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShouyeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup sets id before searching, so a failure leaves id naming that view: if ivMeiYan
    // is absent, the two image views before it were found, and the five views after it are never
    // searched.
    missingId: {
      id = R.id.ivDongXiao;
      ImageView ivDongXiao = ViewBindings.findChildViewById(rootView, id);
      if (ivDongXiao == null) {
        break missingId;
      }

      id = R.id.ivJiJu;
      ImageView ivJiJu = ViewBindings.findChildViewById(rootView, id);
      if (ivJiJu == null) {
        break missingId;
      }

      id = R.id.ivMeiYan;
      ImageView ivMeiYan = ViewBindings.findChildViewById(rootView, id);
      if (ivMeiYan == null) {
        break missingId;
      }

      id = R.id.ivQianDao;
      ImageView ivQianDao = ViewBindings.findChildViewById(rootView, id);
      if (ivQianDao == null) {
        break missingId;
      }

      id = R.id.ivSaiXuan;
      ImageView ivSaiXuan = ViewBindings.findChildViewById(rootView, id);
      if (ivSaiXuan == null) {
        break missingId;
      }

      id = R.id.ivZuanShi;
      ImageView ivZuanShi = ViewBindings.findChildViewById(rootView, id);
      if (ivZuanShi == null) {
        break missingId;
      }

      id = R.id.tvStartCall;
      TextView tvStartCall = ViewBindings.findChildViewById(rootView, id);
      if (tvStartCall == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The result is assigned without a type check; a view with this ID of another type throws
      // ClassCastException instead of the missing-view message.
      TUIVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FragmentShouyeBinding((ConstraintLayout) rootView, ivDongXiao, ivJiJu, ivMeiYan,
          ivQianDao, ivSaiXuan, ivZuanShi, tvStartCall, videoView);
    }
    // The resource name, not the raw integer, goes into the message, so a missing videoView
    // reports a name ending in "id/videoView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
