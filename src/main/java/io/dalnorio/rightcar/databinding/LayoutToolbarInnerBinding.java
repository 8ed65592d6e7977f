/*
 * Wraps an inflated layout_toolbar_inner tree and holds its back ImageButton and title text view
 * as final fields. Both inflate overloads inflate the layout and pass its root to bind. bind looks
 * up each child by id and either builds the binding or throws an exception naming the first id it
 * could not find.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dalnorio.rightcar.R;

/**
 * View binding of layout_toolbar_inner (root LinearLayout).
 */
public final class LayoutToolbarInnerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the top view of the inflated tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton toolbarBackArrowLeft;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Private, so instances come only from bind, and only after bind has found both children.
   */
  private LayoutToolbarInnerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton toolbarBackArrowLeft, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarBackArrowLeft = toolbarBackArrowLeft;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, because inflate with attach set to true returns
    // the parent instead of the layout's own root, and bind needs that root. The parent is still
    // passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.layout_toolbar_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarInnerBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // Lookups run in field order and the first null leaves the block. If both children are
    // missing, the exception names toolbarBackArrowLeft.
    missingId: {
      id = R.id.toolbarBackArrowLeft;
      ImageButton toolbarBackArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrowLeft == null) {
        break missingId;
      }
      id = R.id.toolbarTitle;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new LayoutToolbarInnerBinding((LinearLayout) rootView, toolbarBackArrowLeft, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
