/*
 * Binds the location-required bottom sheet, whose root is a LinearLayoutCompat rather than a plain
 * LinearLayout, to typed fields for its two buttons, content text and title. inflate creates the
 * view tree and bind resolves the four children in declaration order, so getRoot and all fields
 * refer to one tree. bind requires all four views, both buttons included, and throws
 * NullPointerException naming the first id it cannot find; no binding is returned in that case.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.dalnorio.rightcar.R;

/**
 * Binding for bottom_sheet_fragment_location_required: title, text and up to two buttons.
 */
public final class BottomSheetFragmentLocationRequiredBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton bottomDialogAction;

    @NonNull
    public final AppCompatTextView bottomDialogContent;

    @NonNull
    public final MaterialButton bottomDialogSecondAction;

    @NonNull
    public final AppCompatTextView bottomDialogTitle;

    /**
     * Only bind reaches this constructor, and only with four non-null views.
     */
    private BottomSheetFragmentLocationRequiredBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialButton bottomDialogAction,
            @NonNull AppCompatTextView bottomDialogContent,
            @NonNull MaterialButton bottomDialogSecondAction,
            @NonNull AppCompatTextView bottomDialogTitle) {
        this.rootView = rootView;
        this.bottomDialogAction = bottomDialogAction;
        this.bottomDialogContent = bottomDialogContent;
        this.bottomDialogSecondAction = bottomDialogSecondAction;
        this.bottomDialogTitle = bottomDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetFragmentLocationRequiredBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach; the result is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFragmentLocationRequiredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, lends layout params only; attachToRoot false makes the
        // inflater return the sheet root.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_location_required, parent, false);
        if (attachToParent) {
            // Dereferences parent, so attachToParent true with a null parent is not allowed.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFragmentLocationRequiredBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before each lookup, so after a break it names the view that returned
        // null.
        missingId: {
            id = R.id.bottomDialogAction;
            MaterialButton bottomDialogAction = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogAction == null) {
                break missingId;
            }

            id = R.id.bottomDialogContent;
            AppCompatTextView bottomDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogContent == null) {
                break missingId;
            }

            id = R.id.bottomDialogSecondAction;
            MaterialButton bottomDialogSecondAction = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogSecondAction == null) {
                break missingId;
            }

            id = R.id.bottomDialogTitle;
            AppCompatTextView bottomDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogTitle == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a LinearLayoutCompat; reached only
            // when all four lookups succeeded.
            return new BottomSheetFragmentLocationRequiredBinding((LinearLayoutCompat) rootView,
                bottomDialogAction, bottomDialogContent, bottomDialogSecondAction, bottomDialogTitle);
        }
        // getResourceName returns the package-qualified name, so a missing title gives a message
        // ending in ":id/bottomDialogTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
