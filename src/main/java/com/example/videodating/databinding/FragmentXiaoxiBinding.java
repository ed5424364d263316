/*
 * Gives typed access to the fragment_xiaoxi layout, which holds a tab strip, four text views and a
 * pager under a ConstraintLayout root. Both inflate overloads inflate the layout and pass its root
 * to bind, and bind also accepts a tree that is already inflated. bind looks up each required
 * child by id and builds an instance only when all six are found, so every public field is
 * non-null afterwards. The layout root must be a ConstraintLayout, because bind casts it to one.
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
import com.example.videodating.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentXiaoxiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvDongTai;

  @NonNull
  public final TextView tvFuJin;

  @NonNull
  public final TextView tvPiPei;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentXiaoxiBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView text, @NonNull TextView tvDongTai,
      @NonNull TextView tvFuJin, @NonNull TextView tvPiPei, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.text = text;
    this.tvDongTai = tvDongTai;
    this.tvFuJin = tvFuJin;
    this.tvPiPei = tvPiPei;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXiaoxiBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent there are no parent layout params, and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXiaoxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params here and the add happens once, below; a true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_xiaoxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXiaoxiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a break leaves the block, it still holds
      // the id that was not found; lookups stop at the first miss. Example: if tabLayout and text
      // exist but tvDongTai does not, id ends as R.id.tvDongTai and the message names that entry.
      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvDongTai;
      TextView tvDongTai = ViewBindings.findChildViewById(rootView, id);
      if (tvDongTai == null) {
        break missingId;
      }

      id = R.id.tvFuJin;
      TextView tvFuJin = ViewBindings.findChildViewById(rootView, id);
      if (tvFuJin == null) {
        break missingId;
      }

      id = R.id.tvPiPei;
      TextView tvPiPei = ViewBindings.findChildViewById(rootView, id);
      if (tvPiPei == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentXiaoxiBinding((ConstraintLayout) rootView, tabLayout, text, tvDongTai,
          tvFuJin, tvPiPei, viewPager);
    }
    // getResourceName turns the integer id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
