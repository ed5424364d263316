/*
 * Binds the fragment_image layout: a PhotoView found below a FrameLayout root, and the root
 * itself, exposed both privately and as the public magicalView. inflate builds the tree from the
 * layout and passes it to bind, which performs the one lookup and the root cast, throwing if the
 * PhotoView is absent.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;
import com.luck.picture.lib.photoview.PhotoView;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView ivPic;

  @NonNull
  public final FrameLayout magicalView;

  private FragmentImageBinding(@NonNull FrameLayout rootView, @NonNull PhotoView ivPic,
      @NonNull FrameLayout magicalView) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.magicalView = magicalView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added to parent only on request; a true
    // attachToParent with a null parent cannot work.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ivPic;
      PhotoView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The child search never returns the root itself, so magicalView is the cast root rather
      // than a lookup result and is the same object that getRoot() returns.
      FrameLayout magicalView = (FrameLayout) rootView;

      return new FragmentImageBinding((FrameLayout) rootView, ivPic, magicalView);
    }
    // Only the ivPic lookup can jump here, so the exception always names ivPic's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
