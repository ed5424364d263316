/*
 * Binds the fragment_wode layout to fourteen typed views below a ConstraintLayout root: three
 * image views, one of them a RoundedImageView, a nested ConstraintLayout and ten text views.
 * inflate builds the tree from the layout and always passes it to bind, which finds all fourteen
 * in declaration order and constructs the binding only if every one exists. Lookups search the
 * whole subtree under the root, so views placed inside llVipInfo are found the same way as direct
 * children. The binding only holds references; filling in text or images is up to its users.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentWodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBianJi;

  @NonNull
  public final RoundedImageView ivUserPic;

  @NonNull
  public final ImageView ivXiaoXi;

  /**
   * A second ConstraintLayout distinct from the root; it is found by ID like any child, while the
   * root is reached only through getRoot().
   */
  @NonNull
  public final ConstraintLayout llVipInfo;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvBangZhu;

  @NonNull
  public final TextView tvGuanYu;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvUserJinBi;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserZuanShi;

  @NonNull
  public final TextView tvVipDetail;

  @NonNull
  public final TextView tvVipRemark;

  @NonNull
  public final TextView tvYaoQing;

  /**
   * Ten parameters share the TextView type, so the argument order in bind must match this list
   * exactly; a swap there compiles and silently binds, for example, tvUserName to the view meant
   * for tvUserJinBi.
   */
  private FragmentWodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBianJi,
      @NonNull RoundedImageView ivUserPic, @NonNull ImageView ivXiaoXi,
      @NonNull ConstraintLayout llVipInfo, @NonNull TextView text, @NonNull TextView tvBangZhu,
      @NonNull TextView tvGuanYu, @NonNull TextView tvSetting, @NonNull TextView tvUserJinBi,
      @NonNull TextView tvUserName, @NonNull TextView tvUserZuanShi, @NonNull TextView tvVipDetail,
      @NonNull TextView tvVipRemark, @NonNull TextView tvYaoQing) {
    this.rootView = rootView;
    this.ivBianJi = ivBianJi;
    this.ivUserPic = ivUserPic;
    this.ivXiaoXi = ivXiaoXi;
    this.llVipInfo = llVipInfo;
    this.text = text;
    this.tvBangZhu = tvBangZhu;
    this.tvGuanYu = tvGuanYu;
    this.tvSetting = tvSetting;
    this.tvUserJinBi = tvUserJinBi;
    this.tvUserName = tvUserName;
    this.tvUserZuanShi = tvUserZuanShi;
    this.tvVipDetail = tvVipDetail;
    this.tvVipRemark = tvVipRemark;
    this.tvYaoQing = tvYaoQing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent only contributes layout parameters; when
    // attachToParent is true it is added explicitly and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_wode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWodeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The fourteen lookups run in field order and stop at the first miss: if tvSetting is absent,
    // the seven views before it were found, id is left holding tvSetting's ID, and the six after
    // it are never searched.
    missingId: {
      id = R.id.ivBianJi;
      ImageView ivBianJi = ViewBindings.findChildViewById(rootView, id);
      if (ivBianJi == null) {
        break missingId;
      }

      id = R.id.ivUserPic;
      // Assigning to RoundedImageView is an unchecked cast, so a plain ImageView carrying this ID
      // fails with ClassCastException rather than with the missing-view message.
      RoundedImageView ivUserPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.ivXiaoXi;
      ImageView ivXiaoXi = ViewBindings.findChildViewById(rootView, id);
      if (ivXiaoXi == null) {
        break missingId;
      }

      id = R.id.llVipInfo;
      // A view with this ID that is not a ConstraintLayout fails the same unchecked cast at
      // assignment.
      ConstraintLayout llVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVipInfo == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvBangZhu;
      TextView tvBangZhu = ViewBindings.findChildViewById(rootView, id);
      if (tvBangZhu == null) {
        break missingId;
      }

      id = R.id.tvGuanYu;
      TextView tvGuanYu = ViewBindings.findChildViewById(rootView, id);
      if (tvGuanYu == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvUserJinBi;
      TextView tvUserJinBi = ViewBindings.findChildViewById(rootView, id);
      if (tvUserJinBi == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserZuanShi;
      TextView tvUserZuanShi = ViewBindings.findChildViewById(rootView, id);
      if (tvUserZuanShi == null) {
        break missingId;
      }

      id = R.id.tvVipDetail;
      TextView tvVipDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDetail == null) {
        break missingId;
      }

      id = R.id.tvVipRemark;
      TextView tvVipRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRemark == null) {
        break missingId;
      }

      id = R.id.tvYaoQing;
      TextView tvYaoQing = ViewBindings.findChildViewById(rootView, id);
      if (tvYaoQing == null) {
        break missingId;
      }

      // Arguments are passed in constructor order; the root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new FragmentWodeBinding((ConstraintLayout) rootView, ivBianJi, ivUserPic, ivXiaoXi,
          llVipInfo, text, tvBangZhu, tvGuanYu, tvSetting, tvUserJinBi, tvUserName, tvUserZuanShi,
          tvVipDetail, tvVipRemark, tvYaoQing);
    }
    // Only one ID is ever reported, the first missing in lookup order, so fixing it may reveal
    // another missing view on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
