/*
 * Binds the dialog_identify_code layout's EditText and two ImageViews to final fields. inflate
 * builds the tree and forwards its root to bind, which finds etCode, image and ivClose in that
 * order. bind throws on the first view it cannot find, so a returned binding holds all three. The
 * root is cast to ConstraintLayout.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;

/**
 * Immutable; each field is set once in the constructor and is non-null.
 */
public final class DialogIdentifyCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView ivClose;

    private DialogIdentifyCodeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etCode,
            @NonNull ImageView image, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.image = image;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null for the addView call.
     */
    @NonNull
    public static DialogIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root rather than the parent, which bind depends on.
        View root = inflater.inflate(R.layout.dialog_identify_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogIdentifyCodeBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the first missing view can be reported by name.
        int id;
        // Example: if etCode is found but image is missing, id is R.id.image at the break and
        // ivClose is never searched.
        missingId: {
            id = R.id.etCode;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new DialogIdentifyCodeBinding((ConstraintLayout) rootView, etCode, image, ivClose);
        }
        // The failed ID becomes its package:type/entry name for the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
