/*
 * Inflates or wraps the bottom_sheet_fragment_tit_des_pho_rou_info layout, whose top element is a
 * NestedScrollView. It exposes an address card, a mini gallery, a close image and title and
 * description text views as typed fields. inflate delegates to bind, which finds all five views in
 * order and throws, naming the first one absent. The private constructor runs only when all five
 * exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.MaterialCardAddress;
import io.dalnorio.rightcar.presentation.customview.MiniGalleryView;

/**
 * Binding for bottom_sheet_fragment_tit_des_pho_rou_info.
 */
public final class BottomSheetFragmentTitDesPhoRouInfoBinding implements ViewBinding {
    /**
     * The root here is a NestedScrollView, not a LinearLayout. bind's cast fails with
     * ClassCastException if the layout's top element is any other type.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * MaterialCardAddress and MiniGalleryView are custom view types from the
     * presentation.customview package. The binding only holds them and calls none of their
     * methods.
     */
    @NonNull
    public final MaterialCardAddress addressCardView;

    @NonNull
    public final AppCompatImageView dialogClose;

    @NonNull
    public final AppCompatTextView dialogDescription;

    @NonNull
    public final AppCompatTextView dialogTitle;

    @NonNull
    public final MiniGalleryView miniGalleryLayout;

    private BottomSheetFragmentTitDesPhoRouInfoBinding(@NonNull NestedScrollView rootView, @NonNull MaterialCardAddress addressCardView, @NonNull AppCompatImageView dialogClose, @NonNull AppCompatTextView dialogDescription, @NonNull AppCompatTextView dialogTitle, @NonNull MiniGalleryView miniGalleryLayout) {
        this.rootView = rootView;
        this.addressCardView = addressCardView;
        this.dialogClose = dialogClose;
        this.dialogDescription = dialogDescription;
        this.dialogTitle = dialogTitle;
        this.miniGalleryLayout = miniGalleryLayout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetFragmentTitDesPhoRouInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFragmentTitDesPhoRouInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the inflated NestedScrollView rather than the
        // parent, which the cast in bind relies on.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_tit_des_pho_rou_info, parent, false);
        // addView on a null parent throws, so attachToParent true needs a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFragmentTitDesPhoRouInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // findChildViewById returns the view as the type the assignment declares. A view under one
        // of these ids with an unrelated class therefore fails with ClassCastException at that
        // assignment instead of breaking out. Example: if addressCardView and dialogClose are
        // found but dialogDescription is missing, id holds R.id.dialogDescription, and dialogTitle
        // and miniGalleryLayout are skipped.
        missingId: {
            id = R.id.addressCardView;
            MaterialCardAddress addressCardView = ViewBindings.findChildViewById(rootView, id);
            if (addressCardView == null) {
                break missingId;
            }

            id = R.id.dialogClose;
            AppCompatImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogClose == null) {
                break missingId;
            }

            id = R.id.dialogDescription;
            AppCompatTextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
            if (dialogDescription == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.miniGalleryLayout;
            MiniGalleryView miniGalleryLayout = ViewBindings.findChildViewById(rootView, id);
            if (miniGalleryLayout == null) {
                break missingId;
            }

            return new BottomSheetFragmentTitDesPhoRouInfoBinding((NestedScrollView) rootView, addressCardView, dialogClose, dialogDescription, dialogTitle, miniGalleryLayout);
        }
        // The message carries the resource name rather than the number, so the missing entry can
        // be matched to the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
