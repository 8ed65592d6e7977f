/*
 * Binds the QR input bottom sheet, holding an action button, a close icon and a TextInputEditText,
 * to final fields under a LinearLayout root. inflate builds the view tree and calls bind, which
 * looks the three ids up in order and returns a binding only when all were found; otherwise it
 * throws a NullPointerException naming the first missing id.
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
import com.google.android.material.textfield.TextInputEditText;
import io.dalnorio.rightcar.R;

/**
 * Binding for bottom_sheet_fragment_qr_input.
 */
public final class BottomSheetFragmentQrInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton bottomDialogAction;

    @NonNull
    public final AppCompatImageView bottomDialogClose;

    /**
     * Typed as TextInputEditText; a different class under this id makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final TextInputEditText qrCodeInput;

    /**
     * Reached only through bind.
     */
    private BottomSheetFragmentQrInputBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton bottomDialogAction, @NonNull AppCompatImageView bottomDialogClose, @NonNull TextInputEditText qrCodeInput) {
        this.rootView = rootView;
        this.bottomDialogAction = bottomDialogAction;
        this.bottomDialogClose = bottomDialogClose;
        this.qrCodeInput = qrCodeInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetFragmentQrInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached result: no parent, no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFragmentQrInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root itself because attachToRoot is false; attaching
        // happens below.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_qr_input, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFragmentQrInputBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id tracks the lookup in progress, and a null result breaks here with that id kept. With
        // qrCodeInput missing, the message ends in its resource name, ":id/qrCodeInput".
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

            id = R.id.qrCodeInput;
            TextInputEditText qrCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeInput == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast.
            return new BottomSheetFragmentQrInputBinding((LinearLayout) rootView, bottomDialogAction, bottomDialogClose, qrCodeInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
