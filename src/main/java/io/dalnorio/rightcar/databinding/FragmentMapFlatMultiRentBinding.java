/*
 * Holds typed references to the views of the fragment_map_flat_multi_rent layout, whose root is a
 * CoordinatorLayout. inflate builds the view tree and hands the root to bind. bind looks up each
 * child by id in a fixed order and only then calls the private constructor, so every public field
 * refers to an existing view. If a lookup finds nothing, bind throws a NullPointerException
 * carrying the resource name of the first missing id. The class keeps no state beyond these final
 * fields and does no data binding.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.dalnorio.rightcar.R;

public final class FragmentMapFlatMultiRentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final MaterialCardView btnFilterLayout;

  @NonNull
  public final MaterialCardView btnLocationLayout;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Not found by id: bind assigns the root view itself to this field.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView imageFilterLayout;

  @NonNull
  public final MaterialButton mapBtnFindNearest;

  @NonNull
  public final LinearLayoutCompat mapButtonsCard;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final AppCompatImageButton mapMenuCard;

  @NonNull
  public final LinearLayoutCompat mapMenuLayout;

  @NonNull
  public final MaterialButton mapRegions;

  @NonNull
  public final MaterialCardView mapVehiclesCard;

  @NonNull
  public final LinearLayoutCompat mapVehiclesLayout;

  @NonNull
  public final RecyclerView mapVehiclesRecyclerView;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private FragmentMapFlatMultiRentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomSheetContainer, @NonNull MaterialCardView btnFilterLayout,
      @NonNull MaterialCardView btnLocationLayout, @NonNull ConstraintLayout container,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatImageView imageFilterLayout,
      @NonNull MaterialButton mapBtnFindNearest, @NonNull LinearLayoutCompat mapButtonsCard,
      @NonNull FrameLayout mapContainer, @NonNull AppCompatImageButton mapMenuCard,
      @NonNull LinearLayoutCompat mapMenuLayout, @NonNull MaterialButton mapRegions,
      @NonNull MaterialCardView mapVehiclesCard, @NonNull LinearLayoutCompat mapVehiclesLayout,
      @NonNull RecyclerView mapVehiclesRecyclerView) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.btnFilterLayout = btnFilterLayout;
    this.btnLocationLayout = btnLocationLayout;
    this.container = container;
    this.coordinator = coordinator;
    this.imageFilterLayout = imageFilterLayout;
    this.mapBtnFindNearest = mapBtnFindNearest;
    this.mapButtonsCard = mapButtonsCard;
    this.mapContainer = mapContainer;
    this.mapMenuCard = mapMenuCard;
    this.mapMenuLayout = mapMenuLayout;
    this.mapRegions = mapRegions;
    this.mapVehiclesCard = mapVehiclesCard;
    this.mapVehiclesLayout = mapVehiclesLayout;
    this.mapVehiclesRecyclerView = mapVehiclesRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapFlatMultiRentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapFlatMultiRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards; passing the parent still lets the
    // inflater build matching layout params. Calling with attachToParent true and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_map_flat_multi_rent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapFlatMultiRentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order and stop at the first failure. If both container and
    // mapRegions are absent, the message names container.
    missingId: {
      id = R.id.bottom_sheet_container;
      // The result type comes from the variable through an unchecked generic cast. A view with the
      // right id but another class therefore fails with ClassCastException here instead of taking
      // the missing-id path.
      FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.btnFilterLayout;
      MaterialCardView btnFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterLayout == null) {
        break missingId;
      }

      id = R.id.btnLocationLayout;
      MaterialCardView btnLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationLayout == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the root; a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.imageFilterLayout;
      AppCompatImageView imageFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterLayout == null) {
        break missingId;
      }

      id = R.id.mapBtnFindNearest;
      MaterialButton mapBtnFindNearest = ViewBindings.findChildViewById(rootView, id);
      if (mapBtnFindNearest == null) {
        break missingId;
      }

      id = R.id.mapButtonsCard;
      LinearLayoutCompat mapButtonsCard = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonsCard == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapMenuCard;
      AppCompatImageButton mapMenuCard = ViewBindings.findChildViewById(rootView, id);
      if (mapMenuCard == null) {
        break missingId;
      }

      id = R.id.mapMenuLayout;
      LinearLayoutCompat mapMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapMenuLayout == null) {
        break missingId;
      }

      id = R.id.mapRegions;
      MaterialButton mapRegions = ViewBindings.findChildViewById(rootView, id);
      if (mapRegions == null) {
        break missingId;
      }

      id = R.id.mapVehiclesCard;
      MaterialCardView mapVehiclesCard = ViewBindings.findChildViewById(rootView, id);
      if (mapVehiclesCard == null) {
        break missingId;
      }

      id = R.id.mapVehiclesLayout;
      LinearLayoutCompat mapVehiclesLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapVehiclesLayout == null) {
        break missingId;
      }

      id = R.id.mapVehiclesRecyclerView;
      RecyclerView mapVehiclesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mapVehiclesRecyclerView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragmentMapFlatMultiRentBinding((CoordinatorLayout) rootView, bottomSheetContainer,
          btnFilterLayout, btnLocationLayout, container, coordinator, imageFilterLayout,
          mapBtnFindNearest, mapButtonsCard, mapContainer, mapMenuCard, mapMenuLayout, mapRegions,
          mapVehiclesCard, mapVehiclesLayout, mapVehiclesRecyclerView);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into a readable
    // name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
