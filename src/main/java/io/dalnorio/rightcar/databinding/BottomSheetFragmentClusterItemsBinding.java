/*
 * Binds the cluster-items sheet to two typed views, a title text view and a RecyclerView for the
 * items. The inflate overloads create the tree and pass its root to bind, and callers with an
 * existing tree can call bind themselves. bind finds the title first, then the list, and throws on
 * the first one that is absent. An instance exists only when both were found.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;

/**
 * Binding for bottom_sheet_fragment_cluster_items.
 */
public final class BottomSheetFragmentClusterItemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView bottomDialogTitle;

    @NonNull
    public final RecyclerView clusterItemsRV;

    /**
     * Only bind constructs this, once both children have been confirmed non-null.
     */
    private BottomSheetFragmentClusterItemsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView bottomDialogTitle, @NonNull RecyclerView clusterItemsRV) {
        this.rootView = rootView;
        this.bottomDialogTitle = bottomDialogTitle;
        this.clusterItemsRV = clusterItemsRV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetFragmentClusterItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, which returns a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFragmentClusterItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation so that bind is always given the layout's own
        // root. The parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_cluster_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFragmentClusterItemsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // With only two lookups, a tree that has neither view stops at the first check and names
        // R.id.bottomDialogTitle. If only the list is missing, the message names
        // R.id.clusterItemsRV.
        missingId: {
            id = R.id.bottomDialogTitle;
            AppCompatTextView bottomDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogTitle == null) {
                break missingId;
            }

            id = R.id.clusterItemsRV;
            RecyclerView clusterItemsRV = ViewBindings.findChildViewById(rootView, id);
            if (clusterItemsRV == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a LinearLayout.
            return new BottomSheetFragmentClusterItemsBinding((LinearLayout) rootView, bottomDialogTitle, clusterItemsRV);
        }
        // getResourceName resolves the failing id for the message and throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
