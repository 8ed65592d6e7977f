/*
 * Binds the fragment_camera_simple layout, whose root is a ConstraintLayout, to four typed fields:
 * a CameraView preview, an image view and two image buttons for capture and torch mode. inflate
 * creates the view tree and passes its root to bind, which resolves the four ids in order. bind
 * either returns the finished binding or throws for the first id it cannot find.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.otaliastudios.cameraview.CameraView;
import io.dalnorio.rightcar.R;

/**
 * Holds the views with an id in fragment_camera_simple: the camera preview, the gesture picture to copy, the shutter and the flash mode button.
 */
public final class FragmentCameraSimpleBinding implements ViewBinding {
  /**
   * Exposed via getRoot; its declared class is the one bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final AppCompatImageView gestureImage;

  @NonNull
  public final AppCompatImageButton takePicture;

  @NonNull
  public final AppCompatImageButton torchChangeMode;

  private FragmentCameraSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView camera, @NonNull AppCompatImageView gestureImage, @NonNull AppCompatImageButton takePicture, @NonNull AppCompatImageButton torchChangeMode) {
    this.rootView = rootView;
    this.camera = camera;
    this.gestureImage = gestureImage;
    this.takePicture = takePicture;
    this.torchChangeMode = torchChangeMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens in the next step so bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_camera_simple, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraSimpleBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.camera;
      // Searches below rootView only; if a view with this id is not a CameraView, the cast throws
      // ClassCastException instead of triggering the missing-view path.
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.gestureImage;
      AppCompatImageView gestureImage = ViewBindings.findChildViewById(rootView, id);
      if (gestureImage == null) {
        break missingId;
      }

      // takePicture and torchChangeMode share the type AppCompatImageButton but are separate
      // lookups, so each must exist under its own id.
      id = R.id.takePicture;
      AppCompatImageButton takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.torchChangeMode;
      AppCompatImageButton torchChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (torchChangeMode == null) {
        break missingId;
      }

      // All four lookups have succeeded when control reaches here; a non-ConstraintLayout root
      // throws ClassCastException at this cast.
      return new FragmentCameraSimpleBinding((ConstraintLayout) rootView, camera, gestureImage, takePicture, torchChangeMode);
    }
    // Uses the resource name rather than the raw int, so a missing gestureImage is reported under
    // its name from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
