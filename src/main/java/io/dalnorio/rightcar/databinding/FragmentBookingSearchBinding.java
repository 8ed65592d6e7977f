/*
 * Binds the views of the fragment_booking_search layout, whose root is a ConstraintLayout, to
 * typed final fields. Both inflate overloads end in bind, and bind can also be given a root that
 * was inflated elsewhere. bind looks up nineteen required children by id in a fixed order, from
 * blankResultIntervals through workingHoursHelper, and throws at the first absent one with its
 * resource name. A returned instance therefore has every field set and non-null, and none of them
 * can be reassigned. The ids mediaGalleryView and toolbarView are also looked up by the
 * booking-main binding, but here toolbarView must be a ToolbarView rather than a
 * ToolbarBookingMainView.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.BlankResultView;
import io.dalnorio.rightcar.presentation.customview.MediaGalleryView;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

public final class FragmentBookingSearchBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the received root to ConstraintLayout, so any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * blankResultIntervals and blankResultObjects are separate BlankResultView fields, each bound to
   * its own id, so the layout must define both.
   */
  @NonNull
  public final BlankResultView blankResultIntervals;

  @NonNull
  public final BlankResultView blankResultObjects;

  @NonNull
  public final AppCompatTextView bookingIntervalsLabel;

  @NonNull
  public final RecyclerView bookingIntervalsRV;

  @NonNull
  public final RecyclerView bookingObjectsRV;

  @NonNull
  public final AppCompatTextView dateLabel;

  @NonNull
  public final MaterialButton dateReset;

  @NonNull
  public final AppCompatTextView dateValue;

  /**
   * goToMapBtn is typed as a MaterialCardView, not a button, so the element with this id must be a
   * MaterialCardView or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final MaterialCardView goToMapBtn;

  @NonNull
  public final MediaGalleryView mediaGalleryView;

  @NonNull
  public final AppCompatTextView objectsCount;

  @NonNull
  public final MaterialButton searchAction;

  @NonNull
  public final MaterialCardView searchMaterialCard;

  @NonNull
  public final AppCompatTextView timeFromLabel;

  @NonNull
  public final AppCompatTextView timeFromValue;

  @NonNull
  public final AppCompatTextView timeToLabel;

  @NonNull
  public final AppCompatTextView timeToValue;

  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final AppCompatTextView workingHoursHelper;

  /**
   * Private; bind calls it only after all nineteen lookups returned non-null views, so the
   * constructor does no checks of its own.
   */
  private FragmentBookingSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlankResultView blankResultIntervals, @NonNull BlankResultView blankResultObjects,
      @NonNull AppCompatTextView bookingIntervalsLabel, @NonNull RecyclerView bookingIntervalsRV,
      @NonNull RecyclerView bookingObjectsRV, @NonNull AppCompatTextView dateLabel,
      @NonNull MaterialButton dateReset, @NonNull AppCompatTextView dateValue,
      @NonNull MaterialCardView goToMapBtn, @NonNull MediaGalleryView mediaGalleryView,
      @NonNull AppCompatTextView objectsCount, @NonNull MaterialButton searchAction,
      @NonNull MaterialCardView searchMaterialCard, @NonNull AppCompatTextView timeFromLabel,
      @NonNull AppCompatTextView timeFromValue, @NonNull AppCompatTextView timeToLabel,
      @NonNull AppCompatTextView timeToValue, @NonNull ToolbarView toolbarView,
      @NonNull AppCompatTextView workingHoursHelper) {
    this.rootView = rootView;
    this.blankResultIntervals = blankResultIntervals;
    this.blankResultObjects = blankResultObjects;
    this.bookingIntervalsLabel = bookingIntervalsLabel;
    this.bookingIntervalsRV = bookingIntervalsRV;
    this.bookingObjectsRV = bookingObjectsRV;
    this.dateLabel = dateLabel;
    this.dateReset = dateReset;
    this.dateValue = dateValue;
    this.goToMapBtn = goToMapBtn;
    this.mediaGalleryView = mediaGalleryView;
    this.objectsCount = objectsCount;
    this.searchAction = searchAction;
    this.searchMaterialCard = searchMaterialCard;
    this.timeFromLabel = timeFromLabel;
    this.timeFromValue = timeFromValue;
    this.timeToLabel = timeToLabel;
    this.timeToValue = timeToValue;
    this.toolbarView = toolbarView;
    this.workingHoursHelper = workingHoursHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens below, and the binding is built
    // from this root either way.
    View root = inflater.inflate(R.layout.fragment_booking_search, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // A null result at any step breaks to the code after this block, so the constructor call at
    // its end runs only when all nineteen views exist.
    missingId: {
      id = R.id.blankResultIntervals;
      BlankResultView blankResultIntervals = ViewBindings.findChildViewById(rootView, id);
      if (blankResultIntervals == null) {
        break missingId;
      }

      id = R.id.blankResultObjects;
      BlankResultView blankResultObjects = ViewBindings.findChildViewById(rootView, id);
      if (blankResultObjects == null) {
        break missingId;
      }

      id = R.id.bookingIntervalsLabel;
      AppCompatTextView bookingIntervalsLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingIntervalsLabel == null) {
        break missingId;
      }

      id = R.id.bookingIntervalsRV;
      RecyclerView bookingIntervalsRV = ViewBindings.findChildViewById(rootView, id);
      if (bookingIntervalsRV == null) {
        break missingId;
      }

      id = R.id.bookingObjectsRV;
      RecyclerView bookingObjectsRV = ViewBindings.findChildViewById(rootView, id);
      if (bookingObjectsRV == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      AppCompatTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateReset;
      MaterialButton dateReset = ViewBindings.findChildViewById(rootView, id);
      if (dateReset == null) {
        break missingId;
      }

      id = R.id.dateValue;
      AppCompatTextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.goToMapBtn;
      MaterialCardView goToMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToMapBtn == null) {
        break missingId;
      }

      id = R.id.mediaGalleryView;
      MediaGalleryView mediaGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (mediaGalleryView == null) {
        break missingId;
      }

      id = R.id.objectsCount;
      AppCompatTextView objectsCount = ViewBindings.findChildViewById(rootView, id);
      if (objectsCount == null) {
        break missingId;
      }

      id = R.id.searchAction;
      MaterialButton searchAction = ViewBindings.findChildViewById(rootView, id);
      if (searchAction == null) {
        break missingId;
      }

      id = R.id.searchMaterialCard;
      MaterialCardView searchMaterialCard = ViewBindings.findChildViewById(rootView, id);
      if (searchMaterialCard == null) {
        break missingId;
      }

      id = R.id.timeFromLabel;
      AppCompatTextView timeFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeFromLabel == null) {
        break missingId;
      }

      id = R.id.timeFromValue;
      AppCompatTextView timeFromValue = ViewBindings.findChildViewById(rootView, id);
      if (timeFromValue == null) {
        break missingId;
      }

      id = R.id.timeToLabel;
      AppCompatTextView timeToLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeToLabel == null) {
        break missingId;
      }

      id = R.id.timeToValue;
      AppCompatTextView timeToValue = ViewBindings.findChildViewById(rootView, id);
      if (timeToValue == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.workingHoursHelper;
      AppCompatTextView workingHoursHelper = ViewBindings.findChildViewById(rootView, id);
      if (workingHoursHelper == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even when every child lookup succeeded.
      return new FragmentBookingSearchBinding((ConstraintLayout) rootView, blankResultIntervals,
          blankResultObjects, bookingIntervalsLabel, bookingIntervalsRV, bookingObjectsRV,
          dateLabel, dateReset, dateValue, goToMapBtn, mediaGalleryView, objectsCount, searchAction,
          searchMaterialCard, timeFromLabel, timeFromValue, timeToLabel, timeToValue, toolbarView,
          workingHoursHelper);
    }
    // Because id is overwritten before each lookup, it holds the first missing view's id; if
    // dateReset and timeToValue are both absent, the chain stops at dateReset and the message ends
    // with id/dateReset.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null keeps callers from ever receiving a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
