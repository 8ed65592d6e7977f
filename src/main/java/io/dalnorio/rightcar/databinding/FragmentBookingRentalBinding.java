/*
 * Binds fragment_booking_rental, whose root is a LinearLayoutCompat, to twenty required children:
 * nine AppCompatTextViews, two MaterialCardViews, two MaterialButtons, two LinearLayoutCompats,
 * and five custom views (MaterialCardAddress, MediaGalleryView, CustomPhotosAddingView,
 * ToolbarView, ViewUserCommentCard). inflate creates the tree and hands it to bind. bind looks the
 * children up in alphabetical order of their id names and stops at the first one that is absent.
 * The private constructor stores the twenty references once, and callers then fill and toggle the
 * views through the public fields.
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
import com.google.android.material.card.MaterialCardView;
import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.CustomPhotosAddingView;
import io.dalnorio.rightcar.presentation.customview.MaterialCardAddress;
import io.dalnorio.rightcar.presentation.customview.MediaGalleryView;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;
import io.dalnorio.rightcar.presentation.customview.ViewUserCommentCard;

/**
 * Holds direct references to the views of the fragment_booking_rental layout.
 */
public final class FragmentBookingRentalBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns the concrete LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView aboutAmountValue;

  /**
   * The MaterialCardView containers are referenced separately from the text views they may hold,
   * so a caller can act on a card directly, for example its visibility, without walking its
   * children.
   */
  @NonNull
  public final MaterialCardView aboutCardLayout;

  @NonNull
  public final AppCompatTextView aboutModelValue;

  @NonNull
  public final AppCompatTextView aboutNumberValue;

  @NonNull
  public final AppCompatTextView aboutTimeEndValue;

  @NonNull
  public final AppCompatTextView aboutTimeStartValue;

  /**
   * Both buttons are only referenced; no listeners or labels are set here, so their behaviour is
   * wired by callers after binding.
   */
  @NonNull
  public final MaterialButton actionMain;

  @NonNull
  public final MaterialButton actionSecondary;

  /**
   * Held with its custom type MaterialCardAddress, so callers can use that class's own methods
   * without casting.
   */
  @NonNull
  public final MaterialCardAddress addressCardView;

  @NonNull
  public final LinearLayoutCompat helpersLayout;

  @NonNull
  public final MediaGalleryView mediaGalleryView;

  @NonNull
  public final MaterialCardView participantsCard;

  @NonNull
  public final AppCompatTextView participantsValue;

  /**
   * Like the other custom views, it is stored as found and is not configured here.
   */
  @NonNull
  public final CustomPhotosAddingView photosAddingView;

  @NonNull
  public final AppCompatTextView ratingLabel;

  @NonNull
  public final AppCompatTextView timerLabel;

  /**
   * Both the timerLayout container and its timerLabel and timerValue texts are kept as separate
   * fields.
   */
  @NonNull
  public final LinearLayoutCompat timerLayout;

  @NonNull
  public final AppCompatTextView timerValue;

  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final ViewUserCommentCard viewUserCommentCard;

  /**
   * The twenty-one parameters follow the field order and the lookup order in bind. timerLabel and
   * timerValue, like the other AppCompatTextView parameters, share one type, so swapping two of
   * them still compiles but binds the wrong views.
   */
  private FragmentBookingRentalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView aboutAmountValue,
      @NonNull MaterialCardView aboutCardLayout,
      @NonNull AppCompatTextView aboutModelValue,
      @NonNull AppCompatTextView aboutNumberValue,
      @NonNull AppCompatTextView aboutTimeEndValue,
      @NonNull AppCompatTextView aboutTimeStartValue,
      @NonNull MaterialButton actionMain,
      @NonNull MaterialButton actionSecondary,
      @NonNull MaterialCardAddress addressCardView,
      @NonNull LinearLayoutCompat helpersLayout,
      @NonNull MediaGalleryView mediaGalleryView,
      @NonNull MaterialCardView participantsCard,
      @NonNull AppCompatTextView participantsValue,
      @NonNull CustomPhotosAddingView photosAddingView,
      @NonNull AppCompatTextView ratingLabel,
      @NonNull AppCompatTextView timerLabel,
      @NonNull LinearLayoutCompat timerLayout,
      @NonNull AppCompatTextView timerValue,
      @NonNull ToolbarView toolbarView,
      @NonNull ViewUserCommentCard viewUserCommentCard) {
    this.rootView = rootView;
    this.aboutAmountValue = aboutAmountValue;
    this.aboutCardLayout = aboutCardLayout;
    this.aboutModelValue = aboutModelValue;
    this.aboutNumberValue = aboutNumberValue;
    this.aboutTimeEndValue = aboutTimeEndValue;
    this.aboutTimeStartValue = aboutTimeStartValue;
    this.actionMain = actionMain;
    this.actionSecondary = actionSecondary;
    this.addressCardView = addressCardView;
    this.helpersLayout = helpersLayout;
    this.mediaGalleryView = mediaGalleryView;
    this.participantsCard = participantsCard;
    this.participantsValue = participantsValue;
    this.photosAddingView = photosAddingView;
    this.ratingLabel = ratingLabel;
    this.timerLabel = timerLabel;
    this.timerLayout = timerLayout;
    this.timerValue = timerValue;
    this.toolbarView = toolbarView;
    this.viewUserCommentCard = viewUserCommentCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentBookingRentalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingRentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here plus the manual addView keeps bind working on the inflated root
    // rather than parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_booking_rental, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingRentalBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so whichever lookup breaks out leaves its own id for the
    // message.
    int id;
    // Traced case: if ratingLabel is missing, the first fourteen lookups, aboutAmountValue through
    // photosAddingView, succeed. The fifteenth breaks out with id set to R.id.ratingLabel, and the
    // last five lookups and the constructor are skipped.
    missingId: {
      id = R.id.aboutAmountValue;
      AppCompatTextView aboutAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (aboutAmountValue == null) {
        break missingId;
      }

      id = R.id.aboutCardLayout;
      MaterialCardView aboutCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutCardLayout == null) {
        break missingId;
      }

      id = R.id.aboutModelValue;
      AppCompatTextView aboutModelValue = ViewBindings.findChildViewById(rootView, id);
      if (aboutModelValue == null) {
        break missingId;
      }

      id = R.id.aboutNumberValue;
      AppCompatTextView aboutNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (aboutNumberValue == null) {
        break missingId;
      }

      id = R.id.aboutTimeEndValue;
      AppCompatTextView aboutTimeEndValue = ViewBindings.findChildViewById(rootView, id);
      if (aboutTimeEndValue == null) {
        break missingId;
      }

      id = R.id.aboutTimeStartValue;
      AppCompatTextView aboutTimeStartValue = ViewBindings.findChildViewById(rootView, id);
      if (aboutTimeStartValue == null) {
        break missingId;
      }

      id = R.id.actionMain;
      MaterialButton actionMain = ViewBindings.findChildViewById(rootView, id);
      if (actionMain == null) {
        break missingId;
      }

      id = R.id.actionSecondary;
      MaterialButton actionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (actionSecondary == null) {
        break missingId;
      }

      id = R.id.addressCardView;
      // findChildViewById is generic, so the cast to MaterialCardAddress happens at this
      // assignment; a view of another class carrying this id would throw ClassCastException here
      // instead of reaching the missing-view path.
      MaterialCardAddress addressCardView = ViewBindings.findChildViewById(rootView, id);
      if (addressCardView == null) {
        break missingId;
      }

      id = R.id.helpersLayout;
      LinearLayoutCompat helpersLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpersLayout == null) {
        break missingId;
      }

      id = R.id.mediaGalleryView;
      MediaGalleryView mediaGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (mediaGalleryView == null) {
        break missingId;
      }

      id = R.id.participantsCard;
      MaterialCardView participantsCard = ViewBindings.findChildViewById(rootView, id);
      if (participantsCard == null) {
        break missingId;
      }

      id = R.id.participantsValue;
      AppCompatTextView participantsValue = ViewBindings.findChildViewById(rootView, id);
      if (participantsValue == null) {
        break missingId;
      }

      id = R.id.photosAddingView;
      CustomPhotosAddingView photosAddingView = ViewBindings.findChildViewById(rootView, id);
      if (photosAddingView == null) {
        break missingId;
      }

      id = R.id.ratingLabel;
      AppCompatTextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.timerLabel;
      AppCompatTextView timerLabel = ViewBindings.findChildViewById(rootView, id);
      if (timerLabel == null) {
        break missingId;
      }

      id = R.id.timerLayout;
      LinearLayoutCompat timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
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

      // The cast assumes the layout root is a LinearLayoutCompat; a different root class throws
      // ClassCastException here.
      return new FragmentBookingRentalBinding((LinearLayoutCompat) rootView, aboutAmountValue, aboutCardLayout, aboutModelValue, aboutNumberValue, aboutTimeEndValue, aboutTimeStartValue, actionMain, actionSecondary, addressCardView, helpersLayout, mediaGalleryView, participantsCard, participantsValue, photosAddingView, ratingLabel, timerLabel, timerLayout, timerValue, toolbarView, viewUserCommentCard);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so a failure reads
    // as, for example, id/ratingLabel rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
