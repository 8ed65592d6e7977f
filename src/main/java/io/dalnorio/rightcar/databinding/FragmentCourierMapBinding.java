/*
 * Binds the fragment_courier_map layout, whose root is a LinearLayout, to two fields: the toolbar
 * and a FrameLayout named mapContainer. inflate builds the tree and delegates to bind, which
 * requires both ids to resolve. bind either returns the binding or throws for the first missing
 * id.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

/**
 * View binding of fragment_courier_map (root LinearLayout).
 */
public final class FragmentCourierMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * Only the FrameLayout is held here; the binding puts nothing inside it.
   */
  @NonNull
  public final FrameLayout mapContainer;

  private FragmentCourierMapBinding(@NonNull LinearLayout rootView, @NonNull ToolbarView toolbarView, @NonNull FrameLayout mapContainer) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the returned view, so it can be handed
    // to bind directly.
    View root = inflater.inflate(R.layout.fragment_courier_map, parent, false);
    // addView is called on the parent, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierMapBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.mapContainer;
      // Checked only after toolbarView is found, so with both missing the message names
      // toolbarView.
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentCourierMapBinding((LinearLayout) rootView, toolbarView, mapContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
