/*
 * Holds typed references to the views of the rented_layout_constructor_sharing_new layout, so
 * callers reach each child without repeated id lookups. Both inflate overloads build the view tree
 * from that layout and hand its root to bind. bind looks up every required child by id, turns
 * three included sub-layouts into their own binding objects, and passes everything to the private
 * constructor. An instance exists only after every lookup has succeeded. The first failed lookup
 * ends the process with a NullPointerException that names the missing id. All fields are final and
 * set once, so instances carry no changing state.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.CustomPhotosAddingView;
import io.dalnorio.rightcar.presentation.customview.MaterialCardAddress;
import io.dalnorio.rightcar.presentation.customview.RentalCarsharingButtonsView;
import io.dalnorio.rightcar.presentation.customview.SharingRentalTimerView;
import io.dalnorio.rightcar.presentation.customview.ViewObjectInfoCustom;
import io.dalnorio.rightcar.presentation.customview.ViewUserCommentCard;

/**
 * The layout's top view must be a NestedScrollView, because bind casts the root to that type.
 */
public final class RentedLayoutConstructorSharingNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the narrower NestedScrollView
   * type rather than the plain View of the interface.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding object rather than a view: the included layout's root comes from its getRoot,
   * and its children come from its own fields.
   */
  @NonNull
  public final RentalAdditionalBlockHelpersConstructorBinding additionalHelpersLayout;

  @NonNull
  public final MaterialCardAddress addressCardView;

  @NonNull
  public final AppCompatTextView checkboxesHelper;

  @NonNull
  public final AppCompatTextView checkboxesLabel;

  @NonNull
  public final RecyclerView checkboxesRV;

  @NonNull
  public final RecyclerView commandRV;

  @NonNull
  public final AppCompatTextView currentRentalAmount;

  @NonNull
  public final AppCompatImageView dialogSwipe;

  @NonNull
  public final MaterialCardView mechanicLockInfoCard;

  @NonNull
  public final ConstraintLayout objectInfoBlock;

  @NonNull
  public final ViewObjectInfoCustom objectInfoSharingView;

  @NonNull
  public final AppCompatTextView objectMechanicLockCodeText;

  /**
   * Like additionalHelpersLayout, this is a nested binding object wrapping an included layout, not
   * a view.
   */
  @NonNull
  public final RentalTariffMiniInfoWithRvDetailsBinding objectTariffInfoCard;

  @NonNull
  public final ConstraintLayout rateCommentsBlockLayout;

  @NonNull
  public final CustomPhotosAddingView ratePhotosAddingView;

  @NonNull
  public final ConstraintLayout ratedHelperBlock;

  @NonNull
  public final AppCompatTextView ratedHelperDescription;

  @NonNull
  public final AppCompatTextView ratedHelperTitle;

  @NonNull
  public final RentalCarsharingButtonsView rentalButtonsView;

  /**
   * Also a nested binding object; reach the card's views through its fields or getRoot.
   */
  @NonNull
  public final RentStateDebtorErrorCardBinding rentalDebtorCard;

  @NonNull
  public final SharingRentalTimerView rentalTimerView;

  @NonNull
  public final AppCompatTextView reservedStateHoldDescription;

  @NonNull
  public final ViewUserCommentCard viewUserCommentCard;

  /**
   * Private, so bind is the only way to create an instance. It stores its arguments as given and
   * relies on bind having already rejected any missing view.
   */
  private RentedLayoutConstructorSharingNewBinding(@NonNull NestedScrollView rootView,
      @NonNull RentalAdditionalBlockHelpersConstructorBinding additionalHelpersLayout,
      @NonNull MaterialCardAddress addressCardView, @NonNull AppCompatTextView checkboxesHelper,
      @NonNull AppCompatTextView checkboxesLabel, @NonNull RecyclerView checkboxesRV,
      @NonNull RecyclerView commandRV, @NonNull AppCompatTextView currentRentalAmount,
      @NonNull AppCompatImageView dialogSwipe, @NonNull MaterialCardView mechanicLockInfoCard,
      @NonNull ConstraintLayout objectInfoBlock,
      @NonNull ViewObjectInfoCustom objectInfoSharingView,
      @NonNull AppCompatTextView objectMechanicLockCodeText,
      @NonNull RentalTariffMiniInfoWithRvDetailsBinding objectTariffInfoCard,
      @NonNull ConstraintLayout rateCommentsBlockLayout,
      @NonNull CustomPhotosAddingView ratePhotosAddingView,
      @NonNull ConstraintLayout ratedHelperBlock, @NonNull AppCompatTextView ratedHelperDescription,
      @NonNull AppCompatTextView ratedHelperTitle,
      @NonNull RentalCarsharingButtonsView rentalButtonsView,
      @NonNull RentStateDebtorErrorCardBinding rentalDebtorCard,
      @NonNull SharingRentalTimerView rentalTimerView,
      @NonNull AppCompatTextView reservedStateHoldDescription,
      @NonNull ViewUserCommentCard viewUserCommentCard) {
    this.rootView = rootView;
    this.additionalHelpersLayout = additionalHelpersLayout;
    this.addressCardView = addressCardView;
    this.checkboxesHelper = checkboxesHelper;
    this.checkboxesLabel = checkboxesLabel;
    this.checkboxesRV = checkboxesRV;
    this.commandRV = commandRV;
    this.currentRentalAmount = currentRentalAmount;
    this.dialogSwipe = dialogSwipe;
    this.mechanicLockInfoCard = mechanicLockInfoCard;
    this.objectInfoBlock = objectInfoBlock;
    this.objectInfoSharingView = objectInfoSharingView;
    this.objectMechanicLockCodeText = objectMechanicLockCodeText;
    this.objectTariffInfoCard = objectTariffInfoCard;
    this.rateCommentsBlockLayout = rateCommentsBlockLayout;
    this.ratePhotosAddingView = ratePhotosAddingView;
    this.ratedHelperBlock = ratedHelperBlock;
    this.ratedHelperDescription = ratedHelperDescription;
    this.ratedHelperTitle = ratedHelperTitle;
    this.rentalButtonsView = rentalButtonsView;
    this.rentalDebtorCard = rentalDebtorCard;
    this.rentalTimerView = rentalTimerView;
    this.reservedStateHoldDescription = reservedStateHoldDescription;
    this.viewUserCommentCard = viewUserCommentCard;
  }

  /**
   * Returns the view that was passed to bind, which is the top of the inflated tree; it is the
   * same object on every call.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a parent
   * and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static RentedLayoutConstructorSharingNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentedLayoutConstructorSharingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.rented_layout_constructor_sharing_new, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the freshly inflated root, so a layout lacking any required id fails here
    // rather than later when a field is used.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, for example the root of an include. That view must
   * be a NestedScrollView that contains every id looked up below.
   */
  @NonNull
  public static RentedLayoutConstructorSharingNewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // Any break jumps past the return to the throw. Reaching the return therefore means every
    // lookup found a view.
    missingId: {
      // Each step assigns id before its lookup, so after a break id names exactly the view that
      // was not found.
      id = R.id.additionalHelpersLayout;
      // Fetched as a plain View because it is only passed on to the nested binding's bind.
      View additionalHelpersLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalHelpersLayout == null) {
        break missingId;
      }
      // The nested bind runs immediately. If a view is missing inside the included layout, that
      // class's bind throws with its own id before the later ids here are checked.
      RentalAdditionalBlockHelpersConstructorBinding additionalHelpersLayoutBinding = RentalAdditionalBlockHelpersConstructorBinding.bind(additionalHelpersLayout);
      id = R.id.addressCardView;
      // findChildViewById is generic, so its result is assigned to the declared subtype without a
      // check. A view with the right id but a different class fails with ClassCastException here,
      // not through the null path.
      MaterialCardAddress addressCardView = ViewBindings.findChildViewById(rootView, id);
      if (addressCardView == null) {
        break missingId;
      }
      id = R.id.checkboxesHelper;
      AppCompatTextView checkboxesHelper = ViewBindings.findChildViewById(rootView, id);
      if (checkboxesHelper == null) {
        break missingId;
      }
      id = R.id.checkboxesLabel;
      AppCompatTextView checkboxesLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkboxesLabel == null) {
        break missingId;
      }
      id = R.id.checkboxesRV;
      RecyclerView checkboxesRV = ViewBindings.findChildViewById(rootView, id);
      if (checkboxesRV == null) {
        break missingId;
      }
      id = R.id.commandRV;
      RecyclerView commandRV = ViewBindings.findChildViewById(rootView, id);
      if (commandRV == null) {
        break missingId;
      }
      id = R.id.currentRentalAmount;
      AppCompatTextView currentRentalAmount = ViewBindings.findChildViewById(rootView, id);
      if (currentRentalAmount == null) {
        break missingId;
      }
      id = R.id.dialogSwipe;
      AppCompatImageView dialogSwipe = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwipe == null) {
        break missingId;
      }
      id = R.id.mechanicLockInfoCard;
      MaterialCardView mechanicLockInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (mechanicLockInfoCard == null) {
        break missingId;
      }
      id = R.id.objectInfoBlock;
      ConstraintLayout objectInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (objectInfoBlock == null) {
        break missingId;
      }
      id = R.id.objectInfoSharingView;
      ViewObjectInfoCustom objectInfoSharingView = ViewBindings.findChildViewById(rootView, id);
      if (objectInfoSharingView == null) {
        break missingId;
      }
      id = R.id.objectMechanicLockCodeText;
      AppCompatTextView objectMechanicLockCodeText = ViewBindings.findChildViewById(rootView, id);
      if (objectMechanicLockCodeText == null) {
        break missingId;
      }
      id = R.id.objectTariffInfoCard;
      // Fetched as a plain View and wrapped by its own binding just below, like
      // additionalHelpersLayout.
      View objectTariffInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (objectTariffInfoCard == null) {
        break missingId;
      }
      // Runs the nested bind at once; a failure inside it throws from
      // RentalTariffMiniInfoWithRvDetailsBinding rather than from here.
      RentalTariffMiniInfoWithRvDetailsBinding objectTariffInfoCardBinding = RentalTariffMiniInfoWithRvDetailsBinding.bind(objectTariffInfoCard);
      id = R.id.rateCommentsBlockLayout;
      ConstraintLayout rateCommentsBlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateCommentsBlockLayout == null) {
        break missingId;
      }
      id = R.id.ratePhotosAddingView;
      CustomPhotosAddingView ratePhotosAddingView = ViewBindings.findChildViewById(rootView, id);
      if (ratePhotosAddingView == null) {
        break missingId;
      }
      id = R.id.ratedHelperBlock;
      ConstraintLayout ratedHelperBlock = ViewBindings.findChildViewById(rootView, id);
      if (ratedHelperBlock == null) {
        break missingId;
      }
      id = R.id.ratedHelperDescription;
      AppCompatTextView ratedHelperDescription = ViewBindings.findChildViewById(rootView, id);
      if (ratedHelperDescription == null) {
        break missingId;
      }
      id = R.id.ratedHelperTitle;
      AppCompatTextView ratedHelperTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratedHelperTitle == null) {
        break missingId;
      }
      id = R.id.rentalButtonsView;
      RentalCarsharingButtonsView rentalButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (rentalButtonsView == null) {
        break missingId;
      }
      id = R.id.rentalDebtorCard;
      // Plain View again, because RentStateDebtorErrorCardBinding.bind takes over its children on
      // the next line.
      View rentalDebtorCard = ViewBindings.findChildViewById(rootView, id);
      if (rentalDebtorCard == null) {
        break missingId;
      }
      RentStateDebtorErrorCardBinding rentalDebtorCardBinding = RentStateDebtorErrorCardBinding.bind(rentalDebtorCard);
      id = R.id.rentalTimerView;
      SharingRentalTimerView rentalTimerView = ViewBindings.findChildViewById(rootView, id);
      if (rentalTimerView == null) {
        break missingId;
      }
      id = R.id.reservedStateHoldDescription;
      AppCompatTextView reservedStateHoldDescription = ViewBindings.findChildViewById(rootView, id);
      if (reservedStateHoldDescription == null) {
        break missingId;
      }
      id = R.id.viewUserCommentCard;
      ViewUserCommentCard viewUserCommentCard = ViewBindings.findChildViewById(rootView, id);
      if (viewUserCommentCard == null) {
        break missingId;
      }

      // The cast is the only check on the root's own type. The lookups above accept any View that
      // contains the ids.
      return new RentedLayoutConstructorSharingNewBinding((NestedScrollView) rootView,
          additionalHelpersLayoutBinding, addressCardView, checkboxesHelper, checkboxesLabel,
          checkboxesRV, commandRV, currentRentalAmount, dialogSwipe, mechanicLockInfoCard,
          objectInfoBlock, objectInfoSharingView, objectMechanicLockCodeText,
          objectTariffInfoCardBinding, rateCommentsBlockLayout, ratePhotosAddingView,
          ratedHelperBlock, ratedHelperDescription, ratedHelperTitle, rentalButtonsView,
          rentalDebtorCardBinding, rentalTimerView, reservedStateHoldDescription,
          viewUserCommentCard);
    }
    // Example: if checkboxesRV is absent, id was last set to R.id.checkboxesRV, getResourceName
    // gives a name ending in :id/checkboxesRV, and that name is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
