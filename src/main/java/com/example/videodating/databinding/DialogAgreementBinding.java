/*
 * Binds four views from the dialog_agreement layout, three TextViews and a WebView, to final
 * fields. inflate creates the tree and forwards its root to bind, which finds each view by ID in
 * order, throws on the first one missing, and otherwise builds the binding. The root must be a
 * ConstraintLayout.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videodating.R;

/**
 * All fields are final and non-null once an instance exists.
 */
public final class DialogAgreementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tvFuZhi;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final WebView webView;

    private DialogAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
            @NonNull TextView tvFuZhi, @NonNull TextView tvSave, @NonNull WebView webView) {
        this.rootView = rootView;
        this.text = text;
        this.tvFuZhi = tvFuZhi;
        this.tvSave = tvSave;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it directly.
     */
    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach left false returns the layout root itself, which bind requires.
        View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgreementBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the first missing view can be reported by name.
        int id;
        // Example: if the three TextViews are found but webView is not, id is R.id.webView at the
        // break, the found views are discarded and the message names webView.
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tvFuZhi;
            TextView tvFuZhi = ViewBindings.findChildViewById(rootView, id);
            if (tvFuZhi == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException when the root is not a ConstraintLayout.
            return new DialogAgreementBinding((ConstraintLayout) rootView, text, tvFuZhi, tvSave,
                    webView);
        }
        // Resolves the failed ID into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
