/*
 * Binds the item_courier_subscription_for_buy layout, a MaterialCardView with five text views for
 * a label, name, amount, benefits and next payment. inflate builds the tree and passes its root to
 * bind. bind resolves the five children one after another and breaks out at the first one not
 * found, so the exception names exactly that id and no binding with a null field is created. The
 * constructor is private, so every instance goes through bind.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.dalnorio.rightcar.R;

/**
 * View binding of item_courier_subscription_for_buy (root MaterialCardView).
 */
public final class ItemCourierSubscriptionForBuyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView bestLabel;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatTextView benefits;

  @NonNull
  public final AppCompatTextView nextPayment;

  private ItemCourierSubscriptionForBuyBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView bestLabel, @NonNull AppCompatTextView name, @NonNull AppCompatTextView amount, @NonNull AppCompatTextView benefits, @NonNull AppCompatTextView nextPayment) {
    this.rootView = rootView;
    this.bestLabel = bestLabel;
    this.name = name;
    this.amount = amount;
    this.benefits = benefits;
    this.nextPayment = nextPayment;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the card detached and without container layout params.
   */
  @NonNull
  public static ItemCourierSubscriptionForBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourierSubscriptionForBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the card itself rather than the parent. Attaching happens via addView
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_courier_subscription_for_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourierSubscriptionForBuyBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // Lookups run in a fixed order: bestLabel, name, amount, benefits, nextPayment. If both amount
    // and nextPayment are missing, the sequence stops at amount and only that id is reported.
    missingId: {
      id = R.id.bestLabel;
      AppCompatTextView bestLabel = ViewBindings.findChildViewById(rootView, id);
      if (bestLabel == null) {
        break missingId;
      }
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }
      id = R.id.benefits;
      AppCompatTextView benefits = ViewBindings.findChildViewById(rootView, id);
      if (benefits == null) {
        break missingId;
      }
      id = R.id.nextPayment;
      AppCompatTextView nextPayment = ViewBindings.findChildViewById(rootView, id);
      if (nextPayment == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view; the cast requires the root to be a
      // MaterialCardView.
      return new ItemCourierSubscriptionForBuyBinding((MaterialCardView) rootView, bestLabel, name, amount, benefits, nextPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
