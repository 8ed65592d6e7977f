/*
 * Binds the views of the fragment_booking_create layout to typed final fields, so callers can use
 * them without repeated id lookups. Either inflate overload builds the tree from the layout
 * resource and passes it to bind. bind can also be called directly on a tree that already exists.
 * It resolves twenty required children in a fixed order and throws a NullPointerException with the
 * resource name of the first one it cannot find. Otherwise it passes all of them, with the cast
 * root, to the private constructor.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import io.dalnorio.rightcar.presentation.customview.BlankResultView;
import io.dalnorio.rightcar.presentation.customview.MaterialCardAddress;
import io.dalnorio.rightcar.presentation.customview.MaterialCardSecondary;
import io.dalnorio.rightcar.presentation.customview.MediaGalleryView;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

/**
 * Instances come only from bind, so each public field points to a view that was present under the
 * root when bind ran.
 */
public final class FragmentBookingCreateBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. It is the only field that is not public.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final AppCompatTextView actionHelper;

  @NonNull
  public final MaterialButton actionOpenAboutAs;

  @NonNull
  public final MaterialCardAddress addressCardView;

  @NonNull
  public final BlankResultView blankResultSlots;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final MaterialCardSecondary changeDateCardView;

  @NonNull
  public final LinearLayoutCompat descriptionBlock;

  @NonNull
  public final AppCompatTextView descriptionBlockContent;

  @NonNull
  public final AppCompatTextView descriptionBlockLabel;

  @NonNull
  public final AppCompatTextView helperOpenAboutAs;

  @NonNull
  public final MediaGalleryView mediaGalleryView;

  @NonNull
  public final MaterialCardView otherCard;

  @NonNull
  public final MaterialCardView preferredPaymentCard;

  @NonNull
  public final AppCompatImageView preferredPaymentImage;

  @NonNull
  public final AppCompatTextView selectIntervalLabel;

  @NonNull
  public final RecyclerView selectIntervalRV;

  @NonNull
  public final AppCompatTextView selectSlotLabel;

  @NonNull
  public final RecyclerView selectSlotRV;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * Plain assignment with no validation. The null checks live entirely in bind, which is the only
   * caller.
   */
  private FragmentBookingCreateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton actionBtn, @NonNull AppCompatTextView actionHelper,
      @NonNull MaterialButton actionOpenAboutAs, @NonNull MaterialCardAddress addressCardView,
      @NonNull BlankResultView blankResultSlots, @NonNull ConstraintLayout buttonsLayout,
      @NonNull MaterialCardSecondary changeDateCardView,
      @NonNull LinearLayoutCompat descriptionBlock,
      @NonNull AppCompatTextView descriptionBlockContent,
      @NonNull AppCompatTextView descriptionBlockLabel, @NonNull AppCompatTextView helperOpenAboutAs,
      @NonNull MediaGalleryView mediaGalleryView, @NonNull MaterialCardView otherCard,
      @NonNull MaterialCardView preferredPaymentCard,
      @NonNull AppCompatImageView preferredPaymentImage,
      @NonNull AppCompatTextView selectIntervalLabel, @NonNull RecyclerView selectIntervalRV,
      @NonNull AppCompatTextView selectSlotLabel, @NonNull RecyclerView selectSlotRV,
      @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.actionHelper = actionHelper;
    this.actionOpenAboutAs = actionOpenAboutAs;
    this.addressCardView = addressCardView;
    this.blankResultSlots = blankResultSlots;
    this.buttonsLayout = buttonsLayout;
    this.changeDateCardView = changeDateCardView;
    this.descriptionBlock = descriptionBlock;
    this.descriptionBlockContent = descriptionBlockContent;
    this.descriptionBlockLabel = descriptionBlockLabel;
    this.helperOpenAboutAs = helperOpenAboutAs;
    this.mediaGalleryView = mediaGalleryView;
    this.otherCard = otherCard;
    this.preferredPaymentCard = preferredPaymentCard;
    this.preferredPaymentImage = preferredPaymentImage;
    this.selectIntervalLabel = selectIntervalLabel;
    this.selectIntervalRV = selectIntervalRV;
    this.selectSlotLabel = selectSlotLabel;
    this.selectSlotRV = selectSlotRV;
    this.toolbarView = toolbarView;
  }

  /**
   * Returns the LinearLayoutCompat given to bind, which is the view a fragment would return as its
   * content.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns parent instead of the
    // layout root, and bind would search parent's tree. Passing parent still lets the root's
    // layout params be generated.
    View root = inflater.inflate(R.layout.fragment_booking_create, parent, false);
    // Attaching happens after inflation, by calling addView on parent, so parent must not be null
    // when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Uses the same bind that callers use on existing views, so inflated and existing trees go
    // through identical checks.
    return bind(root);
  }

  @NonNull
  public static FragmentBookingCreateBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block with id left at the failing lookup. The code
    // after the block is reached only in that case, because a full pass returns inside.
    missingId: {
      // Lookups follow alphabetical field order. When several views are missing, the error names
      // the one that comes first in this order, for example actionBtn if it is among them.
      id = R.id.actionBtn;
      // findChildViewById returns null rather than throwing when no child carries the id, which is
      // what the following check relies on.
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.actionHelper;
      AppCompatTextView actionHelper = ViewBindings.findChildViewById(rootView, id);
      if (actionHelper == null) {
        break missingId;
      }

      id = R.id.actionOpenAboutAs;
      MaterialButton actionOpenAboutAs = ViewBindings.findChildViewById(rootView, id);
      if (actionOpenAboutAs == null) {
        break missingId;
      }

      id = R.id.addressCardView;
      MaterialCardAddress addressCardView = ViewBindings.findChildViewById(rootView, id);
      if (addressCardView == null) {
        break missingId;
      }

      id = R.id.blankResultSlots;
      BlankResultView blankResultSlots = ViewBindings.findChildViewById(rootView, id);
      if (blankResultSlots == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.changeDateCardView;
      MaterialCardSecondary changeDateCardView = ViewBindings.findChildViewById(rootView, id);
      if (changeDateCardView == null) {
        break missingId;
      }

      id = R.id.descriptionBlock;
      LinearLayoutCompat descriptionBlock = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBlock == null) {
        break missingId;
      }

      id = R.id.descriptionBlockContent;
      AppCompatTextView descriptionBlockContent = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBlockContent == null) {
        break missingId;
      }

      id = R.id.descriptionBlockLabel;
      AppCompatTextView descriptionBlockLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBlockLabel == null) {
        break missingId;
      }

      id = R.id.helperOpenAboutAs;
      AppCompatTextView helperOpenAboutAs = ViewBindings.findChildViewById(rootView, id);
      if (helperOpenAboutAs == null) {
        break missingId;
      }

      id = R.id.mediaGalleryView;
      MediaGalleryView mediaGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (mediaGalleryView == null) {
        break missingId;
      }

      id = R.id.otherCard;
      MaterialCardView otherCard = ViewBindings.findChildViewById(rootView, id);
      if (otherCard == null) {
        break missingId;
      }

      id = R.id.preferredPaymentCard;
      MaterialCardView preferredPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (preferredPaymentCard == null) {
        break missingId;
      }

      id = R.id.preferredPaymentImage;
      AppCompatImageView preferredPaymentImage = ViewBindings.findChildViewById(rootView, id);
      if (preferredPaymentImage == null) {
        break missingId;
      }

      id = R.id.selectIntervalLabel;
      AppCompatTextView selectIntervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectIntervalLabel == null) {
        break missingId;
      }

      id = R.id.selectIntervalRV;
      RecyclerView selectIntervalRV = ViewBindings.findChildViewById(rootView, id);
      if (selectIntervalRV == null) {
        break missingId;
      }

      id = R.id.selectSlotLabel;
      AppCompatTextView selectSlotLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectSlotLabel == null) {
        break missingId;
      }

      id = R.id.selectSlotRV;
      RecyclerView selectSlotRV = ViewBindings.findChildViewById(rootView, id);
      if (selectSlotRV == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      // Last lookup. Reaching the return below means all twenty ids were found under rootView.
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A root of another type can pass every check
      // above and still fail at this line with ClassCastException.
      return new FragmentBookingCreateBinding((LinearLayoutCompat) rootView, actionBtn,
          actionHelper, actionOpenAboutAs, addressCardView, blankResultSlots, buttonsLayout,
          changeDateCardView, descriptionBlock, descriptionBlockContent, descriptionBlockLabel,
          helperOpenAboutAs, mediaGalleryView, otherCard, preferredPaymentCard, preferredPaymentImage,
          selectIntervalLabel, selectIntervalRV, selectSlotLabel, selectSlotRV, toolbarView);
    }
    // If, say, selectSlotRV is missing, id still holds R.id.selectSlotRV when the block is left,
    // and getResourceName gives a name of the form package:id/selectSlotRV for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an exception at bind time, not later, so a layout missing any of the
    // twenty views cannot produce a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
