/*
 * Gives typed access to the four views with ids in activity_tariffs under a LinearLayoutCompat
 * root: two RadioGroups, an amount text and a reserve button. Either inflate overload inflates the
 * layout and passes the root to bind. bind checks each child by id in turn and throws, naming the
 * first one missing; only a full set reaches the private constructor.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.dalnorio.rightcar.R;

/**
 * Holds the views with an id in activity_tariffs: the time and mileage choices of the constructor tariff, its price and the reserve button.
 */
public final class ActivityTariffsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final RadioGroup mileagesGroup;

  @NonNull
  public final MaterialButton reserveButton;

  @NonNull
  public final RadioGroup timesGroup;

  private ActivityTariffsBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView amountText, @NonNull RadioGroup mileagesGroup, @NonNull MaterialButton reserveButton, @NonNull RadioGroup timesGroup) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.mileagesGroup = mileagesGroup;
    this.reserveButton = reserveButton;
    this.timesGroup = timesGroup;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTariffsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTariffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned rather than parent. It is attached by
    // hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tariffs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTariffsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.amountText;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.mileagesGroup;
      RadioGroup mileagesGroup = ViewBindings.findChildViewById(rootView, id);
      if (mileagesGroup == null) {
        break missingId;
      }

      id = R.id.reserveButton;
      MaterialButton reserveButton = ViewBindings.findChildViewById(rootView, id);
      if (reserveButton == null) {
        break missingId;
      }

      id = R.id.timesGroup;
      RadioGroup timesGroup = ViewBindings.findChildViewById(rootView, id);
      if (timesGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root throws
      // ClassCastException.
      return new ActivityTariffsBinding((LinearLayoutCompat) rootView, amountText, mileagesGroup, reserveButton, timesGroup);
    }
    // Reached only through a break. A layout without timesGroup gives a message ending in
    // id/timesGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
