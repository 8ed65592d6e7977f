/*
 * Binds an AppBarLayout root that contains one nested layout and exposes that layout as a
 * ViewToolbarSimpleBinding rather than as a bare view. bind first finds the child with id
 * toolbarInner, then hands it to ViewToolbarSimpleBinding.bind. A successful result therefore
 * means the outer child and all five toolbar children exist.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import io.dalnorio.rightcar.R;

/**
 * Binding for toolbar_main_layout: the app bar around the simple toolbar (toolbarInner).
 */
public final class ToolbarMainLayoutBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final ViewToolbarSimpleBinding toolbarInner;

    private ToolbarMainLayoutBinding(@NonNull AppBarLayout rootView,
            @NonNull ViewToolbarSimpleBinding toolbarInner) {
        this.rootView = rootView;
        this.toolbarInner = toolbarInner;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarMainLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.toolbarInner;
            // Found as a plain View. Its type is checked only by the nested bind, which casts it
            // to ConstraintLayout.
            View toolbarInner = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInner == null) {
                break missingId;
            }
            // A missing child inside the toolbar throws from this call. The exception then names
            // the inner id, such as toolbarTitle, and the throw below is never reached.
            ViewToolbarSimpleBinding binding_toolbarInner = ViewToolbarSimpleBinding.bind(toolbarInner);

            return new ToolbarMainLayoutBinding((AppBarLayout) rootView, binding_toolbarInner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
