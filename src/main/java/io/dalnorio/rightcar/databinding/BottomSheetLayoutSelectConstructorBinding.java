/*
 * Gives typed access to the views of the bottom_sheet_layout_select_constructor layout, whose root
 * is a LinearLayoutCompat. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up each required child by id and binds the two included sub-layouts through their own
 * binding classes. Only after all of that does it call the private constructor. If any lookup
 * fails, bind stops there and throws a NullPointerException naming the missing id, so a caller
 * gets either a binding with every reference filled or no binding at all.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.MaterialCardAddress;
import io.dalnorio.rightcar.presentation.customview.ViewObjectInfoCustom;

/**
 * Every public field is non-null once an instance exists, because the private constructor is
 * called from bind alone, after each lookup has passed its null check.
 */
public final class BottomSheetLayoutSelectConstructorBinding implements ViewBinding {
  /**
   * Holds the top view of the inflated tree and is exposed through getRoot. The public field root
   * refers to the same object.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout additionalLayout;

  @NonNull
  public final MaterialCardAddress addressCardView;

  @NonNull
  public final MaterialButton btnObjectReserveStart;

  @NonNull
  public final ConstraintLayout fullContentLayout;

  @NonNull
  public final MaterialCardView goBackToObjectsListBtn;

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
  public final ConstraintLayout mainContentLayout;

  @NonNull
  public final AppCompatImageView mainContentSwipeView;

  @NonNull
  public final MaterialButton modelInfoButton;

  @NonNull
  public final LinearLayoutCompat modelInfoLayout;

  @NonNull
  public final ViewObjectInfoCustom objectInfoSharingView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the same object as rootView. bind casts the view it was given instead of looking
   * this one up, so this is the top-level LinearLayoutCompat itself, not one of its children.
   */
  @NonNull
  public final LinearLayoutCompat root;

  /**
   * Binding for an included layout. It is built by passing the view found under
   * subscriptionActiveLayout to that class's own bind, so the included layout's children are
   * reached through this object, not through fields here.
   */
  @NonNull
  public final ObjectSelectedInfoSubscriptionActiveBinding subscriptionActiveLayout;

  @NonNull
  public final ConstraintLayout subscriptionContentLayout;

  /**
   * Built the same way as subscriptionActiveLayout, from the view found under the
   * subscriptionForBuyLayout id.
   */
  @NonNull
  public final ObjectSelectedInfoSubscriptionForBuyBinding subscriptionForBuyLayout;

  @NonNull
  public final ConstraintLayout subscriptionInfoLayout;

  @NonNull
  public final AppCompatTextView tariffsLabel;

  @NonNull
  public final RecyclerView tariffsRV;

