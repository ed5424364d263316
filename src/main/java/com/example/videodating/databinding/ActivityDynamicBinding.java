/*
 * Gives typed access to the RecyclerView and SmartRefreshLayout of the activity_dynamic layout.
 * inflate creates the view tree, and bind looks up both children by id, so a caller holding only a
 * root view can still bind it. A missing child stops bind with a NullPointerException that names
 * it.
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

public final class ActivityDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewDynamic;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewDynamic,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerViewDynamic = recyclerViewDynamic;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching. The root's layout_ attributes are then
    // not applied, and a later addView gives it default LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dynamic, parent, false);
    if (attachToParent) {
      // Added here rather than by the inflater, so bind always receives the layout's own root
      // instead of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first failure. When both views are missing, only
    // recyclerViewDynamic is reported.
    missingId: {
      id = R.id.recyclerViewDynamic;
      RecyclerView recyclerViewDynamic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDynamic == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new ActivityDynamicBinding((ConstraintLayout) rootView, recyclerViewDynamic,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
