/*
 * Binds the fragment_booking_rental_stop_photos layout to typed, non-null fields so callers need
 * no findViewById calls of their own. Both inflate overloads build the view tree and pass its root
 * to bind, which looks up seven children by id in a fixed order. The included helpersCard is
 * wrapped in its own RentalAdditionalBlockHelpersForBookingBinding. bind either returns a fully
 * filled object or throws for the first view it cannot find. After construction the object only
 * holds these references and keeps no other state.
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
import io.dalnorio.rightcar.presentation.customview.CustomPhotosAddingView;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;
import io.dalnorio.rightcar.presentation.customview.ViewUserCommentCard;

/**
 * Holds direct references to the views of the fragment_booking_rental_stop_photos layout.
 */
public final class FragmentBookingRentalStopPhotosBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayoutCompat because bind casts whatever root it is given
   * to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final AppCompatTextView contractReturnHelper;

  /**
   * A nested binding rather than a view: its root is the included view with id helpersCard, and
   * its own fields reach the views inside that include.
   */
  @NonNull
  public final RentalAdditionalBlockHelpersForBookingBinding helpersCard;

  @NonNull
  public final CustomPhotosAddingView photosAddingView;

  @NonNull
  public final AppCompatTextView timerValue;

  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final ViewUserCommentCard viewUserCommentCard;

  private FragmentBookingRentalStopPhotosBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton action,
      @NonNull AppCompatTextView contractReturnHelper,
      @NonNull RentalAdditionalBlockHelpersForBookingBinding helpersCard,
      @NonNull CustomPhotosAddingView photosAddingView,
      @NonNull AppCompatTextView timerValue,
      @NonNull ToolbarView toolbarView,
      @NonNull ViewUserCommentCard viewUserCommentCard) {
    this.rootView = rootView;
    this.action = action;
    this.contractReturnHelper = contractReturnHelper;
    this.helpersCard = helpersCard;
    this.photosAddingView = photosAddingView;
    this.timerValue = timerValue;
    this.toolbarView = toolbarView;
    this.viewUserCommentCard = viewUserCommentCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingRentalStopPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes get no parent to resolve against, so use
    // the three-argument form when the root will sit in a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingRentalStopPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand below, so the parent only
    // supplies layout params and bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_booking_rental_stop_photos, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingRentalStopPhotosBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves this block early with id still set to the view that was missing,
    // and control reaches the return only when all seven lookups succeed.
    missingId: {
      id = R.id.action;
      // findChildViewById searches below rootView, not rootView itself, and its generic result is
      // cast to the declared type, so a view with this id but of another class throws
      // ClassCastException instead of yielding null.
      MaterialButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.contractReturnHelper;
      AppCompatTextView contractReturnHelper = ViewBindings.findChildViewById(rootView, id);
      if (contractReturnHelper == null) {
        break missingId;
      }

      id = R.id.helpersCard;
      View helpersCard_ = ViewBindings.findChildViewById(rootView, id);
      if (helpersCard_ == null) {
        break missingId;
      }
      // Binding the include runs its own lookups at this point, so a view missing inside
      // helpersCard fails here before photosAddingView and the later ids are checked.
      RentalAdditionalBlockHelpersForBookingBinding helpersCard = RentalAdditionalBlockHelpersForBookingBinding.bind(helpersCard_);

      id = R.id.photosAddingView;
      CustomPhotosAddingView photosAddingView = ViewBindings.findChildViewById(rootView, id);
      if (photosAddingView == null) {
        break missingId;
      }

      id = R.id.timerValue;
      AppCompatTextView timerValue = ViewBindings.findChildViewById(rootView, id);
      if (timerValue == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.viewUserCommentCard;
      ViewUserCommentCard viewUserCommentCard = ViewBindings.findChildViewById(rootView, id);
      if (viewUserCommentCard == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root class throws
      // ClassCastException, even after every child was found.
      return new FragmentBookingRentalStopPhotosBinding((LinearLayoutCompat) rootView, action, contractReturnHelper, helpersCard, photosAddingView, timerValue, toolbarView, viewUserCommentCard);
    }
    // getResourceName turns the numeric id into its full resource name, so if timerValue is absent
    // the message names R.id.timerValue rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view fails here at bind time, so none of the @NonNull fields can ever
    // hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
