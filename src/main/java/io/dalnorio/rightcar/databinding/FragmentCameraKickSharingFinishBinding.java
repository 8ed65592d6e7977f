/*
 * Binds the fragment_camera_kick_sharing_finish layout to typed fields: a camera preview, a close
 * button, an image for the captured picture, retake, send and shutter buttons, a description text
 * and a torch toggle. Both inflate overloads inflate the layout and delegate to bind. bind checks
 * eight ids one after another and stores the views only if all eight are present, otherwise it
 * throws for the first missing one. The binding itself only holds these references; behaviour such
 * as showing the result or switching the torch lives in whatever code uses it.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.otaliastudios.cameraview.CameraView;
import io.dalnorio.rightcar.R;

/**
 * Binding for fragment_camera_kick_sharing_finish.
 */
public final class FragmentCameraKickSharingFinishBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; bind casts the given root to ConstraintLayout to fill it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A CameraView from the cameraview library; the binding only holds the reference and does not
     * open or control the camera.
     */
    @NonNull
    public final CameraView camera;

    @NonNull
    public final AppCompatImageView closeBtn;

    /**
     * An image view with its own id, separate from the live camera preview.
     */
    @NonNull
    public final AppCompatImageView pictureResultIV;

    @NonNull
    public final MaterialButton retakePhotoBtn;

    @NonNull
    public final MaterialButton sendPhotoBtn;

    @NonNull
    public final MaterialButton takePicture;

    @NonNull
    public final AppCompatTextView textDescriptionTop;

    @NonNull
    public final AppCompatImageView torchChangeMode;

    private FragmentCameraKickSharingFinishBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView camera, @NonNull AppCompatImageView closeBtn, @NonNull AppCompatImageView pictureResultIV, @NonNull MaterialButton retakePhotoBtn, @NonNull MaterialButton sendPhotoBtn, @NonNull MaterialButton takePicture, @NonNull AppCompatTextView textDescriptionTop, @NonNull AppCompatImageView torchChangeMode) {
        this.rootView = rootView;
        this.camera = camera;
        this.closeBtn = closeBtn;
        this.pictureResultIV = pictureResultIV;
        this.retakePhotoBtn = retakePhotoBtn;
        this.sendPhotoBtn = sendPhotoBtn;
        this.takePicture = takePicture;
        this.textDescriptionTop = textDescriptionTop;
        this.torchChangeMode = torchChangeMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCameraKickSharingFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params declared on the root have nothing to resolve
        // against until the root is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCameraKickSharingFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout root; when
        // attachToParent is set, the root is added to the parent in the next step instead.
        View root = inflater.inflate(R.layout.fragment_camera_kick_sharing_finish, parent, false);
        // Requires a non-null parent when true; a null parent here causes a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCameraKickSharingFinishBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block gives one shared exit for every missing view: each break skips the
        // return, and id at that moment tells which lookup failed.
        missingId: {
            id = R.id.camera;
            // Only descendants of rootView are searched; a view found with the right id but of a
            // different class throws ClassCastException at this assignment rather than returning
            // null.
            CameraView camera = ViewBindings.findChildViewById(rootView, id);
            if (camera == null) {
                break missingId;
            }

            id = R.id.closeBtn;
            AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.pictureResultIV;
            AppCompatImageView pictureResultIV = ViewBindings.findChildViewById(rootView, id);
            if (pictureResultIV == null) {
                break missingId;
            }

            // The three MaterialButton lookups are independent; retakePhotoBtn, sendPhotoBtn and
            // takePicture must each exist under their own id.
            id = R.id.retakePhotoBtn;
            MaterialButton retakePhotoBtn = ViewBindings.findChildViewById(rootView, id);
            if (retakePhotoBtn == null) {
                break missingId;
            }

            id = R.id.sendPhotoBtn;
            MaterialButton sendPhotoBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendPhotoBtn == null) {
                break missingId;
            }

            id = R.id.takePicture;
            MaterialButton takePicture = ViewBindings.findChildViewById(rootView, id);
            if (takePicture == null) {
                break missingId;
            }

            id = R.id.textDescriptionTop;
            AppCompatTextView textDescriptionTop = ViewBindings.findChildViewById(rootView, id);
            if (textDescriptionTop == null) {
                break missingId;
            }

            id = R.id.torchChangeMode;
            AppCompatImageView torchChangeMode = ViewBindings.findChildViewById(rootView, id);
            if (torchChangeMode == null) {
                break missingId;
            }

            // Runs only when all eight views were found; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new FragmentCameraKickSharingFinishBinding((ConstraintLayout) rootView, camera, closeBtn, pictureResultIV, retakePhotoBtn, sendPhotoBtn, takePicture, textDescriptionTop, torchChangeMode);
        }
        // With id set to, say, R.id.sendPhotoBtn, getResourceName returns that id's full resource
        // name, which becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
