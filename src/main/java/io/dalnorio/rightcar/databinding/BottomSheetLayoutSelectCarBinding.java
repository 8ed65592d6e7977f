/*
 * Holds direct references to the views of the select-car bottom sheet layout, found once when the
 * binding is created. inflate builds the view tree and hands it to bind, which looks up each
 * required child by ID in a fixed order. The first view not found ends the lookup and is reported
 * by resource name in a NullPointerException. When all views are found, the private constructor
 * stores them in final fields, so a binding object exists only with every field set. The root
 * LinearLayoutCompat is reachable through both getRoot and the root field, which refer to the same
 * object.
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

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ObjectInfoCarView;

public final class BottomSheetLayoutSelectCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout additionalLayout;

  @NonNull
  public final MaterialButton btnObjectRegistrationStart;

  @NonNull
  public final MaterialButton btnObjectReserveStart;

  @NonNull
  public final MaterialButton btnObjectTariffConstructorStart;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ObjectInfoCarView objectInfoCarView;

  @NonNull
  public final MaterialCardView objectMainInfoCard;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not found by a child lookup: bind fills it by casting the layout root itself.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final MaterialCardView routeByAddressCard;

  @NonNull
  public final AppCompatTextView routeByAddressCardAddress;

  @NonNull
  public final AppCompatImageView routeByAddressCardChevronImage;

  @NonNull
  public final ConstraintLayout routeByAddressCardInnerRoot;

  @NonNull
  public final AppCompatTextView routeByAddressCardLabel;

  @NonNull
  public final AppCompatImageView swipeIcon;

  @NonNull
  public final AppCompatTextView tariffsLabel;

  @NonNull
  public final RecyclerView tariffsRV;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BottomSheetLayoutSelectCarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout additionalLayout,
      @NonNull MaterialButton btnObjectRegistrationStart,
      @NonNull MaterialButton btnObjectReserveStart,
      @NonNull MaterialButton btnObjectTariffConstructorStart,
      @NonNull ConstraintLayout contentLayout, @NonNull ObjectInfoCarView objectInfoCarView,
      @NonNull MaterialCardView objectMainInfoCard, @NonNull ProgressBar progressBar,
      @NonNull LinearLayoutCompat root, @NonNull MaterialCardView routeByAddressCard,
      @NonNull AppCompatTextView routeByAddressCardAddress,
      @NonNull AppCompatImageView routeByAddressCardChevronImage,
      @NonNull ConstraintLayout routeByAddressCardInnerRoot,
      @NonNull AppCompatTextView routeByAddressCardLabel, @NonNull AppCompatImageView swipeIcon,
      @NonNull AppCompatTextView tariffsLabel, @NonNull RecyclerView tariffsRV) {
    this.rootView = rootView;
    this.additionalLayout = additionalLayout;
    this.btnObjectRegistrationStart = btnObjectRegistrationStart;
    this.btnObjectReserveStart = btnObjectReserveStart;
    this.btnObjectTariffConstructorStart = btnObjectTariffConstructorStart;
    this.contentLayout = contentLayout;
    this.objectInfoCarView = objectInfoCarView;
    this.objectMainInfoCard = objectMainInfoCard;
    this.progressBar = progressBar;
    this.root = root;
    this.routeByAddressCard = routeByAddressCard;
    this.routeByAddressCardAddress = routeByAddressCardAddress;
    this.routeByAddressCardChevronImage = routeByAddressCardChevronImage;
    this.routeByAddressCardInnerRoot = routeByAddressCardInnerRoot;
    this.routeByAddressCardLabel = routeByAddressCardLabel;
    this.swipeIcon = swipeIcon;
    this.tariffsLabel = tariffsLabel;
    this.tariffsRV = tariffsRV;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutSelectCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters from a container are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutSelectCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards, so the binding wraps the
    // inflated root rather than the parent; parent must be non-null when attachToParent is true,
    // or addView fails.
    View root = inflater.inflate(R.layout.bottom_sheet_layout_select_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants include all sixteen IDs and which is itself a
   * LinearLayoutCompat; it inflates nothing, so it can wrap a view tree built elsewhere.
   */
  @NonNull
  public static BottomSheetLayoutSelectCarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Labeled block: any break skips the return and falls to the error path with id still holding
    // the ID that was not found; the lookups run in the order shown, so when two views are missing
    // only the earlier one is reported.
    missingId: {
      id = R.id.additionalLayout;
      // A view with the right ID but the wrong type fails with ClassCastException at this
      // assignment rather than reaching the missing-view error.
      ConstraintLayout additionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalLayout == null) {
        break missingId;
      }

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

      id = R.id.btnObjectTariffConstructorStart;
      MaterialButton btnObjectTariffConstructorStart = ViewBindings.findChildViewById(rootView, id);
      if (btnObjectTariffConstructorStart == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.objectInfoCarView;
      ObjectInfoCarView objectInfoCarView = ViewBindings.findChildViewById(rootView, id);
      if (objectInfoCarView == null) {
        break missingId;
      }

      id = R.id.objectMainInfoCard;
      MaterialCardView objectMainInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (objectMainInfoCard == null) {
        break missingId;
      }

      // The field is named progressBar but the resource ID is progress_bar; renaming the ID in the
      // layout requires changing this line.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a layout whose root is not a LinearLayoutCompat
      // fails here with ClassCastException instead of the missing-view error.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.routeByAddressCard;
      MaterialCardView routeByAddressCard = ViewBindings.findChildViewById(rootView, id);
      if (routeByAddressCard == null) {
        break missingId;
      }

      id = R.id.routeByAddressCardAddress;
      AppCompatTextView routeByAddressCardAddress = ViewBindings.findChildViewById(rootView, id);
      if (routeByAddressCardAddress == null) {
        break missingId;
      }

      id = R.id.routeByAddressCardChevronImage;
      AppCompatImageView routeByAddressCardChevronImage = ViewBindings.findChildViewById(rootView, id);
      if (routeByAddressCardChevronImage == null) {
        break missingId;
      }

      id = R.id.routeByAddressCardInnerRoot;
      ConstraintLayout routeByAddressCardInnerRoot = ViewBindings.findChildViewById(rootView, id);
      if (routeByAddressCardInnerRoot == null) {
        break missingId;
      }

      id = R.id.routeByAddressCardLabel;
      AppCompatTextView routeByAddressCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (routeByAddressCardLabel == null) {
        break missingId;
      }

      id = R.id.swipeIcon;
      AppCompatImageView swipeIcon = ViewBindings.findChildViewById(rootView, id);
      if (swipeIcon == null) {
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

      // Reached only when all sixteen lookups succeeded.
      return new BottomSheetLayoutSelectCarBinding((LinearLayoutCompat) rootView, additionalLayout,
          btnObjectRegistrationStart, btnObjectReserveStart, btnObjectTariffConstructorStart,
          contentLayout, objectInfoCarView, objectMainInfoCard, progressBar, root,
          routeByAddressCard, routeByAddressCardAddress, routeByAddressCardChevronImage,
          routeByAddressCardInnerRoot, routeByAddressCardLabel, swipeIcon, tariffsLabel, tariffsRV);
    }
    // The message gives the full resource name, e.g. "io.dalnorio.rightcar:id/swipeIcon" when
    // swipeIcon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