  /**
   * Only stores references and does no lookups or checks. That is why bind must validate every
   * argument before calling it.
   */
  private BottomSheetLayoutSelectConstructorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout additionalLayout, @NonNull MaterialCardAddress addressCardView,
      @NonNull MaterialButton btnObjectReserveStart, @NonNull ConstraintLayout fullContentLayout,
      @NonNull MaterialCardView goBackToObjectsListBtn, @NonNull MaterialCardView insuranceCard,
      @NonNull AppCompatTextView insuranceCheckMore, @NonNull AppCompatTextView insuranceCost,
      @NonNull AppCompatTextView insuranceLabel, @NonNull SwitchMaterial insuranceSwitch,
      @NonNull ConstraintLayout mainContentLayout, @NonNull AppCompatImageView mainContentSwipeView,
      @NonNull MaterialButton modelInfoButton, @NonNull LinearLayoutCompat modelInfoLayout,
      @NonNull ViewObjectInfoCustom objectInfoSharingView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayoutCompat root,
      @NonNull ObjectSelectedInfoSubscriptionActiveBinding subscriptionActiveLayout,
      @NonNull ConstraintLayout subscriptionContentLayout,
      @NonNull ObjectSelectedInfoSubscriptionForBuyBinding subscriptionForBuyLayout,
      @NonNull ConstraintLayout subscriptionInfoLayout, @NonNull AppCompatTextView tariffsLabel,
      @NonNull RecyclerView tariffsRV) {
    this.rootView = rootView;
    this.additionalLayout = additionalLayout;
    this.addressCardView = addressCardView;
    this.btnObjectReserveStart = btnObjectReserveStart;
    this.fullContentLayout = fullContentLayout;
    this.goBackToObjectsListBtn = goBackToObjectsListBtn;
    this.insuranceCard = insuranceCard;
    this.insuranceCheckMore = insuranceCheckMore;
    this.insuranceCost = insuranceCost;
    this.insuranceLabel = insuranceLabel;
    this.insuranceSwitch = insuranceSwitch;
    this.mainContentLayout = mainContentLayout;
    this.mainContentSwipeView = mainContentSwipeView;
    this.modelInfoButton = modelInfoButton;
    this.modelInfoLayout = modelInfoLayout;
    this.objectInfoSharingView = objectInfoSharingView;
    this.progressBar = progressBar;
    this.root = root;
    this.subscriptionActiveLayout = subscriptionActiveLayout;
    this.subscriptionContentLayout = subscriptionContentLayout;
    this.subscriptionForBuyLayout = subscriptionForBuyLayout;
    this.subscriptionInfoLayout = subscriptionInfoLayout;
    this.tariffsLabel = tariffsLabel;
    this.tariffsRV = tariffsRV;
  }

  /**
   * Returns the LinearLayoutCompat that was passed to bind, which is the view a caller adds to a
   * container or hands to a bottom sheet.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The caller must add getRoot() to a container
   * itself, and the root's layout_ attributes have no parent to be resolved against.
   */
  @NonNull
  public static BottomSheetLayoutSelectConstructorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutSelectConstructorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. With true, LayoutInflater would return parent
    // instead of the layout's own root, and bind would then search the wrong tree. parent is still
    // passed so that layout params from the root's layout_ attributes are generated for it.
    View root = inflater.inflate(R.layout.bottom_sheet_layout_select_constructor, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutSelectConstructorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just tried,
    // so the code after the block knows which view was absent. A full successful pass returns from
    // inside the block and never reaches that code.
    missingId: {
      // Lookups run in alphabetical order of field name. If several views are absent, only the
      // first one in this order is reported.
      id = R.id.additionalLayout;
      // findChildViewById searches the children of rootView, not rootView itself, and gives null
      // when no view there has the id.
      ConstraintLayout additionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalLayout == null) {
        break missingId;
      }

      id = R.id.addressCardView;
      MaterialCardAddress addressCardView = ViewBindings.findChildViewById(rootView, id);
      if (addressCardView == null) {
        break missingId;
      }

      id = R.id.btnObjectReserveStart;
      MaterialButton btnObjectReserveStart = ViewBindings.findChildViewById(rootView, id);
      if (btnObjectReserveStart == null) {
        break missingId;
      }

      id = R.id.fullContentLayout;
      ConstraintLayout fullContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullContentLayout == null) {
        break missingId;
      }

      id = R.id.goBackToObjectsListBtn;
      MaterialCardView goBackToObjectsListBtn = ViewBindings.findChildViewById(rootView, id);
      if (goBackToObjectsListBtn == null) {
        break missingId;
      }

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

      id = R.id.mainContentLayout;
      ConstraintLayout mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.mainContentSwipeView;
      AppCompatImageView mainContentSwipeView = ViewBindings.findChildViewById(rootView, id);
      if (mainContentSwipeView == null) {
        break missingId;
      }

      id = R.id.modelInfoButton;
      MaterialButton modelInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (modelInfoButton == null) {
        break missingId;
      }

      id = R.id.modelInfoLayout;
      LinearLayoutCompat modelInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (modelInfoLayout == null) {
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

      // Uses a cast rather than a lookup. A rootView that is not a LinearLayoutCompat fails here
      // with ClassCastException, after the earlier lookups have already passed.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.subscriptionActiveLayout;
      // Found as a plain View because it is the root of an included layout. The nested binding
      // resolves its inner views next.
      View subscriptionActiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionActiveLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here. If a view inside the included
      // layout is missing, that class throws first and the later ids in this method are never
      // checked.
      ObjectSelectedInfoSubscriptionActiveBinding binding_subscriptionActiveLayout = ObjectSelectedInfoSubscriptionActiveBinding.bind(subscriptionActiveLayout);

      id = R.id.subscriptionContentLayout;
      ConstraintLayout subscriptionContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionContentLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionForBuyLayout;
      View subscriptionForBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionForBuyLayout == null) {
        break missingId;
      }
      // Same pattern as subscriptionActiveLayout. A failure inside this included layout is
      // reported by the nested class with its own id.
      ObjectSelectedInfoSubscriptionForBuyBinding binding_subscriptionForBuyLayout = ObjectSelectedInfoSubscriptionForBuyBinding.bind(subscriptionForBuyLayout);

      id = R.id.subscriptionInfoLayout;
      ConstraintLayout subscriptionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoLayout == null) {
        break missingId;
      }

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

      // rootView is passed twice in effect, once as rootView and once as root, so both fields
      // point to one object.
      return new BottomSheetLayoutSelectConstructorBinding((LinearLayoutCompat) rootView,
          additionalLayout, addressCardView, btnObjectReserveStart, fullContentLayout,
          goBackToObjectsListBtn, insuranceCard, insuranceCheckMore, insuranceCost, insuranceLabel,
          insuranceSwitch, mainContentLayout, mainContentSwipeView, modelInfoButton, modelInfoLayout,
          objectInfoSharingView, progressBar, root, binding_subscriptionActiveLayout,
          subscriptionContentLayout, binding_subscriptionForBuyLayout, subscriptionInfoLayout,
          tariffsLabel, tariffsRV);
    }
    // getResourceName turns the int id into a string of the form package:type/entry. For example,
    // if insuranceCard were absent, id would still hold R.id.insuranceCard and the message would
    // end in id/insuranceCard.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the result of bind or inflate never needs a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
