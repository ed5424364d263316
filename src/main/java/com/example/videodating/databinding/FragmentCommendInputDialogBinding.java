/*
 * Binds the fragment_commend_input_dialog layout: an edit field, a send text view and a
 * RelativeLayout found below the root, plus the FrameLayout root itself, which appears twice as
 * the private rootView and the public mRoot. inflate builds the tree and passes it to bind; bind
 * resolves each child in order and either returns a complete binding or throws naming the first
 * missing ID. Because mRoot and getRoot() return the same object, changes made through either are
 * visible through the other.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;

public final class FragmentCommendInputDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText mEditText;

  @NonNull
  public final FrameLayout mRoot;

  @NonNull
  public final TextView mTvSend;

  @NonNull
  public final RelativeLayout rldlgview;

  private FragmentCommendInputDialogBinding(@NonNull FrameLayout rootView,
      @NonNull EditText mEditText, @NonNull FrameLayout mRoot, @NonNull TextView mTvSend,
      @NonNull RelativeLayout rldlgview) {
    this.rootView = rootView;
    this.mEditText = mEditText;
    this.mRoot = mRoot;
    this.mTvSend = mTvSend;
    this.rldlgview = rldlgview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommendInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommendInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater never attaches; the root is added to
    // parent only when attachToParent is set, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_commend_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommendInputDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups go mEditText, mTvSend, rldlgview; the first null result leaves the block with id
    // naming that view, and the later views are not searched.
    missingId: {
      id = R.id.mEditText;
      EditText mEditText = ViewBindings.findChildViewById(rootView, id);
      if (mEditText == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root cannot be found by its own ID;
      // it is taken by casting rootView, and this step can never send control to the error path.
      FrameLayout mRoot = (FrameLayout) rootView;

      id = R.id.mTvSend;
      TextView mTvSend = ViewBindings.findChildViewById(rootView, id);
      if (mTvSend == null) {
        break missingId;
      }

      id = R.id.rldlgview;
      RelativeLayout rldlgview = ViewBindings.findChildViewById(rootView, id);
      if (rldlgview == null) {
        break missingId;
      }

      return new FragmentCommendInputDialogBinding((FrameLayout) rootView, mEditText, mRoot,
          mTvSend, rldlgview);
    }
    // id here is always one of the three child IDs, because the root step has no failure branch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
