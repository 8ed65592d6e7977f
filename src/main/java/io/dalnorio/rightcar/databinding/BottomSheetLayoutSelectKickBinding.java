/*
 * Inflates or wraps the bottom_sheet_layout_select_kick layout: a NestedScrollView holding reserve
 * and registration buttons, insurance card controls, a model info card, a custom object info view,
 * a progress bar, subscription layouts and a tariff list. Three included layouts are exposed as
 * nested bindings rather than Views. inflate passes the new tree to bind, which resolves all
 * seventeen entries in declaration order and binds each include as soon as its root is found. It
 * stops at the first absent view with a NullPointerException, and only a complete set reaches the
 * private constructor.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ViewObjectInfoCustom;

/**
 * Binding for bottom_sheet_layout_select_kick.
 */
public final class BottomSheetLayoutSelectKickBinding implements ViewBinding {
    /**
     * The root is typed as NestedScrollView. bind casts to it, so a top element of a different
     * type fails with ClassCastException.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Both action buttons are non-null on any built binding. Nothing here touches their
     * visibility, so whether they are shown is up to the caller.
     */
    @NonNull
    public final MaterialButton btnObjectRegistrationStart;

    @NonNull
    public final MaterialButton btnObjectReserveStart;

    /**
     * Binding for an included layout, built in bind from the include's root view. The included
     * layout's own views are reached through this object.
     */
    @NonNull
    public final ObjectInfoGoBackToListBinding goBackToObjectsListBtn;

    /**
     * Each insurance view is looked up from the root, not from insuranceCard.
     */
    @NonNull
    public final MaterialCardView insuranceCard;

    @NonNull
    public final AppCompatTextView insuranceCheckMore;

    @NonNull
    public final AppCompatTextView insuranceCost;

    @NonNull
    public final AppCompatTextView insuranceLabel;

    @NonNull
    public final SwitchMaterial insuranceSwitch;

    @NonNull
    public final MaterialButton modelInfoButton;

    @NonNull
    public final MaterialCardView modelInfoCard;

    /**
     * Custom view from the presentation.customview package. The lookup's generic result is cast to
     * this type, so a different view class under this id throws ClassCastException inside bind.
     */
    @NonNull
    public final ViewObjectInfoCustom objectInfoSharingView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Both subscription layouts are nested bindings, while subscriptionContentLayout is held only
     * as a LinearLayout.
     */
    @NonNull
    public final KickSubscriptionActiveBinding subscriptionActiveLayout;

    @NonNull
    public final LinearLayout subscriptionContentLayout;

    @NonNull
    public final KickSubscriptionForBuyBinding subscriptionForBuyLayout;

    @NonNull
    public final AppCompatTextView tariffsLabel;

    /**
     * This class attaches no adapter, so the caller sets up tariffsRV.
     */
    @NonNull
    public final RecyclerView tariffsRV;

    private BottomSheetLayoutSelectKickBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnObjectRegistrationStart, @NonNull MaterialButton btnObjectReserveStart, @NonNull ObjectInfoGoBackToListBinding goBackToObjectsListBtn, @NonNull MaterialCardView insuranceCard, @NonNull AppCompatTextView insuranceCheckMore, @NonNull AppCompatTextView insuranceCost, @NonNull AppCompatTextView insuranceLabel, @NonNull SwitchMaterial insuranceSwitch, @NonNull MaterialButton modelInfoButton, @NonNull MaterialCardView modelInfoCard, @NonNull ViewObjectInfoCustom objectInfoSharingView, @NonNull ProgressBar progressBar, @NonNull KickSubscriptionActiveBinding subscriptionActiveLayout, @NonNull LinearLayout subscriptionContentLayout, @NonNull KickSubscriptionForBuyBinding subscriptionForBuyLayout, @NonNull AppCompatTextView tariffsLabel, @NonNull RecyclerView tariffsRV) {
        this.rootView = rootView;
        this.btnObjectRegistrationStart = btnObjectRegistrationStart;
        this.btnObjectReserveStart = btnObjectReserveStart;
        this.goBackToObjectsListBtn = goBackToObjectsListBtn;
        this.insuranceCard = insuranceCard;
        this.insuranceCheckMore = insuranceCheckMore;
        this.insuranceCost = insuranceCost;
        this.insuranceLabel = insuranceLabel;
        this.insuranceSwitch = insuranceSwitch;
        this.modelInfoButton = modelInfoButton;
        this.modelInfoCard = modelInfoCard;
        this.objectInfoSharingView = objectInfoSharingView;
        this.progressBar = progressBar;
        this.subscriptionActiveLayout = subscriptionActiveLayout;
        this.subscriptionContentLayout = subscriptionContentLayout;
        this.subscriptionForBuyLayout = subscriptionForBuyLayout;
        this.tariffsLabel = tariffsLabel;
        this.tariffsRV = tariffsRV;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetLayoutSelectKickBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false, so the sheet content is created detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetLayoutSelectKickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the NestedScrollView itself, which the cast in
        // bind needs. Passing the parent still lets its layout params apply.
        View root = inflater.inflate(R.layout.bottom_sheet_layout_select_kick, parent, false);
        // Attaching here needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetLayoutSelectKickBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The seventeen lookups share id, and each overwrites it before searching, so after a
        // break it names the view that failed. Example: with insuranceCost and tariffsRV both
        // missing, the search stops at insuranceCost after goBackToObjectsListBtn has already been
        // bound, and tariffsRV is never reported.
        missingId: {
            id = R.id.btnObjectRegistrationStart;
            MaterialButton btnObjectRegistrationStart = ViewBindings.findChildViewById(rootView, id);
            if (btnObjectRegistrationStart == null) {
                break missingId;
            }

            id = R.id.btnObjectReserveStart;
            MaterialButton btnObjectReserveStart = ViewBindings.findChildViewById(rootView, id);
            if (btnObjectReserveStart == null) {
                break missingId;
            }

            id = R.id.goBackToObjectsListBtn;
            View goBackToObjectsListBtn = ViewBindings.findChildViewById(rootView, id);
            if (goBackToObjectsListBtn == null) {
                break missingId;
            }
            // The nested bind runs right away, before insuranceCard is searched. A failure inside
            // the included layout is therefore raised first, even if later views here are missing
            // too, and that exception is not routed through the missingId block.
            ObjectInfoGoBackToListBinding binding_goBackToObjectsListBtn = ObjectInfoGoBackToListBinding.bind(goBackToObjectsListBtn);

            id = R.id.insuranceCard;
            MaterialCardView insuranceCard = ViewBindings.findChildViewById(rootView, id);
            if (insuranceCard == null) {
                break missingId;
            }

            id = R.id.insuranceCheckMore;
            AppCompatTextView insuranceCheckMore = ViewBindings.findChildViewById(rootView, id);
            if (insuranceCheckMore == null) {
                break missingId;
            }

            id = R.id.insuranceCost;
            AppCompatTextView insuranceCost = ViewBindings.findChildViewById(rootView, id);
            if (insuranceCost == null) {
                break missingId;
            }

            id = R.id.insuranceLabel;
            AppCompatTextView insuranceLabel = ViewBindings.findChildViewById(rootView, id);
            if (insuranceLabel == null) {
                break missingId;
            }

            id = R.id.insuranceSwitch;
            SwitchMaterial insuranceSwitch = ViewBindings.findChildViewById(rootView, id);
            if (insuranceSwitch == null) {
                break missingId;
            }

            id = R.id.modelInfoButton;
            MaterialButton modelInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (modelInfoButton == null) {
                break missingId;
            }

            id = R.id.modelInfoCard;
            MaterialCardView modelInfoCard = ViewBindings.findChildViewById(rootView, id);
            if (modelInfoCard == null) {
                break missingId;
            }

            id = R.id.objectInfoSharingView;
            ViewObjectInfoCustom objectInfoSharingView = ViewBindings.findChildViewById(rootView, id);
            if (objectInfoSharingView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.subscriptionActiveLayout;
            View subscriptionActiveLayout = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionActiveLayout == null) {
                break missingId;
            }
            // The active subscription include is bound immediately in the same way. An error here
            // comes before the checks of subscriptionContentLayout and every view after it.
            KickSubscriptionActiveBinding binding_subscriptionActiveLayout = KickSubscriptionActiveBinding.bind(subscriptionActiveLayout);

            id = R.id.subscriptionContentLayout;
            LinearLayout subscriptionContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionContentLayout == null) {
                break missingId;
            }

            id = R.id.subscriptionForBuyLayout;
            View subscriptionForBuyLayout = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionForBuyLayout == null) {
                break missingId;
            }
            // Third and last nested bind. Only tariffsLabel and tariffsRV remain to be checked
            // after it.
            KickSubscriptionForBuyBinding binding_subscriptionForBuyLayout = KickSubscriptionForBuyBinding.bind(subscriptionForBuyLayout);

            id = R.id.tariffsLabel;
            AppCompatTextView tariffsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tariffsLabel == null) {
                break missingId;
            }

            id = R.id.tariffsRV;
            RecyclerView tariffsRV = ViewBindings.findChildViewById(rootView, id);
            if (tariffsRV == null) {
                break missingId;
            }

            // The arguments are positional and several share a type, such as the insurance text
            // views. Reordering them would still compile but would swap fields.
            return new BottomSheetLayoutSelectKickBinding((NestedScrollView) rootView, btnObjectRegistrationStart, btnObjectReserveStart, binding_goBackToObjectsListBtn, insuranceCard, insuranceCheckMore, insuranceCost, insuranceLabel, insuranceSwitch, modelInfoButton, modelInfoCard, objectInfoSharingView, progressBar, binding_subscriptionActiveLayout, subscriptionContentLayout, binding_subscriptionForBuyLayout, tariffsLabel, tariffsRV);
        }
        // Reached only through a break from a direct lookup. getResourceName converts the saved id
        // to its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
