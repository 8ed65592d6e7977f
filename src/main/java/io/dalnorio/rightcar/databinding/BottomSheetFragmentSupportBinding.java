/*
 * Inflates or wraps the bottom_sheet_fragment_support layout and exposes its close image and five
 * MaterialButtons as typed, non-null fields. Both inflate overloads end in bind. bind resolves
 * every view in a fixed order, then either builds the binding through the private constructor or
 * throws, naming the first view it could not find. Callers keep the returned instance and reach
 * the view tree through getRoot.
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
 * Binding for bottom_sheet_fragment_support.
 */
public final class BottomSheetFragmentSupportBinding implements ViewBinding {
    /**
     * The cast in bind narrows the root to LinearLayout, so a layout whose top element is another
     * type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is final and non-null, because bind calls the constructor only after every
     * lookup has succeeded.
     */
    @NonNull
    public final AppCompatImageView bottomDialogClose;

    @NonNull
    public final MaterialButton supportEmail;

    @NonNull
    public final MaterialButton supportFacebook;

    @NonNull
    public final MaterialButton supportPhone;

    @NonNull
    public final MaterialButton supportTelegram;

    @NonNull
    public final MaterialButton supportWhatsApp;

    /**
     * Private, so bind is the only way in and its checks cannot be skipped.
     */
    private BottomSheetFragmentSupportBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView bottomDialogClose, @NonNull MaterialButton supportEmail, @NonNull MaterialButton supportFacebook, @NonNull MaterialButton supportPhone, @NonNull MaterialButton supportTelegram, @NonNull MaterialButton supportWhatsApp) {
        this.rootView = rootView;
        this.bottomDialogClose = bottomDialogClose;
        this.supportEmail = supportEmail;
        this.supportFacebook = supportFacebook;
        this.supportPhone = supportPhone;
        this.supportTelegram = supportTelegram;
        this.supportWhatsApp = supportWhatsApp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the view is inflated without parent layout params and is
     * left detached.
     */
    @NonNull
    public static BottomSheetFragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the inflated layout itself rather
        // than the parent. The parent only supplies layout params, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_support, parent, false);
        // With attachToParent true the parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFragmentSupportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before searching, and a miss breaks out of the block with id
        // still set. Example: if supportEmail is absent, bottomDialogClose is found first and the
        // break leaves id at R.id.supportEmail. The four buttons after it are never searched, and
        // the message names supportEmail.
        missingId: {
            id = R.id.bottomDialogClose;
            AppCompatImageView bottomDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogClose == null) {
                break missingId;
            }

            id = R.id.supportEmail;
            MaterialButton supportEmail = ViewBindings.findChildViewById(rootView, id);
            if (supportEmail == null) {
                break missingId;
            }

            id = R.id.supportFacebook;
            MaterialButton supportFacebook = ViewBindings.findChildViewById(rootView, id);
            if (supportFacebook == null) {
                break missingId;
            }

            id = R.id.supportPhone;
            MaterialButton supportPhone = ViewBindings.findChildViewById(rootView, id);
            if (supportPhone == null) {
                break missingId;
            }

            id = R.id.supportTelegram;
            MaterialButton supportTelegram = ViewBindings.findChildViewById(rootView, id);
            if (supportTelegram == null) {
                break missingId;
            }

            id = R.id.supportWhatsApp;
            MaterialButton supportWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (supportWhatsApp == null) {
                break missingId;
            }

            return new BottomSheetFragmentSupportBinding((LinearLayout) rootView, bottomDialogClose, supportEmail, supportFacebook, supportPhone, supportTelegram, supportWhatsApp);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
