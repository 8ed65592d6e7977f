/*
 * Wraps a view tree whose root is a LinearLayoutCompat and exposes its three helper rows as typed
 * fields. Both inflate overloads end in bind. bind looks each child up by id in field order and
 * either builds the instance through the private constructor or throws, naming the first id it
 * could not find. The fields are final, so one instance stays tied to one view tree.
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
import io.dalnorio.rightcar.R;

/**
 * Holds the views with an id in rental_additional_block_helpers_constructor_stop_photos: the helpers of the rent-stop photos screen.
 */
public final class RentalAdditionalBlockHelpersConstructorStopPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat helperBackToRent;

  @NonNull
  public final LinearLayoutCompat helperDocuments;

  @NonNull
  public final LinearLayoutCompat helperSupport;

  private RentalAdditionalBlockHelpersConstructorStopPhotosBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat helperBackToRent, @NonNull LinearLayoutCompat helperDocuments, @NonNull LinearLayoutCompat helperSupport) {
    this.rootView = rootView;
    this.helperBackToRent = helperBackToRent;
    this.helperDocuments = helperDocuments;
    this.helperSupport = helperSupport;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RentalAdditionalBlockHelpersConstructorStopPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentalAdditionalBlockHelpersConstructorStopPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can build layout params, but attachToRoot stays false so it
    // returns the inflated root rather than parent. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rental_additional_block_helpers_constructor_stop_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentalAdditionalBlockHelpersConstructorStopPhotosBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // Each lookup searches the descendants of rootView, not rootView itself. Breaking out of the
    // block skips the constructor call and falls through to the throw.
    missingId: {
      id = R.id.helperBackToRent;
      LinearLayoutCompat helperBackToRent = ViewBindings.findChildViewById(rootView, id);
      if (helperBackToRent == null) {
        break missingId;
      }

      id = R.id.helperDocuments;
      LinearLayoutCompat helperDocuments = ViewBindings.findChildViewById(rootView, id);
      if (helperDocuments == null) {
        break missingId;
      }

      id = R.id.helperSupport;
      LinearLayoutCompat helperSupport = ViewBindings.findChildViewById(rootView, id);
      if (helperSupport == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayoutCompat, for example
      // when bind is handed the root of another layout.
      return new RentalAdditionalBlockHelpersConstructorStopPhotosBinding((LinearLayoutCompat) rootView, helperBackToRent, helperDocuments, helperSupport);
    }
    // getResourceName gives the package:id/entry form, so the message shows the view's id name
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
