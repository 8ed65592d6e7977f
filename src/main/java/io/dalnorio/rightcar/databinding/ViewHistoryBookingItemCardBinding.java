/*
 * Gives typed access to the views of the view_history_booking_item_card layout: a MaterialCardView
 * root holding three inner cards with their text values, a model name and an image. inflate builds
 * the tree and calls bind. bind finds each of the eight children by id in a fixed order and builds
 * the instance only if all of them are present. Otherwise it throws a NullPointerException that
 * names the first id it could not find.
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

public final class ViewHistoryBookingItemCardBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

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
  public final MaterialCardView timeStartEndCard;

  @NonNull
  public final AppCompatTextView timeStartEndValue;

  /**
   * Private, so bind is the only way to create an instance. It stores its arguments unchecked.
   */
  private ViewHistoryBookingItemCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView groupUserCountCard,
      @NonNull AppCompatTextView groupUserCountValue, @NonNull AppCompatTextView modelName,
      @NonNull AppCompatImageView objectInfoImage, @NonNull MaterialCardView startDateCard,
      @NonNull AppCompatTextView startDateValue, @NonNull MaterialCardView timeStartEndCard,
      @NonNull AppCompatTextView timeStartEndValue) {
    this.rootView = rootView;
    this.groupUserCountCard = groupUserCountCard;
    this.groupUserCountValue = groupUserCountValue;
    this.modelName = modelName;
    this.objectInfoImage = objectInfoImage;
    this.startDateCard = startDateCard;
    this.startDateValue = startDateValue;
    this.timeStartEndCard = timeStartEndCard;
    this.timeStartEndValue = timeStartEndValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; the caller must place the returned root itself.
   */
  @NonNull
  public static ViewHistoryBookingItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryBookingItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows layout params from parent,
    // and attaching happens separately.
    View root = inflater.inflate(R.layout.view_history_booking_item_card, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryBookingItemCardBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // Every break skips the return and lands on the throw, so the constructor runs only when all
    // eight lookups succeed.
    missingId: {
      // id is assigned before each lookup, so it always names the view that was being looked for
      // when a break happens.
      id = R.id.groupUserCountCard;
      // A view with this id but of another class fails with ClassCastException at the assignment,
      // not through the null check.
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
      id = R.id.timeStartEndCard;
      MaterialCardView timeStartEndCard = ViewBindings.findChildViewById(rootView, id);
      if (timeStartEndCard == null) {
        break missingId;
      }
      id = R.id.timeStartEndValue;
      AppCompatTextView timeStartEndValue = ViewBindings.findChildViewById(rootView, id);
      if (timeStartEndValue == null) {
        break missingId;
      }

      // The cast is the only check on the root's type.
      return new ViewHistoryBookingItemCardBinding((MaterialCardView) rootView, groupUserCountCard,
          groupUserCountValue, modelName, objectInfoImage, startDateCard, startDateValue,
          timeStartEndCard, timeStartEndValue);
    }
    // Example: if startDateValue is missing, the block breaks with id equal to
    // R.id.startDateValue, and the message ends in the resource name ending in :id/startDateValue.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
