/*
 * Gives typed access to the views of the view_history_booking_with_payment_required_item_card
 * layout: a MaterialCardView root holding four inner cards (amount, group user count, start date,
 * timer) with their text values, a model name and an image. Compared with
 * ViewHistoryBookingItemCardBinding it adds the amount card and value, and has a timer card where
 * that class has the start-end time card. inflate builds the tree and calls bind. bind checks all
 * ten children by id before constructing, and throws a NullPointerException naming the first
 * missing id.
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

public final class ViewHistoryBookingWithPaymentRequiredItemCardBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView amountCard;

  @NonNull
  public final AppCompatTextView amountValue;

  @NonNull
  public final MaterialCardView groupUserCountCard;

  @NonNull
  public final AppCompatTextView groupUserCountValue;

  @NonNull
  public final AppCompatTextView modelName;

  @NonNull
  public final AppCompatImageView objectInfoImage;

  @NonNull
  public final MaterialCardView startDateCard;

  @NonNull
  public final AppCompatTextView startDateValue;

  @NonNull
  public final MaterialCardView timerCard;

  @NonNull
  public final AppCompatTextView timerValue;

  /**
   * Private, so bind is the only way in. It copies its arguments into the final fields without
   * checks.
   */
  private ViewHistoryBookingWithPaymentRequiredItemCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView amountCard, @NonNull AppCompatTextView amountValue,
      @NonNull MaterialCardView groupUserCountCard,
      @NonNull AppCompatTextView groupUserCountValue, @NonNull AppCompatTextView modelName,
      @NonNull AppCompatImageView objectInfoImage, @NonNull MaterialCardView startDateCard,
      @NonNull AppCompatTextView startDateValue, @NonNull MaterialCardView timerCard,
      @NonNull AppCompatTextView timerValue) {
    this.rootView = rootView;
    this.amountCard = amountCard;
    this.amountValue = amountValue;
    this.groupUserCountCard = groupUserCountCard;
    this.groupUserCountValue = groupUserCountValue;
    this.modelName = modelName;
    this.objectInfoImage = objectInfoImage;
    this.startDateCard = startDateCard;
    this.startDateValue = startDateValue;
    this.timerCard = timerCard;
    this.timerValue = timerValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; the caller adds the root to a hierarchy.
   */
  @NonNull
  public static ViewHistoryBookingWithPaymentRequiredItemCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryBookingWithPaymentRequiredItemCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.view_history_booking_with_payment_required_item_card, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryBookingWithPaymentRequiredItemCardBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // A break from any lookup skips the return and reaches the throw, so an instance is built only
    // when all ten views are found.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = R.id.amountCard;
      // A view with this id but a different class fails with ClassCastException at the assignment,
      // because the lookup's result type is taken from the variable.
      MaterialCardView amountCard = ViewBindings.findChildViewById(rootView, id);
      if (amountCard == null) {
        break missingId;
      }
      id = R.id.amountValue;
      AppCompatTextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }
      id = R.id.groupUserCountCard;
      MaterialCardView groupUserCountCard = ViewBindings.findChildViewById(rootView, id);
      if (groupUserCountCard == null) {
        break missingId;
      }
      id = R.id.groupUserCountValue;
      AppCompatTextView groupUserCountValue = ViewBindings.findChildViewById(rootView, id);
      if (groupUserCountValue == null) {
        break missingId;
      }
      id = R.id.modelName;
      AppCompatTextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }
      id = R.id.objectInfoImage;
      AppCompatImageView objectInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (objectInfoImage == null) {
        break missingId;
      }
      id = R.id.startDateCard;
      MaterialCardView startDateCard = ViewBindings.findChildViewById(rootView, id);
      if (startDateCard == null) {
        break missingId;
      }
      id = R.id.startDateValue;
      AppCompatTextView startDateValue = ViewBindings.findChildViewById(rootView, id);
      if (startDateValue == null) {
        break missingId;
      }
      id = R.id.timerCard;
      MaterialCardView timerCard = ViewBindings.findChildViewById(rootView, id);
      if (timerCard == null) {
        break missingId;
      }
      id = R.id.timerValue;
      AppCompatTextView timerValue = ViewBindings.findChildViewById(rootView, id);
      if (timerValue == null) {
        break missingId;
      }

      // The cast is the only check on the root's own type.
      return new ViewHistoryBookingWithPaymentRequiredItemCardBinding((MaterialCardView) rootView,
          amountCard, amountValue, groupUserCountCard, groupUserCountValue, modelName,
          objectInfoImage, startDateCard, startDateValue, timerCard, timerValue);
    }
    // Example: if timerValue is absent, all nine earlier lookups succeed, id is left at
    // R.id.timerValue, and the message ends with the resource name ending in :id/timerValue.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
