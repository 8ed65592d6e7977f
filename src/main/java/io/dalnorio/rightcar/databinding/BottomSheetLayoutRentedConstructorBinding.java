/*
 * Wraps the bottom_sheet_layout_rented_constructor layout, whose root is a LinearLayoutCompat,
 * holding a RecyclerView and a nested RentedLayoutConstructorSharingNewBinding for an included
 * layout. inflate creates the tree and passes it to bind. bind resolves the list, then the
 * include's root, and builds the nested binding from that root before constructing this one.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;

/**
 * Holds the views with an id in bottom_sheet_layout_rented_constructor: the header list of the car rentals and the selected rental.
 */
public final class BottomSheetLayoutRentedConstructorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerViewMultiRent;

  /**
   * Typed as a nested binding rather than a View, so the included layout's views are reached
   * through it.
   */
  @NonNull
  public final RentedLayoutConstructorSharingNewBinding rentInfoLayout;

  private BottomSheetLayoutRentedConstructorBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView recyclerViewMultiRent, @NonNull RentedLayoutConstructorSharingNewBinding rentInfoLayout) {
    this.rootView = rootView;
    this.recyclerViewMultiRent = recyclerViewMultiRent;
    this.rentInfoLayout = rentInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutRentedConstructorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutRentedConstructorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated LinearLayoutCompat, not the parent, goes to
    // bind.
    View root = inflater.inflate(R.layout.bottom_sheet_layout_rented_constructor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutRentedConstructorBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.recyclerViewMultiRent;
      RecyclerView recyclerViewMultiRent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMultiRent == null) {
        break missingId;
      }

      // The include's root is looked up as a plain View, because its typing is left to that
      // layout's own binding class.
      id = R.id.rentInfoLayout;
      View rentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentInfoLayout == null) {
        break missingId;
      }
      // Any exception thrown while binding the included layout leaves this method as is. It does
      // not pass through the missingId block, so it is not turned into this method's Missing
      // required view message.
      RentedLayoutConstructorSharingNewBinding binding_rentInfoLayout = RentedLayoutConstructorSharingNewBinding.bind(rentInfoLayout);

      return new BottomSheetLayoutRentedConstructorBinding((LinearLayoutCompat) rootView, recyclerViewMultiRent, binding_rentInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
