/*
 * Gives typed access to the three MaterialButton helpers under a LinearLayoutCompat root, built
 * from a fresh inflation or from a view tree the caller already has. Every inflate path funnels
 * into bind. bind resolves helperBackToBooking, helperDocuments and helperSupport in that order
 * and throws on the first one absent, so a returned binding has all three set.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.dalnorio.rightcar.R;

/**
 * Holds direct references to the views of the rental_additional_block_helpers_for_booking layout.
 */
public final class RentalAdditionalBlockHelpersForBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton helperBackToBooking;

  @NonNull
  public final MaterialButton helperDocuments;

  @NonNull
  public final MaterialButton helperSupport;

  private RentalAdditionalBlockHelpersForBookingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton helperBackToBooking,
      @NonNull MaterialButton helperDocuments,
      @NonNull MaterialButton helperSupport) {
    this.rootView = rootView;
    this.helperBackToBooking = helperBackToBooking;
    this.helperDocuments = helperDocuments;
    this.helperSupport = helperSupport;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RentalAdditionalBlockHelpersForBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentalAdditionalBlockHelpersForBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attachToRoot stays false so the call returns
    // the layout's own root, which bind needs. Example: inflate(inflater, list, true) inflates,
    // then calls list.addView(root), then binds root.
    View root = inflater.inflate(R.layout.rental_additional_block_helpers_for_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentalAdditionalBlockHelpersForBookingBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the id that returned null,
    // and the throw below reports that one.
    int id;
    missingId: {
      id = R.id.helperBackToBooking;
      MaterialButton helperBackToBooking = ViewBindings.findChildViewById(rootView, id);
      if (helperBackToBooking == null) {
        break missingId;
      }

      id = R.id.helperDocuments;
      MaterialButton helperDocuments = ViewBindings.findChildViewById(rootView, id);
      if (helperDocuments == null) {
        break missingId;
      }

      id = R.id.helperSupport;
      MaterialButton helperSupport = ViewBindings.findChildViewById(rootView, id);
      if (helperSupport == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A root of another class fails here with
      // ClassCastException rather than with the NullPointerException below.
      return new RentalAdditionalBlockHelpersForBookingBinding((LinearLayoutCompat) rootView, helperBackToBooking, helperDocuments, helperSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
