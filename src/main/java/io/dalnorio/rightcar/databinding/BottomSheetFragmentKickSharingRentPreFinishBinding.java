/*
 * Wraps the pre-finish bottom sheet layout and exposes its action button, close icon, description
 * text and card as final fields, with the LinearLayout root returned by getRoot. Callers either
 * inflate the layout through one of the two inflate overloads or pass an existing root to bind;
 * both paths build the instance in bind. Each of the four views is looked up under the root in a
 * fixed order, and the first one not found aborts construction with a NullPointerException that
 * names its id.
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
import com.google.android.material.card.MaterialCardView;
import io.dalnorio.rightcar.R;

/**
 * Binding for bottom_sheet_fragment_kick_sharing_rent_pre_finish.
 */
public final class BottomSheetFragmentKickSharingRentPreFinishBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton bottomDialogAction;

    @NonNull
    public final AppCompatImageView bottomDialogClose;

    @NonNull
    public final AppCompatTextView bottomDialogDescription;

    /**
     * Typed as MaterialCardView, so bind fails with ClassCastException if the view under this id
     * has another class.
     */
    @NonNull
    public final MaterialCardView objectOpenLockCommandCard;

    private BottomSheetFragmentKickSharingRentPreFinishBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton bottomDialogAction, @NonNull AppCompatImageView bottomDialogClose, @NonNull AppCompatTextView bottomDialogDescription, @NonNull MaterialCardView objectOpenLockCommandCard) {
        this.rootView = rootView;
        this.bottomDialogAction = bottomDialogAction;
        this.bottomDialogClose = bottomDialogClose;
        this.bottomDialogDescription = bottomDialogDescription;
        this.objectOpenLockCommandCard = objectOpenLockCommandCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetFragmentKickSharingRentPreFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller adds the returned root
        // wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFragmentKickSharingRentPreFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the sheet's own root, which bind casts;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_kick_sharing_rent_pre_finish, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFragmentKickSharingRentPreFinishBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labeled block: each null lookup breaks out to the error path with id still set to the id
        // that failed. For example, if only objectOpenLockCommandCard is absent, the first three
        // lookups pass, id becomes R.id.objectOpenLockCommandCard, and the message ends with that
        // entry's resource name.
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

            id = R.id.bottomDialogDescription;
            AppCompatTextView bottomDialogDescription = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogDescription == null) {
                break missingId;
            }

            id = R.id.objectOpenLockCommandCard;
            MaterialCardView objectOpenLockCommandCard = ViewBindings.findChildViewById(rootView, id);
            if (objectOpenLockCommandCard == null) {
                break missingId;
            }

            return new BottomSheetFragmentKickSharingRentPreFinishBinding((LinearLayout) rootView, bottomDialogAction, bottomDialogClose, bottomDialogDescription, objectOpenLockCommandCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
