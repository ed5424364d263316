/*
 * Wraps the item_tixian_consume layout: a ConstraintLayout root with four text views. inflate
 * builds the tree from the layout resource and hands its root to bind. bind finds tvNumber,
 * tvTime, tvTitle and tvYuE by id, in that order, and keeps them with the root in final fields. An
 * absent view makes bind throw before any holder exists.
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

public final class ItemTixianConsumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYuE;

  private ItemTixianConsumeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNumber,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvYuE) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvYuE = tvYuE;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTixianConsumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTixianConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; when attachToParent is true it must be non-null,
    // since the view is then added to it with addView.
    View root = inflater.inflate(R.layout.item_tixian_consume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTixianConsumeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    // id is assigned before each lookup, so a break leaves it on the first missing view; with
    // tvNumber and tvTime found but tvTitle absent, the message names tvTitle.
    missingId: {
      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYuE;
      TextView tvYuE = ViewBindings.findChildViewById(rootView, id);
      if (tvYuE == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemTixianConsumeBinding((ConstraintLayout) rootView, tvNumber, tvTime, tvTitle,
          tvYuE);
    }
    // The numeric id is turned into its resource name so the error shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
