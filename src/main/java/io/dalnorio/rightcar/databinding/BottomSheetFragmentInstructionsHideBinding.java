/*
 * Builds or wraps the bottom sheet layout that holds a close icon and two buttons, and hands those
 * views out as final fields beside the root LinearLayout. Both inflate overloads end in bind, the
 * only caller of the private constructor, so an instance exists only once all three views were
 * found under its root. A layout change that drops or renames one of these ids fails in bind with
 * a NullPointerException naming that id, rather than later at first use.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.dalnorio.rightcar.R;

/**
 * Binding for bottom_sheet_fragment_instructions_hide.
 */
public final class BottomSheetFragmentInstructionsHideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton bottomDialogActionClose;

    @NonNull
    public final MaterialButton bottomDialogActionHideInstructions;

    @NonNull
    public final AppCompatImageView bottomDialogClose;

    /**
     * Private: bind calls it only after every lookup has returned a view.
     */
    private BottomSheetFragmentInstructionsHideBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton bottomDialogActionClose, @NonNull MaterialButton bottomDialogActionHideInstructions, @NonNull AppCompatImageView bottomDialogClose) {
        this.rootView = rootView;
        this.bottomDialogActionClose = bottomDialogActionClose;
        this.bottomDialogActionHideInstructions = bottomDialogActionHideInstructions;
        this.bottomDialogClose = bottomDialogClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetFragmentInstructionsHideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFragmentInstructionsHideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself, which bind needs; a
        // non-null parent only supplies layout params here.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_instructions_hide, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFragmentInstructionsHideBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the id being looked up, so a break leaves the missing one for the
        // message below. A missing bottomDialogActionHideInstructions, for example, stops the
        // lookups before bottomDialogClose is checked.
        missingId: {
            id = R.id.bottomDialogActionClose;
            MaterialButton bottomDialogActionClose = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogActionClose == null) {
                break missingId;
            }

            id = R.id.bottomDialogActionHideInstructions;
            MaterialButton bottomDialogActionHideInstructions = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogActionHideInstructions == null) {
                break missingId;
            }

            id = R.id.bottomDialogClose;
            AppCompatImageView bottomDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogClose == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new BottomSheetFragmentInstructionsHideBinding((LinearLayout) rootView, bottomDialogActionClose, bottomDialogActionHideInstructions, bottomDialogClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
