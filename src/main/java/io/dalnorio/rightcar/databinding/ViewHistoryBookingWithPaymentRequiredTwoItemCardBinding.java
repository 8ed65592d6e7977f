/*
 * Holds typed references to the views of one card layout: an image, a model-name text, and five
 * label-card/value-text pairs for amount, group user count, start date, status and timer. Callers
 * get an instance from inflate, which inflates the layout and passes its root to bind, or they
 * call bind directly on a view already inflated from that layout. bind finds each child by id in a
 * fixed order and throws on the first one missing, so an instance exists only when all twelve
 * children were found. getRoot returns the card itself.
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

public final class ViewHistoryBookingWithPaymentRequiredTwoItemCardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to MaterialCardView, so the
   * layout's root must be a card.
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
  public final MaterialCardView statusCard;

  @NonNull
  public final AppCompatTextView statusValue;

  @NonNull
  public final MaterialCardView timerCard;

  @NonNull
  public final AppCompatTextView timerValue;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of these fields is ever
   * null.
   */
  private ViewHistoryBookingWithPaymentRequiredTwoItemCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView amountCard, @NonNull AppCompatTextView amountValue,
      @NonNull MaterialCardView groupUserCountCard, @NonNull AppCompatTextView groupUserCountValue,
      @NonNull AppCompatTextView modelName, @NonNull AppCompatImageView objectInfoImage,
      @NonNull MaterialCardView startDateCard, @NonNull AppCompatTextView startDateValue,
      @NonNull MaterialCardView statusCard, @NonNull AppCompatTextView statusValue,
      @NonNull MaterialCardView timerCard, @NonNull AppCompatTextView timerValue) {
    this.rootView = rootView;
    this.amountCard = amountCard;
    this.amountValue = amountValue;
    this.groupUserCountCard = groupUserCountCard;
    this.groupUserCountValue = groupUserCountValue;
    this.modelName = modelName;
    this.objectInfoImage = objectInfoImage;
    this.startDateCard = startDateCard;
    this.startDateValue = startDateValue;
    this.statusCard = statusCard;
    this.statusValue = statusValue;
    this.timerCard = timerCard;
    this.timerValue = timerValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryBookingWithPaymentRequiredTwoItemCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryBookingWithPaymentRequiredTwoItemCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because inflating with attach set to true returns the parent
    // rather than the card. Attaching is done by hand below, so bind always receives the card
    // root.
    View root = inflater.inflate(R.layout.view_history_booking_with_payment_required_two_item_card, parent, false);
    // A true attachToParent requires a non-null parent. Otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryBookingWithPaymentRequiredTwoItemCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Each lookup stores its id before searching, so after any break the id holds the view that
    // was missing. For example, if amountCard is found but amountValue is not, the break leaves id
    // equal to R.id.amountValue and the lookups after it are skipped.
    missingId: {
      id = R.id.amountCard;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. A view that exists but has another type fails with ClassCastException at this
      // assignment and does not break out.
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

      id = R.id.statusCard;
      MaterialCardView statusCard = ViewBindings.findChildViewById(rootView, id);
      if (statusCard == null) {
        break missingId;
      }

      id = R.id.statusValue;
      AppCompatTextView statusValue = ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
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

      // This cast throws ClassCastException if the root of the passed view is not a
      // MaterialCardView.
      return new ViewHistoryBookingWithPaymentRequiredTwoItemCardBinding((MaterialCardView) rootView,
          amountCard, amountValue, groupUserCountCard, groupUserCountValue, modelName,
          objectInfoImage, startDateCard, startDateValue, statusCard, statusValue, timerCard,
          timerValue);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
