/*
 * Collects nine typed views from the activity_wallet layout, including a RecyclerView and a
 * SmartRefreshLayout, into final public fields. Callers obtain an instance through inflate, which
 * creates the view tree and forwards its root to bind, or by calling bind on an existing root.
 * bind resolves the children one by one in a fixed order and throws on the first one it cannot
 * find, so a returned binding never holds a null view. The root is cast to ConstraintLayout, which
 * the layout must therefore use as its top element.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Each field is final and set only in the constructor, so a binding always refers to the same view
 * tree.
 */
public final class ActivityWalletBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view to hand to setContentView or to add to a container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout llInfo;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvMoney2;

    @NonNull
    public final TextView tvWithdraw;

    /**
     * Reachable only through bind, after every view has been found.
     */
    private ActivityWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull ConstraintLayout llInfo, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView text,
            @NonNull TextView text3, @NonNull TextView tvMoney, @NonNull TextView tvMoney2,
            @NonNull TextView tvWithdraw) {
        this.rootView = rootView;
        this.image = image;
        this.llInfo = llInfo;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.text = text;
        this.text3 = text3;
        this.tvMoney = tvMoney;
        this.tvMoney2 = tvMoney2;
        this.tvWithdraw = tvWithdraw;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload: no parent and no attaching, so the root carries no container layout
     * parameters.
     */
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false so the returned view is the layout's root, which bind
        // needs; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_wallet, parent, false);
        // parent must not be null here; a null parent with attachToParent true fails inside
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the first missing view can be reported by name.
        int id;
        // The order of these lookups decides which ID is reported when several views are missing;
        // only the first missing one is named.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.llInfo;
            ConstraintLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Example: if image, llInfo and recyclerView are found but smartRefreshLayout is not,
            // the break leaves id as R.id.smartRefreshLayout and the five TextView lookups after
            // it never run.
            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.text3;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.tvMoney;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tvMoney2;
            TextView tvMoney2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney2 == null) {
                break missingId;
            }

            id = R.id.tvWithdraw;
            TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdraw == null) {
                break missingId;
            }

            // Reached only if none of the nine lookups broke out; the cast fails with
            // ClassCastException when the root is another view class.
            return new ActivityWalletBinding((ConstraintLayout) rootView, image, llInfo,
                    recyclerView, smartRefreshLayout, text, text3, tvMoney, tvMoney2, tvWithdraw);
        }
        // getResourceName gives the full package:type/entry name, which is more useful in the
        // message than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a binding, so no caller ever sees a field that is null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
