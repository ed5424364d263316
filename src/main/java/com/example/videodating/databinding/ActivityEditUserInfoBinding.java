/*
 * Gives typed access to the twenty child views of the activity_edit_user_info layout: two
 * EditTexts, a RoundedImageView, two RecyclerViews, a NoScrollRecyclerView and fourteen TextViews.
 * inflate creates the tree, and bind resolves every id in field order. bind builds the binding
 * only when all twenty are found and otherwise throws a NullPointerException for the first absent
 * one. The object only holds these references, so reading or changing the views goes straight
 * through its public final fields.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;
import com.example.videodating.view.NoScrollRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Final with a private constructor, so instances come only from inflate or bind.
 */
public final class ActivityEditUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNikeName;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final RoundedImageView ivUserPic;

  @NonNull
  public final RecyclerView recyclerViewLabel;

  /**
   * Declared as NoScrollRecyclerView, unlike the other two lists, so the lookup below requires the
   * view with this id to be that class.
   */
  @NonNull
  public final NoScrollRecyclerView recyclerViewPic;

  @NonNull
  public final RecyclerView recyclerViewXiHao;

  /**
   * text through text6 are bound by id like every other field, and their ids match the field
   * names; for example, R.id.text22 fills text22.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text0;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  /**
   * Twenty-one parameters, fourteen of them TextView, in the same order bind passes them.
   * Reordering only one side still compiles and silently binds the wrong view to a field.
   */
  private ActivityEditUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNikeName, @NonNull EditText etRemark,
      @NonNull RoundedImageView ivUserPic, @NonNull RecyclerView recyclerViewLabel,
      @NonNull NoScrollRecyclerView recyclerViewPic, @NonNull RecyclerView recyclerViewXiHao,
      @NonNull TextView text, @NonNull TextView text0, @NonNull TextView text11,
      @NonNull TextView text2, @NonNull TextView text22, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView tvBirthday, @NonNull TextView tvCity, @NonNull TextView tvCommit,
      @NonNull TextView tvHeight, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.etNikeName = etNikeName;
    this.etRemark = etRemark;
    this.ivUserPic = ivUserPic;
    this.recyclerViewLabel = recyclerViewLabel;
    this.recyclerViewPic = recyclerViewPic;
    this.recyclerViewXiHao = recyclerViewXiHao;
    this.text = text;
    this.text0 = text0;
    this.text11 = text11;
    this.text2 = text2;
    this.text22 = text22;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvCommit = tvCommit;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout bind received; the binding keeps a reference to it and creates
    // nothing new.
    return rootView;
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout_ attributes are not applied, and a later
    // addView gives it default LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's root. When attachToParent
    // is true the next lines attach it, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The ids are tried in field order and a break leaves at the first miss, so only one absent
    // view is ever reported. For example, with tv_city and tv_weight both missing, the sixteen
    // lookups before tv_city pass and only tv_city is named.
    missingId: {
      id = R.id.et_nike_name;
      EditText etNikeName = ViewBindings.findChildViewById(rootView, id);
      if (etNikeName == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_user_pic;
      RoundedImageView ivUserPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.recyclerViewLabel;
      RecyclerView recyclerViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLabel == null) {
        break missingId;
      }

      id = R.id.recyclerViewPic;
      // Assignment casts to NoScrollRecyclerView. A plain RecyclerView under this id throws
      // ClassCastException here instead of reaching the missing-view message.
      NoScrollRecyclerView recyclerViewPic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPic == null) {
        break missingId;
      }

      id = R.id.recyclerViewXiHao;
      RecyclerView recyclerViewXiHao = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewXiHao == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text0;
      TextView text0 = ViewBindings.findChildViewById(rootView, id);
      if (text0 == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView text22 = ViewBindings.findChildViewById(rootView, id);
      if (text22 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityEditUserInfoBinding((ConstraintLayout) rootView, etNikeName, etRemark,
          ivUserPic, recyclerViewLabel, recyclerViewPic, recyclerViewXiHao, text, text0, text11,
          text2, text22, text3, text4, text5, text6, tvBirthday, tvCity, tvCommit, tvHeight,
          tvWeight);
    }
    // Reached only through a break, so id holds the failed lookup. getResourceName renders it as
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
