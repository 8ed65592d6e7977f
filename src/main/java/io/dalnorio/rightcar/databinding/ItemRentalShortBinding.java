/*
 * Binds an inflated item_rental_short card and exposes its vehicle icon plus four texts for
 * number, date, debt label and cost. inflate creates the card and delegates to bind. bind resolves
 * the five children in field order and throws on the first one missing, so a binding exists only
 * with all five set. Each field is final and only references a view inside the card.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.dalnorio.rightcar.R;

/**
 * View binding of item_rental_short (root MaterialCardView).
 */
public final class ItemRentalShortBinding implements ViewBinding {
  /**
   * The card root; bind requires the inflated root to be a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView vehicleIcon;

  @NonNull
  public final AppCompatTextView vehicleNumber;

  @NonNull
  public final AppCompatTextView dateValue;

  @NonNull
  public final AppCompatTextView debtLabel;

  @NonNull
  public final AppCompatTextView costValue;

  private ItemRentalShortBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView vehicleIcon, @NonNull AppCompatTextView vehicleNumber, @NonNull AppCompatTextView dateValue, @NonNull AppCompatTextView debtLabel, @NonNull AppCompatTextView costValue) {
    this.rootView = rootView;
    this.vehicleIcon = vehicleIcon;
    this.vehicleNumber = vehicleNumber;
    this.dateValue = dateValue;
    this.debtLabel = debtLabel;
    this.costValue = costValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRentalShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the card has no layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRentalShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the result of inflate as the card itself. A
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rental_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRentalShortBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // Example: a layout missing dateValue passes the icon and number checks, exits with id set to
    // R.id.dateValue, and never looks up debtLabel or costValue.
    missingId: {
      id = R.id.vehicleIcon;
      AppCompatImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }
      id = R.id.vehicleNumber;
      AppCompatTextView vehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumber == null) {
        break missingId;
      }
      id = R.id.dateValue;
      AppCompatTextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }
      id = R.id.debtLabel;
      AppCompatTextView debtLabel = ViewBindings.findChildViewById(rootView, id);
      if (debtLabel == null) {
        break missingId;
      }
      id = R.id.costValue;
      AppCompatTextView costValue = ViewBindings.findChildViewById(rootView, id);
      if (costValue == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new ItemRentalShortBinding((MaterialCardView) rootView, vehicleIcon, vehicleNumber, dateValue, debtLabel, costValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
