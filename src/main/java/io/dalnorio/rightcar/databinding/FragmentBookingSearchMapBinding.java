/*
 * Binds the fragment_booking_search_map layout, whose root is a ConstraintLayout, to four typed
 * fields: a list, a map container, a count label and the toolbar. inflate builds the tree and
 * hands its root to bind. bind checks the four ids in declaration order and either returns a
 * complete binding or throws, naming the first id it could not find.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

/**
 * Holds direct references to the views of the fragment_booking_search_map layout.
 */
public final class FragmentBookingSearchMapBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; its type must match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bookingObjectsRV;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final AppCompatTextView objectsCount;

  @NonNull
  public final ToolbarView toolbarView;

  private FragmentBookingSearchMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bookingObjectsRV,
      @NonNull FrameLayout mapContainer,
      @NonNull AppCompatTextView objectsCount,
      @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.bookingObjectsRV = bookingObjectsRV;
    this.mapContainer = mapContainer;
    this.objectsCount = objectsCount;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingSearchMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent, so the root is created without parent
    // layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingSearchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; attaching happens separately below, so the view
    // handed to bind is always this layout's own root.
    View root = inflater.inflate(R.layout.fragment_booking_search_map, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingSearchMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both bookingObjectsRV and objectsCount are missing, only
      // bookingObjectsRV is named in the exception.
      id = R.id.bookingObjectsRV;
      RecyclerView bookingObjectsRV = ViewBindings.findChildViewById(rootView, id);
      if (bookingObjectsRV == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.objectsCount;
      AppCompatTextView objectsCount = ViewBindings.findChildViewById(rootView, id);
      if (objectsCount == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentBookingSearchMapBinding((ConstraintLayout) rootView, bookingObjectsRV, mapContainer, objectsCount, toolbarView);
    }
    // Converts the id of the first missing view into its resource name so the message points to
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
