/*
 * Wraps an inflated item_booking_object card in typed references to its address, image, name and
 * number views. inflate passes the new tree to bind, which finds all four and hands them to the
 * private constructor, or throws naming the first one absent. The binding fills in no text or
 * image; callers set them through the public fields.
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
 * Holds direct references to the views of the item_booking_object layout.
 */
public final class ItemBookingObjectBinding implements ViewBinding {
  /**
   * The card at the root of the item, returned by getRoot. bind casts its argument to
   * MaterialCardView, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView objectAddress;

  @NonNull
  public final AppCompatImageView objectImage;

  @NonNull
  public final AppCompatTextView objectName;

  @NonNull
  public final AppCompatTextView objectNumber;

  private ItemBookingObjectBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView objectAddress,
      @NonNull AppCompatImageView objectImage,
      @NonNull AppCompatTextView objectName,
      @NonNull AppCompatTextView objectNumber) {
    this.rootView = rootView;
    this.objectAddress = objectAddress;
    this.objectImage = objectImage;
    this.objectName = objectName;
    this.objectNumber = objectNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with attachToParent true the view is added by hand, which
    // requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_booking_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingObjectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order objectAddress, objectImage, objectName, objectNumber. id is set
    // before each search, so if objectImage and objectNumber are both absent, only objectImage is
    // reported.
    missingId: {
      id = R.id.objectAddress;
      AppCompatTextView objectAddress = ViewBindings.findChildViewById(rootView, id);
      if (objectAddress == null) {
        break missingId;
      }

      id = R.id.objectImage;
      // findChildViewById is generic, so the assignment casts the result to AppCompatImageView; a
      // view with this id of an unrelated type fails here with ClassCastException.
      AppCompatImageView objectImage = ViewBindings.findChildViewById(rootView, id);
      if (objectImage == null) {
        break missingId;
      }

      id = R.id.objectName;
      AppCompatTextView objectName = ViewBindings.findChildViewById(rootView, id);
      if (objectName == null) {
        break missingId;
      }

      id = R.id.objectNumber;
      AppCompatTextView objectNumber = ViewBindings.findChildViewById(rootView, id);
      if (objectNumber == null) {
        break missingId;
      }

      // The constructor's arguments follow the same order as the fields, so an argument swap would
      // put a text view in the wrong field.
      return new ItemBookingObjectBinding((MaterialCardView) rootView, objectAddress, objectImage, objectName, objectNumber);
    }
    // getResourceName gives package:id/name, e.g. "Missing required view with ID:
    // <package>:id/objectNumber".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
