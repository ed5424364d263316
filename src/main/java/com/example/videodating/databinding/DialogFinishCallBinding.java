/*
 * Binds the three TextViews of the dialog_finish_call layout to final fields. inflate builds the
 * view tree and hands its root to bind, which resolves the views in the order tvCancel, tvCommit,
 * tvRemark and throws on the first one it cannot find. A returned binding therefore has no null
 * field, and its root must be a ConstraintLayout.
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

public final class DialogFinishCallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvRemark;

    /**
     * Private so every instance passes through the checks in bind first.
     */
    private DialogFinishCallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvCommit, @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvCommit = tvCommit;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached and without container layout parameters.
     */
    @NonNull
    public static DialogFinishCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFinishCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so inflate returns the layout root; attaching happens by hand below.
        View root = inflater.inflate(R.layout.dialog_finish_call, parent, false);
        // parent must be non-null when this branch runs, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFinishCallBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the first missing view can be reported by name.
        int id;
        // Example: if tvCancel is found but tvCommit is not, id is R.id.tvCommit at the break and
        // tvRemark is never searched.
        missingId: {
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvCommit;
            TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.tvRemark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the root must be a ConstraintLayout for
            // this cast.
            return new DialogFinishCallBinding((ConstraintLayout) rootView, tvCancel, tvCommit,
                    tvRemark);
        }
        // The failed ID is turned into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
