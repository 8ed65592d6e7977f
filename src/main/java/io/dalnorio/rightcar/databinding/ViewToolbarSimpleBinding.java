/*
 * Holds the six views of the simple toolbar: a ConstraintLayout root, two image buttons, a
 * progress bar and two titles. It is used on its own through inflate, and nested through
 * ToolbarMainLayoutBinding, which passes its toolbarInner view to bind here. Either way bind looks
 * up the five children in field order and throws, naming the first absent one, so every field of a
 * returned binding is set.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dalnorio.rightcar.R;

/**
 * Binding for view_toolbar_simple: back arrow, start and centre titles, loader and info button, all hidden until a screen shows them.
 */
public final class ViewToolbarSimpleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton toolbarBackArrowLeft;

    @NonNull
    public final AppCompatImageButton toolbarInfoBtn;

    @NonNull
    public final ProgressBar toolbarLoaderRight;

    @NonNull
    public final AppCompatTextView toolbarTitle;

    @NonNull
    public final AppCompatTextView toolbarTitleCenter;

    private ViewToolbarSimpleBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton toolbarBackArrowLeft,
            @NonNull AppCompatImageButton toolbarInfoBtn, @NonNull ProgressBar toolbarLoaderRight,
            @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView toolbarTitleCenter) {
        this.rootView = rootView;
        this.toolbarBackArrowLeft = toolbarBackArrowLeft;
        this.toolbarInfoBtn = toolbarInfoBtn;
        this.toolbarLoaderRight = toolbarLoaderRight;
        this.toolbarTitle = toolbarTitle;
        this.toolbarTitleCenter = toolbarTitleCenter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewToolbarSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes have no container to build params
        // from and are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewToolbarSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned root is the ConstraintLayout itself. attachToParent
        // true then adds it to parent, which must not be null in that case.
        View root = inflater.inflate(R.layout.view_toolbar_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewToolbarSimpleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookup order is back arrow, info button, loader, title, then centre title. When bind is
        // reached through ToolbarMainLayoutBinding, a failure here surfaces from that binding's
        // bind.
        missingId: {
            id = R.id.toolbarBackArrowLeft;
            AppCompatImageButton toolbarBackArrowLeft = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackArrowLeft == null) {
                break missingId;
            }

            id = R.id.toolbarInfoBtn;
            AppCompatImageButton toolbarInfoBtn = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInfoBtn == null) {
                break missingId;
            }

            id = R.id.toolbarLoaderRight;
            ProgressBar toolbarLoaderRight = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLoaderRight == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.toolbarTitleCenter;
            AppCompatTextView toolbarTitleCenter = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleCenter == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, and that applies equally to the
            // toolbarInner view that ToolbarMainLayoutBinding passes in.
            return new ViewToolbarSimpleBinding((ConstraintLayout) rootView, toolbarBackArrowLeft,
                toolbarInfoBtn, toolbarLoaderRight, toolbarTitle, toolbarTitleCenter);
        }
        // Resolving id to its resource name turns, for example, a missing toolbarInfoBtn into a
        // message ending in id/toolbarInfoBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
