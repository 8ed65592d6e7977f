/*
 * Binds layout_courier_main_with_data, whose root is a NestedScrollView, to twenty-one typed child
 * views: cards, text values, action buttons, a RecyclerView and a ViewObjectInfoCustom. Callers
 * inflate through either overload or pass an existing view to bind. bind looks up every child in
 * field order and constructs the binding only when all are found, so every public field is
 * non-null. The binding owns no data and sets no listeners, text or adapters; callers fill the
 * views and wire the buttons after obtaining it.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ViewObjectInfoCustom;

/**
 * View binding of layout_courier_main_with_data (root NestedScrollView).
 */
public final class LayoutCourierMainWithDataBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The four MaterialCardView fields are plain references, and nothing in this class decides which
   * cards are visible; that choice is left to the caller.
   */
  @NonNull
  public final MaterialCardView subscriptionBuyTimerCard;

  @NonNull
  public final AppCompatTextView subscriptionBuyTimerValue;

  @NonNull
  public final MaterialButton subscriptionBuyTimerAction;

  @NonNull
  public final MaterialCardView subscriptionsCard;

  @NonNull
  public final AppCompatTextView subscriptionsLabel;

  @NonNull
  public final AppCompatTextView subscriptionsHelperLabel;

  @NonNull
  public final AppCompatTextView subscriptionsHelperValue;

  @NonNull
  public final MaterialButton subscriptionsAction;

  /**
   * The four simInfo value fields are bare text views. Nothing here formats or sets their text.
   */
  @NonNull
  public final AppCompatTextView simInfoCourierIdValue;

  @NonNull
  public final AppCompatTextView simInfoNumberValue;

  @NonNull
  public final AppCompatTextView simInfoSerialIoTValue;

  @NonNull
  public final AppCompatTextView simInfoVersionIoTValue;

  /**
   * The four simInfo action buttons are each required. bind fails if any one is missing from the
   * layout, even one a caller never uses.
   */
  @NonNull
  public final MaterialButton simInfoAddVehicleAction;

  @NonNull
  public final MaterialButton simInfoEditNumberAction;

  @NonNull
  public final MaterialButton simInfoChangeVehicleAction;

  @NonNull
  public final MaterialButton simInfoDeleteVehicleAction;

  /**
   * personalObjectInfoEmptyCard and personalObjectInfoCard are both required by bind, so removing
   * either from the layout stops the whole screen from binding.
   */
  @NonNull
  public final MaterialCardView personalObjectInfoEmptyCard;

  @NonNull
  public final MaterialCardView personalObjectInfoCard;

  @NonNull
  public final ViewObjectInfoCustom objectInfoSharingView;

  /**
   * Exposed without an adapter or layout manager; the caller must set both before the list can
   * show items.
   */
  @NonNull
  public final RecyclerView commandRV;

  @NonNull
  public final MaterialButton startMapAction;

  /**
   * The argument order in bind's return statement must match this parameter list. Many parameters
   * share a type, so a swapped pair of same-type arguments still compiles but wires views to the
   * wrong fields.
   */
  private LayoutCourierMainWithDataBinding(@NonNull NestedScrollView rootView, @NonNull MaterialCardView subscriptionBuyTimerCard, @NonNull AppCompatTextView subscriptionBuyTimerValue, @NonNull MaterialButton subscriptionBuyTimerAction, @NonNull MaterialCardView subscriptionsCard, @NonNull AppCompatTextView subscriptionsLabel, @NonNull AppCompatTextView subscriptionsHelperLabel, @NonNull AppCompatTextView subscriptionsHelperValue, @NonNull MaterialButton subscriptionsAction, @NonNull AppCompatTextView simInfoCourierIdValue, @NonNull AppCompatTextView simInfoNumberValue, @NonNull AppCompatTextView simInfoSerialIoTValue, @NonNull AppCompatTextView simInfoVersionIoTValue, @NonNull MaterialButton simInfoAddVehicleAction, @NonNull MaterialButton simInfoEditNumberAction, @NonNull MaterialButton simInfoChangeVehicleAction, @NonNull MaterialButton simInfoDeleteVehicleAction, @NonNull MaterialCardView personalObjectInfoEmptyCard, @NonNull MaterialCardView personalObjectInfoCard, @NonNull ViewObjectInfoCustom objectInfoSharingView, @NonNull RecyclerView commandRV, @NonNull MaterialButton startMapAction) {
    this.rootView = rootView;
    this.subscriptionBuyTimerCard = subscriptionBuyTimerCard;
    this.subscriptionBuyTimerValue = subscriptionBuyTimerValue;
    this.subscriptionBuyTimerAction = subscriptionBuyTimerAction;
    this.subscriptionsCard = subscriptionsCard;
    this.subscriptionsLabel = subscriptionsLabel;
    this.subscriptionsHelperLabel = subscriptionsHelperLabel;
    this.subscriptionsHelperValue = subscriptionsHelperValue;
    this.subscriptionsAction = subscriptionsAction;
    this.simInfoCourierIdValue = simInfoCourierIdValue;
    this.simInfoNumberValue = simInfoNumberValue;
    this.simInfoSerialIoTValue = simInfoSerialIoTValue;
    this.simInfoVersionIoTValue = simInfoVersionIoTValue;
    this.simInfoAddVehicleAction = simInfoAddVehicleAction;
    this.simInfoEditNumberAction = simInfoEditNumberAction;
    this.simInfoChangeVehicleAction = simInfoChangeVehicleAction;
    this.simInfoDeleteVehicleAction = simInfoDeleteVehicleAction;
    this.personalObjectInfoEmptyCard = personalObjectInfoEmptyCard;
    this.personalObjectInfoCard = personalObjectInfoCard;
    this.objectInfoSharingView = objectInfoSharingView;
    this.commandRV = commandRV;
    this.startMapAction = startMapAction;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourierMainWithDataBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so it stays detached and its layout_ attributes
    // are not applied as parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourierMainWithDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create parent-type layout params without
    // adding the view. The addView below does the adding and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_courier_main_with_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourierMainWithDataBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // Twenty-one lookups run in field order. A failure at simInfoNumberValue, the tenth, discards
    // the nine views already found and reports simInfoNumberValue without searching the rest.
    missingId: {
      id = R.id.subscriptionBuyTimerCard;
      MaterialCardView subscriptionBuyTimerCard = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBuyTimerCard == null) {
        break missingId;
      }
      id = R.id.subscriptionBuyTimerValue;
      AppCompatTextView subscriptionBuyTimerValue = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBuyTimerValue == null) {
        break missingId;
      }
      id = R.id.subscriptionBuyTimerAction;
      MaterialButton subscriptionBuyTimerAction = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBuyTimerAction == null) {
        break missingId;
      }
      id = R.id.subscriptionsCard;
      MaterialCardView subscriptionsCard = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsCard == null) {
        break missingId;
      }
      id = R.id.subscriptionsLabel;
      AppCompatTextView subscriptionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsLabel == null) {
        break missingId;
      }
      id = R.id.subscriptionsHelperLabel;
      AppCompatTextView subscriptionsHelperLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsHelperLabel == null) {
        break missingId;
      }
      id = R.id.subscriptionsHelperValue;
      AppCompatTextView subscriptionsHelperValue = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsHelperValue == null) {
        break missingId;
      }
      id = R.id.subscriptionsAction;
      MaterialButton subscriptionsAction = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsAction == null) {
        break missingId;
      }
      id = R.id.simInfoCourierIdValue;
      AppCompatTextView simInfoCourierIdValue = ViewBindings.findChildViewById(rootView, id);
      if (simInfoCourierIdValue == null) {
        break missingId;
      }
      id = R.id.simInfoNumberValue;
      AppCompatTextView simInfoNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (simInfoNumberValue == null) {
        break missingId;
      }
      id = R.id.simInfoSerialIoTValue;
      AppCompatTextView simInfoSerialIoTValue = ViewBindings.findChildViewById(rootView, id);
      if (simInfoSerialIoTValue == null) {
        break missingId;
      }
      id = R.id.simInfoVersionIoTValue;
      AppCompatTextView simInfoVersionIoTValue = ViewBindings.findChildViewById(rootView, id);
      if (simInfoVersionIoTValue == null) {
        break missingId;
      }
      id = R.id.simInfoAddVehicleAction;
      MaterialButton simInfoAddVehicleAction = ViewBindings.findChildViewById(rootView, id);
      if (simInfoAddVehicleAction == null) {
        break missingId;
      }
      id = R.id.simInfoEditNumberAction;
      MaterialButton simInfoEditNumberAction = ViewBindings.findChildViewById(rootView, id);
      if (simInfoEditNumberAction == null) {
        break missingId;
      }
      id = R.id.simInfoChangeVehicleAction;
      MaterialButton simInfoChangeVehicleAction = ViewBindings.findChildViewById(rootView, id);
      if (simInfoChangeVehicleAction == null) {
        break missingId;
      }
      id = R.id.simInfoDeleteVehicleAction;
      MaterialButton simInfoDeleteVehicleAction = ViewBindings.findChildViewById(rootView, id);
      if (simInfoDeleteVehicleAction == null) {
        break missingId;
      }
      id = R.id.personalObjectInfoEmptyCard;
      MaterialCardView personalObjectInfoEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (personalObjectInfoEmptyCard == null) {
        break missingId;
      }
      id = R.id.personalObjectInfoCard;
      MaterialCardView personalObjectInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (personalObjectInfoCard == null) {
        break missingId;
      }
      id = R.id.objectInfoSharingView;
      // Assigning to ViewObjectInfoCustom casts the found view, so a view of another class
      // carrying this id throws ClassCastException here rather than breaking out.
      ViewObjectInfoCustom objectInfoSharingView = ViewBindings.findChildViewById(rootView, id);
      if (objectInfoSharingView == null) {
        break missingId;
      }
      id = R.id.commandRV;
      RecyclerView commandRV = ViewBindings.findChildViewById(rootView, id);
      if (commandRV == null) {
        break missingId;
      }
      id = R.id.startMapAction;
      MaterialButton startMapAction = ViewBindings.findChildViewById(rootView, id);
      if (startMapAction == null) {
        break missingId;
      }

      // The root cast requires a NestedScrollView, and the arguments follow the constructor's
      // parameter order one for one.
      return new LayoutCourierMainWithDataBinding((NestedScrollView) rootView, subscriptionBuyTimerCard, subscriptionBuyTimerValue, subscriptionBuyTimerAction, subscriptionsCard, subscriptionsLabel, subscriptionsHelperLabel, subscriptionsHelperValue, subscriptionsAction, simInfoCourierIdValue, simInfoNumberValue, simInfoSerialIoTValue, simInfoVersionIoTValue, simInfoAddVehicleAction, simInfoEditNumberAction, simInfoChangeVehicleAction, simInfoDeleteVehicleAction, personalObjectInfoEmptyCard, personalObjectInfoCard, objectInfoSharingView, commandRV, startMapAction);
    }
    // The exception carries the resource name of the first absent view. A message naming
    // startMapAction therefore means all twenty earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
