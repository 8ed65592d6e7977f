/*
 * Gives typed access to six views of the inflated fragment_qr_code_scanner tree under a
 * LinearLayout root: a CameraView, an AppCompatImageView, a MaterialButton, a ProgressBar, an
 * AppCompatTextView and a ToolbarView. The inflate overloads build the tree and hand its root to
 * bind, which checks the ids in order and returns the holder only once all six are found. The
 * binding holds references only; it starts no camera and sets no listeners, leaving that to its
 * user.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.otaliastudios.cameraview.CameraView;
import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

/**
 * Binding for fragment_qr_code_scanner.
 */
public final class FragmentQrCodeScannerBinding implements ViewBinding {
    /**
     * Stored privately and returned by getRoot; bind's cast means the layout root must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CameraView cameraPreview;

    @NonNull
    public final AppCompatImageView flashIcon;

    @NonNull
    public final MaterialButton inputCodeButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView scannerHint;

    @NonNull
    public final ToolbarView toolbarView;

    /**
     * Private; bind is the only caller, so all six view fields are non-null once an instance
     * exists.
     */
    private FragmentQrCodeScannerBinding(@NonNull LinearLayout rootView, @NonNull CameraView cameraPreview, @NonNull AppCompatImageView flashIcon, @NonNull MaterialButton inputCodeButton, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView scannerHint, @NonNull ToolbarView toolbarView) {
        this.rootView = rootView;
        this.cameraPreview = cameraPreview;
        this.flashIcon = flashIcon;
        this.inputCodeButton = inputCodeButton;
        this.progressBar = progressBar;
        this.scannerHint = scannerHint;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false): the root is left detached with no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent shape the root's layout params;
        // the explicit add below follows attachToParent.
        View root = inflater.inflate(R.layout.fragment_qr_code_scanner, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQrCodeScannerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.cameraPreview;
            // The result is assigned through an unchecked generic cast. A view of a different
            // class under R.id.cameraPreview would throw ClassCastException here rather than reach
            // the missing-view path.
            CameraView cameraPreview = ViewBindings.findChildViewById(rootView, id);
            if (cameraPreview == null) {
                break missingId;
            }

            id = R.id.flashIcon;
            AppCompatImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
            if (flashIcon == null) {
                break missingId;
            }

            id = R.id.inputCodeButton;
            MaterialButton inputCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (inputCodeButton == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.scannerHint;
            AppCompatTextView scannerHint = ViewBindings.findChildViewById(rootView, id);
            if (scannerHint == null) {
                break missingId;
            }

            // Checked last, so a missing toolbarView is reported only after the other five lookups
            // pass.
            id = R.id.toolbarView;
            ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            return new FragmentQrCodeScannerBinding((LinearLayout) rootView, cameraPreview, flashIcon, inputCodeButton, progressBar, scannerHint, toolbarView);
        }
        // Example: a missing flashIcon stops the lookup with id at R.id.flashIcon, so the message
        // ends ":id/flashIcon" and the later four ids go unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
