/*
 * Wraps an inflated item_booking_interval_with_amount card in typed references to two text views,
 * amount and title. inflate passes the tree to bind, which finds both and calls the private
 * constructor, or throws naming the first one absent.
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
 * Holds direct references to the views of the item_booking_interval_with_amount layout.
 */
public final class ItemBookingIntervalWithAmountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatTextView title;

  private ItemBookingIntervalWithAmountBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView amount,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingIntervalWithAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingIntervalWithAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so parent only supplies layout parameters. With attachToParent
    // true the view is added by hand, which requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_booking_interval_with_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingIntervalWithAmountBinding bind(@NonNull View rootView) {
    int id;
    // amount is looked up before title, with id set before each search; if both are absent, the
    // exception names amount.
    missingId: {
      id = R.id.amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // bind casts its argument to MaterialCardView, so any other root type throws
      // ClassCastException.
      return new ItemBookingIntervalWithAmountBinding((MaterialCardView) rootView, amount, title);
    }
    // getResourceName yields package:id/name, e.g. "Missing required view with ID:
    // <package>:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
