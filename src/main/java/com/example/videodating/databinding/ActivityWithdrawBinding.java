/*
 * Gathers ten typed views from the activity_withdraw layout, among them a RecyclerView, two
 * FrameLayouts and several TextViews, into final public fields. inflate creates the view tree and
 * passes its root to bind, and bind can also be called on a root inflated elsewhere. bind looks
 * each view up by resource ID in a fixed order and either builds the binding with all ten or
 * throws, naming the first ID it could not find. The root must be a ConstraintLayout because bind
 * casts it to one.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;

/**
 * Immutable after construction; the views it references belong to the tree rooted at rootView.
 */
public final class ActivityWithdrawBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The declared type is a LinearLayout, unlike the two FrameLayout fields that share its
     * prefix; each field's type must match the view class in the layout.
     */
    @NonNull
    public final LinearLayout llMoney;

    @NonNull
    public final FrameLayout llTypeALi;

    @NonNull
    public final FrameLayout llTypeWx;

    @NonNull
    public final RecyclerView recyclerViewMoney;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView text0;

    @NonNull
    public final TextView tvBindType;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvGoBinding;

    @NonNull
    public final TextView tvTotalMoney;

    /**
     * Private so the only way in is bind, which guarantees each argument is non-null.
     */
    private ActivityWithdrawBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llMoney, @NonNull FrameLayout llTypeALi,
            @NonNull FrameLayout llTypeWx, @NonNull RecyclerView recyclerViewMoney,
            @NonNull TextView text, @NonNull TextView text0, @NonNull TextView tvBindType,
            @NonNull TextView tvCommit, @NonNull TextView tvGoBinding,
            @NonNull TextView tvTotalMoney) {
        this.rootView = rootView;
        this.llMoney = llMoney;
        this.llTypeALi = llTypeALi;
        this.llTypeWx = llTypeWx;
        this.recyclerViewMoney = recyclerViewMoney;
        this.text = text;
        this.text0 = text0;
        this.tvBindType = tvBindType;
        this.tvCommit = tvCommit;
        this.tvGoBinding = tvGoBinding;
        this.tvTotalMoney = tvTotalMoney;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent; the root gets default layout parameters and is not added
     * anywhere.
     */
    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout's own root rather than the parent, so bind
        // receives the view it expects.
        View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
        // Requires a non-null parent in this branch; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWithdrawBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the first missing view can be reported by name.
        int id;
        // Breaking out of this block skips the return, so control lands on the error path with id
        // set to the failed lookup.
        missingId: {
            id = R.id.llMoney;
            // findChildViewById returns a generic type, so if the view in the layout is a
            // different class the assignment throws ClassCastException rather than returning null.
            LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
            if (llMoney == null) {
                break missingId;
            }

            id = R.id.llTypeALi;
            FrameLayout llTypeALi = ViewBindings.findChildViewById(rootView, id);
            if (llTypeALi == null) {
                break missingId;
            }

            // Example: if llMoney and llTypeALi are found but llTypeWx is not, id is R.id.llTypeWx
            // at the break and the seven lookups after it are skipped.
            id = R.id.llTypeWx;
            FrameLayout llTypeWx = ViewBindings.findChildViewById(rootView, id);
            if (llTypeWx == null) {
                break missingId;
            }

            id = R.id.recyclerViewMoney;
            RecyclerView recyclerViewMoney = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMoney == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.text0;
            TextView text0 = ViewBindings.findChildViewById(rootView, id);
            if (text0 == null) {
                break missingId;
            }

            id = R.id.tvBindType;
            TextView tvBindType = ViewBindings.findChildViewById(rootView, id);
            if (tvBindType == null) {
                break missingId;
            }

            id = R.id.tvCommit;
            TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.tvGoBinding;
            TextView tvGoBinding = ViewBindings.findChildViewById(rootView, id);
            if (tvGoBinding == null) {
                break missingId;
            }

            id = R.id.tvTotalMoney;
            TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMoney == null) {
                break missingId;
            }

            // Only reached when all ten views were found; the cast requires a ConstraintLayout
            // root.
            return new ActivityWithdrawBinding((ConstraintLayout) rootView, llMoney, llTypeALi,
                    llTypeWx, recyclerViewMoney, text, text0, tvBindType, tvCommit, tvGoBinding,
                    tvTotalMoney);
        }
        // Converts the failed ID into its package:type/entry name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a returned binding never exposes a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
