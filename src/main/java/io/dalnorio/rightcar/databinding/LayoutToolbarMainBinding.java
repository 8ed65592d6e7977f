/*
 * Wraps an inflated layout_toolbar_main tree, a FrameLayout whose one tracked child is itself
 * bound as a LayoutToolbarInnerBinding. bind finds that child by id and hands it to
 * LayoutToolbarInnerBinding.bind, so one call checks both levels. Callers reach the back button
 * and title through toolbarInner.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dalnorio.rightcar.R;

/**
 * View binding of layout_toolbar_main (root FrameLayout).
 */
public final class LayoutToolbarMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, not a View; its getRoot returns the child LinearLayout.
   */
  @NonNull
  public final LayoutToolbarInnerBinding toolbarInner;

  private LayoutToolbarMainBinding(@NonNull FrameLayout rootView, @NonNull LayoutToolbarInnerBinding toolbarInner) {
    this.rootView = rootView;
    this.toolbarInner = toolbarInner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the inner binding, the inflater never attaches, so bind receives the FrameLayout root
    // and not the parent.
    View root = inflater.inflate(R.layout.layout_toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarMainBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.toolbarInner;
      View toolbarInner = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInner == null) {
        break missingId;
      }
      // If toolbarInner itself is missing, this method throws with R.id.toolbarInner. If one of
      // its children is missing, the inner bind throws with that child's id instead.
      LayoutToolbarInnerBinding toolbarInnerBinding = LayoutToolbarInnerBinding.bind(toolbarInner);

      // The cast throws ClassCastException unless the view passed in is a FrameLayout.
      return new LayoutToolbarMainBinding((FrameLayout) rootView, toolbarInnerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
