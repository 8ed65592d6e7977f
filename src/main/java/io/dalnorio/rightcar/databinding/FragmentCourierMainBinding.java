/*
 * Binds the fragment_courier_main layout, whose root is a LinearLayout, to a toolbar and two
 * included blocks, each wrapped in its own nested binding. inflate creates the tree and passes the
 * root to bind. bind requires all three ids to resolve and both nested binds to succeed before it
 * builds the object. Otherwise it throws, naming the first missing id.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

/**
 * View binding of fragment_courier_main (root LinearLayout).
 */
public final class FragmentCourierMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * Nested binding for the include with id mainLayoutEmpty; it has a different class from
   * mainLayoutWithData, so the two blocks expose different views.
   */
  @NonNull
  public final LayoutCourierMainEmptyBinding mainLayoutEmpty;

  @NonNull
  public final LayoutCourierMainWithDataBinding mainLayoutWithData;

  private FragmentCourierMainBinding(@NonNull LinearLayout rootView, @NonNull ToolbarView toolbarView, @NonNull LayoutCourierMainEmptyBinding mainLayoutEmpty, @NonNull LayoutCourierMainWithDataBinding mainLayoutWithData) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.mainLayoutEmpty = mainLayoutEmpty;
    this.mainLayoutWithData = mainLayoutWithData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the returned view is this layout's root; attaching,
    // if requested, is done afterwards.
    View root = inflater.inflate(R.layout.fragment_courier_main, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierMainBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.mainLayoutEmpty;
      // Both includes are required at bind time: findViewById-style lookups also find hidden
      // views, so each block must exist in the layout whether or not it is currently shown.
      View mainLayoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutEmpty == null) {
        break missingId;
      }
      // The nested bind runs before mainLayoutWithData is looked up, so a missing view inside this
      // block is reported first.
      LayoutCourierMainEmptyBinding mainLayoutEmptyBinding = LayoutCourierMainEmptyBinding.bind(mainLayoutEmpty);
      id = R.id.mainLayoutWithData;
      View mainLayoutWithData = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutWithData == null) {
        break missingId;
      }
      LayoutCourierMainWithDataBinding mainLayoutWithDataBinding = LayoutCourierMainWithDataBinding.bind(mainLayoutWithData);

      // Cast to LinearLayout throws ClassCastException if the layout root has another class.
      return new FragmentCourierMainBinding((LinearLayout) rootView, toolbarView, mainLayoutEmptyBinding, mainLayoutWithDataBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
