/*
 * Maps the booking-finish result sheet onto typed fields: a close button plus text views for
 * amount, model, number and start and end times. Whichever path the caller takes, the work ends in
 * bind: the inflate overloads build the tree and forward its root, or an existing root is passed
 * in directly. bind checks the six children in order and, on the first one it cannot find, throws
 * a NullPointerException carrying that view's resource name. No instance exists unless every child
 * was found.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.dalnorio.rightcar.R;

/**
 * Holds direct references to the views of the bottom_sheet_fragment_booking_finish_result layout.
 */
public final class BottomSheetFragmentBookingFinishResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton actionClose;

  @NonNull
  public final AppCompatTextView amountValue;

  @NonNull
  public final AppCompatTextView modelName;

  @NonNull
  public final AppCompatTextView numberValue;

  @NonNull
  public final AppCompatTextView timeEndValue;

  @NonNull
  public final AppCompatTextView timeStartValue;

  /**
   * Reachable only from bind, which supplies the root and its six children only after each lookup
   * has come back non-null.
   */
  private BottomSheetFragmentBookingFinishResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton actionClose,
      @NonNull AppCompatTextView amountValue,
      @NonNull AppCompatTextView modelName,
      @NonNull AppCompatTextView numberValue,
      @NonNull AppCompatTextView timeEndValue,
      @NonNull AppCompatTextView timeStartValue) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.amountValue = amountValue;
    this.modelName = modelName;
    this.numberValue = numberValue;
    this.timeEndValue = timeEndValue;
    this.timeStartValue = timeStartValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the LinearLayoutCompat that was bound, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentBookingFinishResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the caller has to add the returned root to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentBookingFinishResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachment off lets the inflater build layout params for that parent
    // type while leaving the tree detached. A true attachToParent then adds it here, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_booking_finish_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentBookingFinishResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the next id in id before the lookup and leaves the block on the first null.
    // A tree lacking only timeStartValue passes five checks and then reports R.id.timeStartValue.
    missingId: {
      id = R.id.actionClose;
      MaterialButton actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.amountValue;
      AppCompatTextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.modelName;
      AppCompatTextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      id = R.id.numberValue;
      AppCompatTextView numberValue = ViewBindings.findChildViewById(rootView, id);
      if (numberValue == null) {
        break missingId;
      }

      id = R.id.timeEndValue;
      AppCompatTextView timeEndValue = ViewBindings.findChildViewById(rootView, id);
      if (timeEndValue == null) {
        break missingId;
      }

      id = R.id.timeStartValue;
      AppCompatTextView timeStartValue = ViewBindings.findChildViewById(rootView, id);
      if (timeStartValue == null) {
        break missingId;
      }

      // Every lookup succeeded when control gets here. If the root is not a LinearLayoutCompat,
      // the cast throws ClassCastException.
      return new BottomSheetFragmentBookingFinishResultBinding((LinearLayoutCompat) rootView, actionClose, amountValue, modelName, numberValue, timeEndValue, timeStartValue);
    }
    // Builds the error message from the id left over from the failed step. getResourceName throws
    // if that id does not resolve in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
