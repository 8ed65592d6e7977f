/*
 * Wraps the rental_additional_block_helpers_for_car_sharing layout, a LinearLayoutCompat root
 * holding the documents, how-to-ride and support helper views, and exposes each as a field.
 * inflate always inflates unattached and adds the view to the parent only if asked. bind then
 * resolves the six children by id in a fixed order. The first child that cannot be found stops the
 * lookup and is reported in a NullPointerException carrying its resource name.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dalnorio.rightcar.R;

public final class RentalAdditionalBlockHelpersForCarSharingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the same view as rootView; the root layout itself is exposed under this name.
   */
  @NonNull
  public final LinearLayoutCompat additionalHelpersLayout;

  @NonNull
  public final LinearLayoutCompat helperDocumentsLayout;

  @NonNull
  public final AppCompatImageView helperHowToRideIcon;

  @NonNull
  public final AppCompatTextView helperHowToRideText;

  @NonNull
  public final AppCompatImageView helperSupportIcon;

  @NonNull
  public final LinearLayoutCompat helperSupportLayout;

  @NonNull
  public final AppCompatTextView helperSupportText;

  private RentalAdditionalBlockHelpersForCarSharingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat additionalHelpersLayout,
      @NonNull LinearLayoutCompat helperDocumentsLayout,
      @NonNull AppCompatImageView helperHowToRideIcon,
      @NonNull AppCompatTextView helperHowToRideText,
      @NonNull AppCompatImageView helperSupportIcon,
      @NonNull LinearLayoutCompat helperSupportLayout,
      @NonNull AppCompatTextView helperSupportText) {
    this.rootView = rootView;
    this.additionalHelpersLayout = additionalHelpersLayout;
    this.helperDocumentsLayout = helperDocumentsLayout;
    this.helperHowToRideIcon = helperHowToRideIcon;
    this.helperHowToRideText = helperHowToRideText;
    this.helperSupportIcon = helperSupportIcon;
    this.helperSupportLayout = helperSupportLayout;
    this.helperSupportText = helperSupportText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RentalAdditionalBlockHelpersForCarSharingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentalAdditionalBlockHelpersForCarSharingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent. The
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.rental_additional_block_helpers_for_car_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentalAdditionalBlockHelpersForCarSharingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException rather than the missing-id error.
      LinearLayoutCompat additionalHelpersLayout = (LinearLayoutCompat) rootView;

      // Lookups run in declaration order. If both the documents layout and a support view are
      // missing, only helperDocumentsLayout is reported.
      id = R.id.helperDocumentsLayout;
      // findChildViewById returns null when no view under rootView has the id, which sends control
      // to the throw below.
      LinearLayoutCompat helperDocumentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (helperDocumentsLayout == null) {
        break missingId;
      }

      id = R.id.helperHowToRideIcon;
      AppCompatImageView helperHowToRideIcon = ViewBindings.findChildViewById(rootView, id);
      if (helperHowToRideIcon == null) {
        break missingId;
      }

      id = R.id.helperHowToRideText;
      AppCompatTextView helperHowToRideText = ViewBindings.findChildViewById(rootView, id);
      if (helperHowToRideText == null) {
        break missingId;
      }

      id = R.id.helperSupportIcon;
      AppCompatImageView helperSupportIcon = ViewBindings.findChildViewById(rootView, id);
      if (helperSupportIcon == null) {
        break missingId;
      }

      id = R.id.helperSupportLayout;
      // A view with this id but of another type fails with ClassCastException at this assignment,
      // not with the missing-id error.
      LinearLayoutCompat helperSupportLayout = ViewBindings.findChildViewById(rootView, id);
      if (helperSupportLayout == null) {
        break missingId;
      }

      id = R.id.helperSupportText;
      AppCompatTextView helperSupportText = ViewBindings.findChildViewById(rootView, id);
      if (helperSupportText == null) {
        break missingId;
      }

      return new RentalAdditionalBlockHelpersForCarSharingBinding((LinearLayoutCompat) rootView,
          additionalHelpersLayout, helperDocumentsLayout, helperHowToRideIcon, helperHowToRideText,
          helperSupportIcon, helperSupportLayout, helperSupportText);
    }
    // id still holds the last id assigned, the one whose lookup failed; getResourceName turns it
    // into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
