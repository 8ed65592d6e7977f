/*
 * Binds the activity_insurance layout: three AppCompatTextViews, a MaterialButton and a
 * SwitchMaterial under a LinearLayoutCompat root. inflate builds the tree and passes its root to
 * bind, which checks the five ids in turn and throws at the first one that is absent. The switch
 * is required like every other view, so a layout without it cannot be bound at all. It has to stay
 * in the layout even on screens where it is not meant to be used.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import io.dalnorio.rightcar.R;

/**
 * Holds the views with an id in activity_insurance: the insurance description, its cost, the switch (before reserve only) and the close button.
 */
public final class ActivityInsuranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView insuranceCost;

  @NonNull
  public final AppCompatTextView insuranceDescription;

  @NonNull
  public final MaterialButton insuranceDoneButton;

  @NonNull
  public final AppCompatTextView insuranceLabel;

  @NonNull
  public final SwitchMaterial insuranceSwitch;

  private ActivityInsuranceBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView insuranceCost, @NonNull AppCompatTextView insuranceDescription, @NonNull MaterialButton insuranceDoneButton, @NonNull AppCompatTextView insuranceLabel, @NonNull SwitchMaterial insuranceSwitch) {
    this.rootView = rootView;
    this.insuranceCost = insuranceCost;
    this.insuranceDescription = insuranceDescription;
    this.insuranceDoneButton = insuranceDoneButton;
    this.insuranceLabel = insuranceLabel;
    this.insuranceSwitch = insuranceSwitch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attach set to true the inflater would return
    // the parent, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.activity_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsuranceBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.insuranceCost;
      AppCompatTextView insuranceCost = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCost == null) {
        break missingId;
      }

      id = R.id.insuranceDescription;
      AppCompatTextView insuranceDescription = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDescription == null) {
        break missingId;
      }

      id = R.id.insuranceDoneButton;
      MaterialButton insuranceDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDoneButton == null) {
        break missingId;
      }

      id = R.id.insuranceLabel;
      AppCompatTextView insuranceLabel = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLabel == null) {
        break missingId;
      }

      // There is no optional view in this binding, so once construction succeeds every field is
      // non-null.
      id = R.id.insuranceSwitch;
      SwitchMaterial insuranceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (insuranceSwitch == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and the cast throws ClassCastException if the
      // layout's top view is not a LinearLayoutCompat.
      return new ActivityInsuranceBinding((LinearLayoutCompat) rootView, insuranceCost, insuranceDescription, insuranceDoneButton, insuranceLabel, insuranceSwitch);
    }
    // For example, if cost, description and button are found but the label is not, id is
    // R.id.insuranceLabel and the message ends with id/insuranceLabel; the switch is then never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
