/*
 * Binds the model info bottom sheet, whose root is a NestedScrollView, to six child views: a close
 * icon, a MiniGalleryView, helper and name texts, an image view and a RecyclerView. Instances come
 * only from bind, which both inflate overloads call, and bind checks the ids one after another so
 * that an instance always holds all six non-null views. The first id that resolves to nothing
 * stops the lookups and raises a NullPointerException carrying that id's resource name.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.MiniGalleryView;

/**
 * Binding for bottom_sheet_fragment_model_info.
 */
public final class BottomSheetFragmentModelInfoBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatImageView dialogClose;

    /**
     * A custom view class; bind expects the view under this id to be a MiniGalleryView.
     */
    @NonNull
    public final MiniGalleryView miniGalleryLayout;

    @NonNull
    public final AppCompatTextView modelHelperText;

    @NonNull
    public final AppCompatImageView modelImageView;

    @NonNull
    public final AppCompatTextView modelName;

    /**
     * This binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView parametersRV;

    /**
     * Private; receives the six views bind found and keeps them for the binding's lifetime.
     */
    private BottomSheetFragmentModelInfoBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatImageView dialogClose, @NonNull MiniGalleryView miniGalleryLayout, @NonNull AppCompatTextView modelHelperText, @NonNull AppCompatImageView modelImageView, @NonNull AppCompatTextView modelName, @NonNull RecyclerView parametersRV) {
        this.rootView = rootView;
        this.dialogClose = dialogClose;
        this.miniGalleryLayout = miniGalleryLayout;
        this.modelHelperText = modelHelperText;
        this.modelImageView = modelImageView;
        this.modelName = modelName;
        this.parametersRV = parametersRV;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetFragmentModelInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFragmentModelInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so root is the NestedScrollView itself, which
        // bind casts.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_model_info, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFragmentModelInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // On the first null lookup control leaves this block with id naming that view, and later
        // ids are not checked. With modelName missing, dialogClose through modelImageView resolve,
        // then id is R.id.modelName and the error reports it.
        missingId: {
            id = R.id.dialogClose;
            AppCompatImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogClose == null) {
                break missingId;
            }

            id = R.id.miniGalleryLayout;
            // The generic lookup is cast to the assigned type, so a view of another class under
            // this id throws ClassCastException here rather than yielding null.
            MiniGalleryView miniGalleryLayout = ViewBindings.findChildViewById(rootView, id);
            if (miniGalleryLayout == null) {
                break missingId;
            }

            id = R.id.modelHelperText;
            AppCompatTextView modelHelperText = ViewBindings.findChildViewById(rootView, id);
            if (modelHelperText == null) {
                break missingId;
            }

            id = R.id.modelImageView;
            AppCompatImageView modelImageView = ViewBindings.findChildViewById(rootView, id);
            if (modelImageView == null) {
                break missingId;
            }

            id = R.id.modelName;
            AppCompatTextView modelName = ViewBindings.findChildViewById(rootView, id);
            if (modelName == null) {
                break missingId;
            }

            id = R.id.parametersRV;
            RecyclerView parametersRV = ViewBindings.findChildViewById(rootView, id);
            if (parametersRV == null) {
                break missingId;
            }

            return new BottomSheetFragmentModelInfoBinding((NestedScrollView) rootView, dialogClose, miniGalleryLayout, modelHelperText, modelImageView, modelName, parametersRV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
