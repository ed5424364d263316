/*
 * Wraps the activity_welcome layout, whose root must be a FrameLayout; it exposes no child views,
 * so bind only null-checks and casts the root.
 */
package com.example.videodating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.example.videodating.R;

import java.util.Objects;

public final class ActivityWelcomeBinding implements ViewBinding {

    private final FrameLayout rootView;

    private ActivityWelcomeBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws.
     */
    public static ActivityWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_welcome, parent, false);
        if( attachToParent ) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityWelcomeBinding bind(View rootView) {
        // A null root fails here with the message "rootView" before the cast; a root that is not a
        // FrameLayout throws ClassCastException on the next line.
        Objects.requireNonNull(rootView, "rootView");

        return new ActivityWelcomeBinding((FrameLayout)rootView);
    }
}
