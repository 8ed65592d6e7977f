/*
 * Binds the documents sheet: a title text view, a swipe-handle image and a RecyclerView for the
 * documents, all under a LinearLayoutCompat root. Both inflate overloads end in bind, which is
 * also the entry point for a tree that has already been inflated. bind finds the three children in
 * order, throws on the first one that is absent, and only then builds the instance. Two of the
 * fields carry camelCase names while the ids they are looked up by use underscores.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dalnorio.rightcar.R;

/**
 * Binding for bottom_sheet_fragment_documents: drag handle, title and the documents list.
 */
public final class BottomSheetFragmentDocumentsBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView bottomDialogTitle;

    @NonNull
    public final AppCompatImageView dialogSwipe;

    @NonNull
    public final RecyclerView documentsRV;

    /**
     * Called only from bind with children it has already confirmed to be present.
     */
    private BottomSheetFragmentDocumentsBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView bottomDialogTitle, @NonNull AppCompatImageView dialogSwipe,
            @NonNull RecyclerView documentsRV) {
        this.rootView = rootView;
        this.bottomDialogTitle = bottomDialogTitle;
        this.dialogSwipe = dialogSwipe;
        this.documentsRV = documentsRV;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetFragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the caller to place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is applied after inflation instead of inside it, so root stays the layout's
        // top view. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_documents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFragmentDocumentsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The title and swipe handle are found by R.id.bottom_dialog_title and
            // R.id.dialog_swipe, which are not their field names. Renaming an id in the layout
            // therefore means changing the constant used here, not the field.
            id = R.id.bottom_dialog_title;
            AppCompatTextView bottomDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogTitle == null) {
                break missingId;
            }

            id = R.id.dialog_swipe;
            AppCompatImageView dialogSwipe = ViewBindings.findChildViewById(rootView, id);
            if (dialogSwipe == null) {
                break missingId;
            }

            // This is the last check; if it breaks, the message names R.id.documentsRV. That
            // happens only when the first two lookups succeeded.
            id = R.id.documentsRV;
            RecyclerView documentsRV = ViewBindings.findChildViewById(rootView, id);
            if (documentsRV == null) {
                break missingId;
            }

            // Casting throws ClassCastException if the root is not a LinearLayoutCompat.
            return new BottomSheetFragmentDocumentsBinding((LinearLayoutCompat) rootView,
                bottomDialogTitle, dialogSwipe, documentsRV);
        }
        // After a break, id names the failed lookup; getResourceName turns it into readable text
        // for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
