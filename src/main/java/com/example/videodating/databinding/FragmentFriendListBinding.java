/*
 * Binds the fragment_friend_list layout: a ConstraintLayout root holding a RecyclerView, a SideBar
 * and a SmartRefreshLayout, each found by ID below the root. Callers use inflate to build the tree
 * or bind on an existing one; inflate always ends in bind. bind resolves the three views in a
 * fixed order and throws for the first one missing, so a constructed binding always has all three.
 * Unlike a root-level view, the SmartRefreshLayout here is a descendant, so it must carry its own
 * ID in the layout to be found.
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
import com.example.videodating.view.SideBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFriendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewApply;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentFriendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewApply, @NonNull SideBar sideBar,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerViewApply = recyclerViewApply;
    this.sideBar = sideBar;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true the root is added
    // by hand and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Order is recyclerViewApply, sideBar, smartRefreshLayout; if sideBar is absent, id holds
    // sideBar's ID on exit and smartRefreshLayout is never searched.
    missingId: {
      id = R.id.recyclerViewApply;
      RecyclerView recyclerViewApply = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewApply == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // The lookup result is assigned without a type check, so a view with this ID that is not a
      // SmartRefreshLayout fails with a ClassCastException here instead of with the missing-view
      // message.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException after the lookups succeed.
      return new FragmentFriendListBinding((ConstraintLayout) rootView, recyclerViewApply, sideBar,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
