/*
 * Binds the activity_bosh_history layout to typed fields: a ToolbarView, a RecyclerView and a
 * FrameLayout under a LinearLayout root. inflate builds the tree, passing the caller's parent only
 * for layout params, attaches it by hand if asked, and gives the layout's own root to bind. bind
 * looks the views up in a fixed order and either returns a complete binding or throws, naming the
 * first id it could not find.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

/**
 * View binding of activity_bosh_history (root LinearLayout).
 */
public final class ActivityBoshHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final RecyclerView loadTypeRV;

  @NonNull
  public final FrameLayout container;

  private ActivityBoshHistoryBinding(@NonNull LinearLayout rootView, @NonNull ToolbarView toolbarView, @NonNull RecyclerView loadTypeRV, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.loadTypeRV = loadTypeRV;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoshHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoshHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, while false keeps the inflater
    // from returning the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.activity_bosh_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoshHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.toolbarView;
      // findChildViewById searches only below rootView, so an id set on the root itself would not
      // be found.
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.loadTypeRV;
      RecyclerView loadTypeRV = ViewBindings.findChildViewById(rootView, id);
      if (loadTypeRV == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ActivityBoshHistoryBinding((LinearLayout) rootView, toolbarView, loadTypeRV, container);
    }
    // Reached only through a break. For example, if the toolbar and the list are found but the
    // container is not, id is R.id.container and the message ends with the full resource name,
    // package:id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
