/*
 * Binds the fragment_friend_apply layout, whose root is a SmartRefreshLayout that is also exposed
 * publicly as smartRefreshLayout. The only child looked up is the SwipeMenuRecyclerView, so bind
 * has a single failure case. inflate builds the tree from the layout and then relies on bind for
 * the lookup and for the root cast.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class FragmentFriendApplyBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SwipeMenuRecyclerView recyclerViewApply;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentFriendApplyBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SwipeMenuRecyclerView recyclerViewApply,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerViewApply = recyclerViewApply;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; it is attached to separately below, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_friend_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendApplyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerViewApply;
      SwipeMenuRecyclerView recyclerViewApply = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewApply == null) {
        break missingId;
      }

      // The root is its own field because the child search cannot return the root;
      // smartRefreshLayout, the private rootView and getRoot() are all the same object.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      // Both casts of rootView throw ClassCastException if the layout's top element is not a
      // SmartRefreshLayout.
      return new FragmentFriendApplyBinding((SmartRefreshLayout) rootView, recyclerViewApply,
          smartRefreshLayout);
    }
    // Only the recyclerViewApply lookup can break out, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
