/*
 * Binds the fragment_courier_qr_scanner layout, whose root is a LinearLayout, to a toolbar, a
 * CameraView preview and an image view for the flash. inflate builds the tree and hands its root
 * to bind. bind resolves the three ids in order and returns the binding only when all three exist.
 * Otherwise it throws, naming the first missing id.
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

import com.otaliastudios.cameraview.CameraView;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

/**
 * View binding of fragment_courier_qr_scanner (root LinearLayout).
 */
public final class FragmentCourierQrScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * CameraView from the cameraview library; this class stores the reference and does not start or
   * configure the camera.
   */
  @NonNull
  public final CameraView cameraPreview;

  @NonNull
  public final AppCompatImageView flashIcon;

  private FragmentCourierQrScannerBinding(@NonNull LinearLayout rootView, @NonNull ToolbarView toolbarView, @NonNull CameraView cameraPreview, @NonNull AppCompatImageView flashIcon) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.cameraPreview = cameraPreview;
    this.flashIcon = flashIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately so bind gets the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_courier_qr_scanner, parent, false);
    // A null parent with this flag set throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierQrScannerBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.cameraPreview;
      // Searched among rootView's descendants; a view with this id of another class throws
      // ClassCastException instead of taking the missing-view branch.
      CameraView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }
      id = R.id.flashIcon;
      AppCompatImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a non-LinearLayout root throws
      // ClassCastException here.
      return new FragmentCourierQrScannerBinding((LinearLayout) rootView, toolbarView, cameraPreview, flashIcon);
    }
    // Reports the first missing id by resource name, so with cameraPreview absent the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
