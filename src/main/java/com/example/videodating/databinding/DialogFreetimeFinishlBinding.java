/*
 * Binds four TextViews from the dialog_freetime_finishl layout to final public fields. inflate
 * creates the tree and passes its root to bind; bind looks the views up in the order text,
 * tvCancel, tvCommit, tvRemark and either returns a binding holding all four or throws, naming the
 * first ID it could not find. The root must be a ConstraintLayout because bind casts it to one.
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

/**
 * Fields never change after construction, and each one points into the tree under rootView.
 */
public final class DialogFreetimeFinishlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvRemark;

    /**
     * Private; bind is the only caller and has already rejected null views.
     */
    private DialogFreetimeFinishlBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
            @NonNull TextView tvCancel, @NonNull TextView tvCommit, @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.text = text;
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
     * With no parent, the inflated root keeps default layout parameters and is not attached.
     */
    @NonNull
    public static DialogFreetimeFinishlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFreetimeFinishlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater must not attach here, so the returned view is the layout root that bind
        // casts.
        View root = inflater.inflate(R.layout.dialog_freetime_finishl, parent, false);
        // Precondition: a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFreetimeFinishlBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the first missing view can be reported by name.
        int id;
        // Example: if text and tvCancel are found but tvCommit is missing, id is R.id.tvCommit
        // when the break runs, tvRemark is never searched, and the error names tvCommit.
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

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

            // The cast throws ClassCastException unless the root is a ConstraintLayout.
            return new DialogFreetimeFinishlBinding((ConstraintLayout) rootView, text, tvCancel,
                    tvCommit, tvRemark);
        }
        // getResourceName yields the package:type/entry form of the failed ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
