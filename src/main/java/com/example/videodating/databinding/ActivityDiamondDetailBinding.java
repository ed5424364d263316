/*
 * Gives typed access to the RecyclerView and SmartRefreshLayout of the activity_diamond_detail
 * layout. inflate loads the layout without letting the inflater attach it, adds it to the parent
 * only when asked, and passes the root to bind. bind resolves both views by id or throws, naming
 * the first one it cannot find.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityDiamondDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewDetail;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private, so instances come only from bind, after both lookups succeed.
   */
  private ActivityDiamondDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewDetail,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerViewDetail = recyclerViewDetail;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiamondDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, and a later addView gives it
    // default LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiamondDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diamond_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiamondDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerViewDetail;
      // The generic result is cast to RecyclerView on assignment. A view with this id of another
      // class therefore throws ClassCastException here rather than reaching the missing-view
      // message.
      RecyclerView recyclerViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDetail == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // ActivityDynamicBinding looks up the same id, but each search stays beneath its own root,
      // so the two lookups do not interfere.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new ActivityDiamondDetailBinding((ConstraintLayout) rootView, recyclerViewDetail,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
