/*
 * Wraps an inflated rent_info_layout_kick tree, a LinearLayout root, and exposes 24 views:
 * buttons, text views, cards, two timer views, a ViewObjectInfoCustom, and five nested bindings
 * for included sub-layouts. bind walks the ids in a fixed order, assigning id before each lookup
 * so a missing view is reported by name. For each nested binding it first finds the child view,
 * then calls that binding's own bind on it, so failures inside an included layout surface there.
 * Only when all lookups succeed are the results passed, in constructor order, to the private
 * constructor.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.RentalStateTimerTakenParkView;
import io.dalnorio.rightcar.presentation.customview.RentalStateTimerView;
import io.dalnorio.rightcar.presentation.customview.ViewObjectInfoCustom;

/**
 * Binding for rent_info_layout_kick.
 */
public final class RentInfoLayoutKickBinding implements ViewBinding {
    /**
     * The top LinearLayout, returned by getRoot and obtained by casting the view given to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from the view with id additionalHelpersLayout.
     */
    @NonNull
    public final KickRentHelpersBinding additionalHelpersLayout;

    /**
     * Uses the same binding type as additionalHelpersLayout but is bound from a different view, so
     * each instance only covers its own found subtree.
     */
    @NonNull
    public final KickRentHelpersBinding additionalHelpersMaxLayout;

    /**
     * A nested binding built from the view with id commandLayout.
     */
    @NonNull
    public final ItemAdditionalFunctionalBinding commandLayout;

    @NonNull
    public final AppCompatTextView currentRentSumTV;

    /**
     * A custom view type, and the typed assignment in bind requires the view with this id to be a
     * ViewObjectInfoCustom.
     */
    @NonNull
    public final ViewObjectInfoCustom objectInfoSharingView;

    @NonNull
    public final AppCompatTextView objectMechanicLockCodeText;

    @NonNull
    public final MaterialCardView objectMechanicLockInfoCard;

    /**
     * A nested binding, bound from the view with id objectRentStateDebtorCard.
     */
    @NonNull
    public final KickRentDebtorCardBinding objectRentStateDebtorCard;

    @NonNull
    public final LinearLayout objectRentStateObjectCard;

    @NonNull
    public final LinearLayout objectRentStateRatedBtnLayout;

    /**
     * A nested binding, bound from the view with id objectTariffInfoCard.
     */
    @NonNull
    public final KickRentTariffCardBinding objectTariffInfoCard;

    @NonNull
    public final MaterialButton ratedStateGoTakenBtn;

    @NonNull
    public final MaterialButton ratedStateRentCompleteBnt;

    @NonNull
    public final RentalStateTimerTakenParkView rentalStateTimerTakenView;

    @NonNull
    public final RentalStateTimerView rentalStateTimerView;

    /**
     * Typed as a FrameLayout, not a MaterialButton, so the lookup in bind expects a FrameLayout
     * under this id.
     */
    @NonNull
    public final FrameLayout rentedMainCommandBnt;

    @NonNull
    public final MaterialButton rentedParkStateGoTakenBnt;

    @NonNull
    public final MaterialButton rentedParkStateRentCompleteBnt;

    @NonNull
    public final MaterialButton rentedTakenStateGoParkBnt;

    @NonNull
    public final MaterialButton rentedTakenStateRentCompleteBnt;

    @NonNull
    public final MaterialButton reservedStateCancelReserveBnt;

    @NonNull
    public final MaterialButton reservedStateGoRentBnt;

    @NonNull
    public final AppCompatTextView reservedStateHoldDescription;

    @NonNull
    public final MaterialButton showMoreCommandsBtn;

