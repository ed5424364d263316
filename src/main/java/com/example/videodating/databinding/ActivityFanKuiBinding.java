/*
 * Gives typed access to four views of the activity_fan_kui layout: an EditText, a
 * NoScrollRecyclerView and two TextViews. inflate creates the tree, and bind resolves each id,
 * throwing for the first one it cannot find. ActivityEditUserInfoBinding also binds the ids
 * et_remark, recyclerViewPic and tv_commit, but each class searches only beneath its own root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;
import com.example.videodating.view.NoScrollRecyclerView;

public final class ActivityFanKuiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etRemark;

  /**
   * Must be a NoScrollRecyclerView under this id; a plain RecyclerView fails the cast on
   * assignment in bind.
   */
  @NonNull
  public final NoScrollRecyclerView recyclerViewPic;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContentNumber;

  private ActivityFanKuiBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etRemark,
      @NonNull NoScrollRecyclerView recyclerViewPic, @NonNull TextView tvCommit,
      @NonNull TextView tvContentNumber) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.recyclerViewPic = recyclerViewPic;
    this.tvCommit = tvCommit;
    this.tvContentNumber = tvContentNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanKuiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, and a later addView gives it
    // default LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanKuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_fan_kui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanKuiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups go in field order and stop at the first miss. If tv_content_number alone is missing,
    // three lookups pass and the message names tv_content_number.
    missingId: {
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.recyclerViewPic;
      NoScrollRecyclerView recyclerViewPic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPic == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_content_number;
      TextView tvContentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityFanKuiBinding((ConstraintLayout) rootView, etRemark, recyclerViewPic,
          tvCommit, tvContentNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
