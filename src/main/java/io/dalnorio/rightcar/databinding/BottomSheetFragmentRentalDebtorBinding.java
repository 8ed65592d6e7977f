/*
 * Binds the rental debtor bottom sheet, with an action button, close icon, content and title text,
 * to final fields under a LinearLayout root. Construction goes through bind alone, reached
 * directly or from either inflate overload, and bind resolves the four ids one at a time in a
 * fixed order. The first id not found stops the lookups and raises a NullPointerException with its
 * resource name, so a binding always carries four non-null views.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.dalnorio.rightcar.R;

/**
 * Binding for bottom_sheet_fragment_rental_debtor.
 */
public final class BottomSheetFragmentRentalDebtorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton bottomDialogAction;

    @NonNull
    public final AppCompatImageView bottomDialogClose;

    @NonNull
    public final AppCompatTextView bottomDialogContent;

    @NonNull
    public final AppCompatTextView bottomDialogTitle;

    /**
     * Private; bind passes in the views it found.
     */
    private BottomSheetFragmentRentalDebtorBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton bottomDialogAction, @NonNull AppCompatImageView bottomDialogClose, @NonNull AppCompatTextView bottomDialogContent, @NonNull AppCompatTextView bottomDialogTitle) {
        this.rootView = rootView;
        this.bottomDialogAction = bottomDialogAction;
        this.bottomDialogClose = bottomDialogClose;
        this.bottomDialogContent = bottomDialogContent;
        this.bottomDialogTitle = bottomDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetFragmentRentalDebtorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, no attach; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFragmentRentalDebtorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the sheet root bind expects, not the
        // parent.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_rental_debtor, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true is dereferenced here, so that combination is
            // not allowed.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFragmentRentalDebtorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out with id unchanged. If bottomDialogTitle alone is missing, the
        // first three resolve and the error names R.id.bottomDialogTitle.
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

            id = R.id.bottomDialogContent;
            AppCompatTextView bottomDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogContent == null) {
                break missingId;
            }

            id = R.id.bottomDialogTitle;
            AppCompatTextView bottomDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogTitle == null) {
                break missingId;
            }

            // Needs the root to be a LinearLayout, or this cast throws ClassCastException.
            return new BottomSheetFragmentRentalDebtorBinding((LinearLayout) rootView, bottomDialogAction, bottomDialogClose, bottomDialogContent, bottomDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown here without any null being dereferenced; it signals a
        // layout that lacks a required id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