    /**
     * Private, and its 25 parameters are positional. The call at the end of bind must list its
     * arguments in exactly this order, or views of the same type, such as the MaterialButtons,
     * would be silently swapped.
     */
    private RentInfoLayoutKickBinding(@NonNull LinearLayout rootView, @NonNull KickRentHelpersBinding additionalHelpersLayout, @NonNull KickRentHelpersBinding additionalHelpersMaxLayout, @NonNull ItemAdditionalFunctionalBinding commandLayout, @NonNull AppCompatTextView currentRentSumTV, @NonNull ViewObjectInfoCustom objectInfoSharingView, @NonNull AppCompatTextView objectMechanicLockCodeText, @NonNull MaterialCardView objectMechanicLockInfoCard, @NonNull KickRentDebtorCardBinding objectRentStateDebtorCard, @NonNull LinearLayout objectRentStateObjectCard, @NonNull LinearLayout objectRentStateRatedBtnLayout, @NonNull KickRentTariffCardBinding objectTariffInfoCard, @NonNull MaterialButton ratedStateGoTakenBtn, @NonNull MaterialButton ratedStateRentCompleteBnt, @NonNull RentalStateTimerTakenParkView rentalStateTimerTakenView, @NonNull RentalStateTimerView rentalStateTimerView, @NonNull FrameLayout rentedMainCommandBnt, @NonNull MaterialButton rentedParkStateGoTakenBnt, @NonNull MaterialButton rentedParkStateRentCompleteBnt, @NonNull MaterialButton rentedTakenStateGoParkBnt, @NonNull MaterialButton rentedTakenStateRentCompleteBnt, @NonNull MaterialButton reservedStateCancelReserveBnt, @NonNull MaterialButton reservedStateGoRentBnt, @NonNull AppCompatTextView reservedStateHoldDescription, @NonNull MaterialButton showMoreCommandsBtn) {
        this.rootView = rootView;
        this.additionalHelpersLayout = additionalHelpersLayout;
        this.additionalHelpersMaxLayout = additionalHelpersMaxLayout;
        this.commandLayout = commandLayout;
        this.currentRentSumTV = currentRentSumTV;
        this.objectInfoSharingView = objectInfoSharingView;
        this.objectMechanicLockCodeText = objectMechanicLockCodeText;
        this.objectMechanicLockInfoCard = objectMechanicLockInfoCard;
        this.objectRentStateDebtorCard = objectRentStateDebtorCard;
        this.objectRentStateObjectCard = objectRentStateObjectCard;
        this.objectRentStateRatedBtnLayout = objectRentStateRatedBtnLayout;
        this.objectTariffInfoCard = objectTariffInfoCard;
        this.ratedStateGoTakenBtn = ratedStateGoTakenBtn;
        this.ratedStateRentCompleteBnt = ratedStateRentCompleteBnt;
        this.rentalStateTimerTakenView = rentalStateTimerTakenView;
        this.rentalStateTimerView = rentalStateTimerView;
        this.rentedMainCommandBnt = rentedMainCommandBnt;
        this.rentedParkStateGoTakenBnt = rentedParkStateGoTakenBnt;
        this.rentedParkStateRentCompleteBnt = rentedParkStateRentCompleteBnt;
        this.rentedTakenStateGoParkBnt = rentedTakenStateGoParkBnt;
        this.rentedTakenStateRentCompleteBnt = rentedTakenStateRentCompleteBnt;
        this.reservedStateCancelReserveBnt = reservedStateCancelReserveBnt;
        this.reservedStateGoRentBnt = reservedStateGoRentBnt;
        this.reservedStateHoldDescription = reservedStateHoldDescription;
        this.showMoreCommandsBtn = showMoreCommandsBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RentInfoLayoutKickBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RentInfoLayoutKickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is passed false so it returns the layout root that bind casts. When
        // attachToParent is true, addView attaches it afterwards.
        View root = inflater.inflate(R.layout.rent_info_layout_kick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RentInfoLayoutKickBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The order of the lookups below decides which id is reported. For example, if
        // commandLayout and currentRentSumTV are both missing, the exception names commandLayout,
        // because it is checked first.
        missingId: {
            id = R.id.additionalHelpersLayout;
            // Found as a plain View, because it is not stored directly but wrapped by a nested
            // binding.
            View additionalHelpersLayout = ViewBindings.findChildViewById(rootView, id);
            if (additionalHelpersLayout == null) {
                break missingId;
            }
            // The nested bind runs as soon as its view is found, so a failure inside it throws
            // before any later id in this method is checked.
            KickRentHelpersBinding binding_additionalHelpersLayout = KickRentHelpersBinding.bind(additionalHelpersLayout);

            id = R.id.additionalHelpersMaxLayout;
            View additionalHelpersMaxLayout = ViewBindings.findChildViewById(rootView, id);
            if (additionalHelpersMaxLayout == null) {
                break missingId;
            }
            // A second KickRentHelpersBinding, bound from its own found view so that the two
            // helper bindings stay separate.
            KickRentHelpersBinding binding_additionalHelpersMaxLayout = KickRentHelpersBinding.bind(additionalHelpersMaxLayout);

            id = R.id.commandLayout;
            View commandLayout = ViewBindings.findChildViewById(rootView, id);
            if (commandLayout == null) {
                break missingId;
            }
            // Wraps the found commandLayout view; the binding, not the view, is what the field
            // stores.
            ItemAdditionalFunctionalBinding binding_commandLayout = ItemAdditionalFunctionalBinding.bind(commandLayout);

            id = R.id.currentRentSumTV;
            AppCompatTextView currentRentSumTV = ViewBindings.findChildViewById(rootView, id);
            if (currentRentSumTV == null) {
                break missingId;
            }

            id = R.id.objectInfoSharingView;
            // The generic result is cast on assignment, so a view of another class under this id
            // throws ClassCastException rather than returning null.
            ViewObjectInfoCustom objectInfoSharingView = ViewBindings.findChildViewById(rootView, id);
            if (objectInfoSharingView == null) {
                break missingId;
            }

            id = R.id.objectMechanicLockCodeText;
            AppCompatTextView objectMechanicLockCodeText = ViewBindings.findChildViewById(rootView, id);
            if (objectMechanicLockCodeText == null) {
                break missingId;
            }

            id = R.id.objectMechanicLockInfoCard;
            // Stored as a MaterialCardView, so the view with this id must be one.
            MaterialCardView objectMechanicLockInfoCard = ViewBindings.findChildViewById(rootView, id);
            if (objectMechanicLockInfoCard == null) {
                break missingId;
            }

            id = R.id.objectRentStateDebtorCard;
            View objectRentStateDebtorCard = ViewBindings.findChildViewById(rootView, id);
            if (objectRentStateDebtorCard == null) {
                break missingId;
            }
            // Another nested binding, built from the found objectRentStateDebtorCard view.
            KickRentDebtorCardBinding binding_objectRentStateDebtorCard = KickRentDebtorCardBinding.bind(objectRentStateDebtorCard);

            id = R.id.objectRentStateObjectCard;
            // Stored directly as a LinearLayout rather than wrapped, unlike the card views around
            // it.
            LinearLayout objectRentStateObjectCard = ViewBindings.findChildViewById(rootView, id);
            if (objectRentStateObjectCard == null) {
                break missingId;
            }

            id = R.id.objectRentStateRatedBtnLayout;
            LinearLayout objectRentStateRatedBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (objectRentStateRatedBtnLayout == null) {
                break missingId;
            }

            id = R.id.objectTariffInfoCard;
            View objectTariffInfoCard = ViewBindings.findChildViewById(rootView, id);
            if (objectTariffInfoCard == null) {
                break missingId;
            }
            // The fifth and last nested binding; the lookups after it are all direct views.
            KickRentTariffCardBinding binding_objectTariffInfoCard = KickRentTariffCardBinding.bind(objectTariffInfoCard);

            id = R.id.ratedStateGoTakenBtn;
            MaterialButton ratedStateGoTakenBtn = ViewBindings.findChildViewById(rootView, id);
            if (ratedStateGoTakenBtn == null) {
                break missingId;
            }

            id = R.id.ratedStateRentCompleteBnt;
            MaterialButton ratedStateRentCompleteBnt = ViewBindings.findChildViewById(rootView, id);
            if (ratedStateRentCompleteBnt == null) {
                break missingId;
            }

            id = R.id.rentalStateTimerTakenView;
            // The two timer views have different custom types, and each id must carry the matching
            // class.
            RentalStateTimerTakenParkView rentalStateTimerTakenView = ViewBindings.findChildViewById(rootView, id);
            if (rentalStateTimerTakenView == null) {
                break missingId;
            }

            id = R.id.rentalStateTimerView;
            RentalStateTimerView rentalStateTimerView = ViewBindings.findChildViewById(rootView, id);
            if (rentalStateTimerView == null) {
                break missingId;
            }

            id = R.id.rentedMainCommandBnt;
            // The lookup expects a FrameLayout under this id, as the field declares.
            FrameLayout rentedMainCommandBnt = ViewBindings.findChildViewById(rootView, id);
            if (rentedMainCommandBnt == null) {
                break missingId;
            }

            id = R.id.rentedParkStateGoTakenBnt;
            MaterialButton rentedParkStateGoTakenBnt = ViewBindings.findChildViewById(rootView, id);
            if (rentedParkStateGoTakenBnt == null) {
                break missingId;
            }

            id = R.id.rentedParkStateRentCompleteBnt;
            MaterialButton rentedParkStateRentCompleteBnt = ViewBindings.findChildViewById(rootView, id);
            if (rentedParkStateRentCompleteBnt == null) {
                break missingId;
            }

            id = R.id.rentedTakenStateGoParkBnt;
            MaterialButton rentedTakenStateGoParkBnt = ViewBindings.findChildViewById(rootView, id);
            if (rentedTakenStateGoParkBnt == null) {
                break missingId;
            }

            id = R.id.rentedTakenStateRentCompleteBnt;
            MaterialButton rentedTakenStateRentCompleteBnt = ViewBindings.findChildViewById(rootView, id);
            if (rentedTakenStateRentCompleteBnt == null) {
                break missingId;
            }

            id = R.id.reservedStateCancelReserveBnt;
            MaterialButton reservedStateCancelReserveBnt = ViewBindings.findChildViewById(rootView, id);
            if (reservedStateCancelReserveBnt == null) {
                break missingId;
            }

            id = R.id.reservedStateGoRentBnt;
            MaterialButton reservedStateGoRentBnt = ViewBindings.findChildViewById(rootView, id);
            if (reservedStateGoRentBnt == null) {
                break missingId;
            }

            id = R.id.reservedStateHoldDescription;
            AppCompatTextView reservedStateHoldDescription = ViewBindings.findChildViewById(rootView, id);
            if (reservedStateHoldDescription == null) {
                break missingId;
            }

            // The last lookup. Passing it means all 24 required views were found.
            id = R.id.showMoreCommandsBtn;
            MaterialButton showMoreCommandsBtn = ViewBindings.findChildViewById(rootView, id);
            if (showMoreCommandsBtn == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The root cast throws
            // ClassCastException if the view passed in is not a LinearLayout.
            return new RentInfoLayoutKickBinding((LinearLayout) rootView, binding_additionalHelpersLayout, binding_additionalHelpersMaxLayout, binding_commandLayout, currentRentSumTV, objectInfoSharingView, objectMechanicLockCodeText, objectMechanicLockInfoCard, binding_objectRentStateDebtorCard, objectRentStateObjectCard, objectRentStateRatedBtnLayout, binding_objectTariffInfoCard, ratedStateGoTakenBtn, ratedStateRentCompleteBnt, rentalStateTimerTakenView, rentalStateTimerView, rentedMainCommandBnt, rentedParkStateGoTakenBnt, rentedParkStateRentCompleteBnt, rentedTakenStateGoParkBnt, rentedTakenStateRentCompleteBnt, reservedStateCancelReserveBnt, reservedStateGoRentBnt, reservedStateHoldDescription, showMoreCommandsBtn);
        }
        // Reached only through a break, with id holding the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
