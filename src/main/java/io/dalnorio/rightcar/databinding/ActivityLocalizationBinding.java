/*
 * Binds the activity_localization layout: a RecyclerView and an included toolbar under a
 * LinearLayoutCompat root. inflate builds the tree and bind fills the fields. The included toolbar
 * is not kept as a plain view but wrapped in its own ToolbarMainLayoutBinding, built from the view
 * that carries the include's id. When either lookup fails, a NullPointerException names the
 * missing id.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dalnorio.rightcar.R;

/**
 * Binding for activity_localization: the toolbar and the languages list.
 */
public final class ActivityLocalizationBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ToolbarMainLayoutBinding toolbarMain;

    private ActivityLocalizationBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView recycler, @NonNull ToolbarMainLayoutBinding toolbarMain) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.toolbarMain = toolbarMain;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocalizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater must not attach, because it would then return the parent instead of the
        // layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_localization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalizationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.toolbarMain;
            // Looked up as a plain View, because the include's id is set on the included layout's
            // root, whose type that layout decides.
            View toolbarMain = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMain == null) {
                break missingId;
            }
            // The nested binding is given only the included view as its root, so its views are
            // searched inside the toolbar.
            ToolbarMainLayoutBinding binding_toolbarMain = ToolbarMainLayoutBinding.bind(toolbarMain);

            return new ActivityLocalizationBinding((LinearLayoutCompat) rootView, recycler,
                binding_toolbarMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
