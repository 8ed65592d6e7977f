/*
 * Binds the item_cluster_objects_list layout, a FrameLayout holding three info views for a
 * bicycle, car and scooter object. inflate creates the tree and passes its root to bind. bind
 * resolves the three children in a fixed order and stops at the first one missing, reporting that
 * id, so no partly filled binding is ever built. Callers reach the root through getRoot and the
 * three views through public final fields.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ObjectInfoBicycleView;
import io.dalnorio.rightcar.presentation.customview.ObjectInfoCarView;
import io.dalnorio.rightcar.presentation.customview.ObjectInfoScooterView;

/**
 * Binding for item_cluster_objects_list.
 */
public final class ItemClusterObjectsListBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ObjectInfoBicycleView objectInfoBicycleView;

    @NonNull
    public final ObjectInfoCarView objectInfoCarView;

    @NonNull
    public final ObjectInfoScooterView objectInfoScooterView;

    private ItemClusterObjectsListBinding(@NonNull FrameLayout rootView, @NonNull ObjectInfoBicycleView objectInfoBicycleView, @NonNull ObjectInfoCarView objectInfoCarView, @NonNull ObjectInfoScooterView objectInfoScooterView) {
        this.rootView = rootView;
        this.objectInfoBicycleView = objectInfoBicycleView;
        this.objectInfoCarView = objectInfoCarView;
        this.objectInfoScooterView = objectInfoScooterView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate with no parent and no attaching, so the root receives no layout params
     * from a container.
     */
    @NonNull
    public static ItemClusterObjectsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClusterObjectsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument makes inflate return the inflated root rather than the parent. When
        // attachToParent is true the root is added by hand next, which throws NullPointerException
        // if parent is null.
        View root = inflater.inflate(R.layout.item_cluster_objects_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClusterObjectsListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id before its lookup, so a break leaves the id of the view that
        // failed. For example, if the car view is missing, the bicycle lookup has already passed
        // and id equals R.id.objectInfoCarView.
        missingId: {
            id = R.id.objectInfoBicycleView;
            ObjectInfoBicycleView objectInfoBicycleView = ViewBindings.findChildViewById(rootView, id);
            if (objectInfoBicycleView == null) {
                break missingId;
            }

            id = R.id.objectInfoCarView;
            ObjectInfoCarView objectInfoCarView = ViewBindings.findChildViewById(rootView, id);
            if (objectInfoCarView == null) {
                break missingId;
            }

            id = R.id.objectInfoScooterView;
            ObjectInfoScooterView objectInfoScooterView = ViewBindings.findChildViewById(rootView, id);
            if (objectInfoScooterView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast assumes the root is a
            // FrameLayout.
            return new ItemClusterObjectsListBinding((FrameLayout) rootView, objectInfoBicycleView, objectInfoCarView, objectInfoScooterView);
        }
        // Runs only after a break; the resource name of the missing id is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
