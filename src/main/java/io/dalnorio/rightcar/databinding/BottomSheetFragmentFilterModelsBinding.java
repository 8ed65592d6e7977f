/*
 * Exposes the model-filter sheet's apply button, close icon, models RecyclerView and select-all
 * checkbox as typed fields. Control reaches bind either from one of the inflate overloads or from
 * a caller holding an already-inflated root. bind checks the four children in a fixed order
 * (action, close, list, select-all) and throws a NullPointerException naming the first one that is
 * absent. The private constructor is called only when every child was found, so no field of an
 * instance is null.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import io.dalnorio.rightcar.R;

/**
 * Binding for bottom_sheet_fragment_filter_models.
 */
public final class BottomSheetFragmentFilterModelsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton bottomDialogAction;

    @NonNull
    public final AppCompatImageView bottomDialogClose;

    @NonNull
    public final RecyclerView modelsRV;

    @NonNull
    public final MaterialCheckBox selectAllAction;

    /**
     * Only bind creates instances, and only with children it has already checked for null.
     */
    private BottomSheetFragmentFilterModelsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton bottomDialogAction, @NonNull AppCompatImageView bottomDialogClose, @NonNull RecyclerView modelsRV, @NonNull MaterialCheckBox selectAllAction) {
        this.rootView = rootView;
        this.bottomDialogAction = bottomDialogAction;
        this.bottomDialogClose = bottomDialogClose;
        this.modelsRV = modelsRV;
        this.selectAllAction = selectAllAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root, which is what callers attach or set as content.
        return rootView;
    }

    @NonNull
    public static BottomSheetFragmentFilterModelsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFragmentFilterModelsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is handled below, by hand, so bind always receives the layout's root. A true
        // attachToParent with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_filter_models, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFragmentFilterModelsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every lookup sets id before running, and any null ends the block early. A layout missing
        // modelsRV and selectAllAction reports only R.id.modelsRV, because checking stops at the
        // first failure.
        missingId: {
            id = R.id.bottomDialogAction;
            MaterialButton bottomDialogAction = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogAction == null) {
                break missingId;
            }

            id = R.id.bottomDialogClose;
            AppCompatImageView bottomDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogClose == null) {
                break missingId;
            }

            id = R.id.modelsRV;
            RecyclerView modelsRV = ViewBindings.findChildViewById(rootView, id);
            if (modelsRV == null) {
                break missingId;
            }

            id = R.id.selectAllAction;
            MaterialCheckBox selectAllAction = ViewBindings.findChildViewById(rootView, id);
            if (selectAllAction == null) {
                break missingId;
            }

            // Reached only when all four children exist. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new BottomSheetFragmentFilterModelsBinding((LinearLayout) rootView, bottomDialogAction, bottomDialogClose, modelsRV, selectAllAction);
        }
        // Converts the leftover id to its resource name for the exception message; an id unknown
        // to these resources makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
