/*
 * Holds typed references to ten views inside the activity_vip_main layout so callers can use them
 * without their own lookups. An instance comes only from inflate or bind. inflate builds the view
 * tree from the layout and hands its root to bind. bind finds each child by resource ID in a fixed
 * order and passes them all to the private constructor. If any lookup fails, bind throws instead
 * of returning a partly filled object, so every field of a returned instance is non-null, and the
 * root must be a ConstraintLayout for the final cast to succeed.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;
import com.example.videodating.view.NoScrollRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Immutable once built: every field is assigned exactly once, in the constructor.
 */
public final class ActivityVipMainBinding implements ViewBinding {
    /**
     * The top view of the inflated layout, kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RoundedImageView ivUserPic;

    @NonNull
    public final ConstraintLayout llVipInfo;

    @NonNull
    public final NoScrollRecyclerView recyclerViewQuanYi;

    @NonNull
    public final NoScrollRecyclerView recyclerViewVipType;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvVipRemark;

    /**
     * Private so an instance can only come from bind, which has already checked each argument for
     * null.
     */
    private ActivityVipMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull RoundedImageView ivUserPic, @NonNull ConstraintLayout llVipInfo,
            @NonNull NoScrollRecyclerView recyclerViewQuanYi,
            @NonNull NoScrollRecyclerView recyclerViewVipType, @NonNull TextView text,
            @NonNull TextView text2, @NonNull TextView tvCommit, @NonNull TextView tvUserName,
            @NonNull TextView tvVipRemark) {
        this.rootView = rootView;
        this.image = image;
        this.ivUserPic = ivUserPic;
        this.llVipInfo = llVipInfo;
        this.recyclerViewQuanYi = recyclerViewQuanYi;
        this.recyclerViewVipType = recyclerViewVipType;
        this.text = text;
        this.text2 = text2;
        this.tvCommit = tvCommit;
        this.tvUserName = tvUserName;
        this.tvVipRemark = tvVipRemark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and stays
     * detached.
     */
    @NonNull
    public static ActivityVipMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView below keeps root as the layout's own top view, because
        // inflating with attach set to true would return the parent instead; a non-null parent
        // still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_vip_main, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, or addView throws
        // a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipMainBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the first missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block, which skips the return and leaves id
        // holding the ID that failed for the error path below.
        missingId: {
            // Lookups stop at the first miss; e.g. if image and ivUserPic are found but llVipInfo
            // is not, id is R.id.llVipInfo when the break runs and the seven later views are never
            // searched.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.ivUserPic;
            RoundedImageView ivUserPic = ViewBindings.findChildViewById(rootView, id);
            if (ivUserPic == null) {
                break missingId;
            }

            id = R.id.llVipInfo;
            ConstraintLayout llVipInfo = ViewBindings.findChildViewById(rootView, id);
            if (llVipInfo == null) {
                break missingId;
            }

            id = R.id.recyclerViewQuanYi;
            NoScrollRecyclerView recyclerViewQuanYi = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewQuanYi == null) {
                break missingId;
            }

            id = R.id.recyclerViewVipType;
            NoScrollRecyclerView recyclerViewVipType = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewVipType == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.tvCommit;
            TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tvVipRemark;
            TextView tvVipRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvVipRemark == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
            // the given root is not a ConstraintLayout.
            return new ActivityVipMainBinding((ConstraintLayout) rootView, image, ivUserPic,
                    llVipInfo, recyclerViewQuanYi, recyclerViewVipType, text, text2, tvCommit,
                    tvUserName, tvVipRemark);
        }
        // Turns the numeric ID into its full resource name, of the form package:type/entry, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here surfaces a layout mismatch at bind time instead of later as a null field in
        // use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
