/*
 * Gives typed access to the views of the activity_diamond layout. inflate loads the layout and
 * passes its root to bind, which finds a RecyclerView and three TextViews by id and keeps them in
 * final fields. bind also accepts a root that was inflated elsewhere. Each instance belongs to one
 * inflated view tree.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;

public final class ActivityDiamondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewDiamond;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvDiamondNumber;

  private ActivityDiamondBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewDiamond, @NonNull TextView text,
      @NonNull TextView tvCommit, @NonNull TextView tvDiamondNumber) {
    this.rootView = rootView;
    this.recyclerViewDiamond = recyclerViewDiamond;
    this.text = text;
    this.tvCommit = tvCommit;
    this.tvDiamondNumber = tvDiamondNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams, and attaching is left to the next step. So
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiamondBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, so the code after it runs only on failure, with id
    // still naming the missing view. For example, if tv_commit is absent, the first two lookups
    // pass and the message names tv_commit.
    missingId: {
      id = R.id.recyclerViewDiamond;
      RecyclerView recyclerViewDiamond = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDiamond == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_diamond_number;
      TextView tvDiamondNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityDiamondBinding((ConstraintLayout) rootView, recyclerViewDiamond, text,
          tvCommit, tvDiamondNumber);
    }
    // getResourceName turns the int id into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
