/*
 * Binds the views of the fragment_booking_main layout to typed final fields, so callers reach them
 * without their own findViewById calls. Both inflate overloads end in bind, and bind can also be
 * given a root that was inflated elsewhere. bind looks up thirteen required children by id in a
 * fixed order and stops at the first one that is absent, throwing with that view's resource name.
 * An instance exists only when every lookup succeeded, so every public field is non-null and stays
 * fixed for the binding's lifetime.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.BlankResultView;
import io.dalnorio.rightcar.presentation.customview.MediaGalleryView;
import io.dalnorio.rightcar.presentation.customview.ToolbarBookingMainView;

public final class FragmentBookingMainBinding implements ViewBinding {
  /**
   * Top-level view of the layout, reached only through getRoot; bind casts the incoming root to
   * LinearLayoutCompat, so it must be the layout's outermost element.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BlankResultView blankResultBookings;

  @NonNull
  public final MaterialCardView bookingsLayoutCard;

  @NonNull
  public final MaterialButton bookingsViewAll;

  @NonNull
  public final MediaGalleryView mediaGalleryView;

  @NonNull
  public final AppCompatTextView myBookingsLabel;

  @NonNull
  public final RecyclerView myBookingsRV;

  @NonNull
  public final MaterialButton regionBtn;

  @NonNull
  public final AppCompatTextView regionLabel;

  @NonNull
  public final MaterialButton searchBtn;

  @NonNull
  public final AppCompatTextView searchLabel;

  @NonNull
  public final MaterialCardView searchLayoutCard;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ToolbarBookingMainView toolbarView;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after all
   * thirteen lookups have returned non-null views.
   */
  private FragmentBookingMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BlankResultView blankResultBookings, @NonNull MaterialCardView bookingsLayoutCard,
      @NonNull MaterialButton bookingsViewAll, @NonNull MediaGalleryView mediaGalleryView,
      @NonNull AppCompatTextView myBookingsLabel, @NonNull RecyclerView myBookingsRV,
      @NonNull MaterialButton regionBtn, @NonNull AppCompatTextView regionLabel,
      @NonNull MaterialButton searchBtn, @NonNull AppCompatTextView searchLabel,
      @NonNull MaterialCardView searchLayoutCard, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ToolbarBookingMainView toolbarView) {
    this.rootView = rootView;
    this.blankResultBookings = blankResultBookings;
    this.bookingsLayoutCard = bookingsLayoutCard;
    this.bookingsViewAll = bookingsViewAll;
    this.mediaGalleryView = mediaGalleryView;
    this.myBookingsLabel = myBookingsLabel;
    this.myBookingsRV = myBookingsRV;
    this.regionBtn = regionBtn;
    this.regionLabel = regionLabel;
    this.searchBtn = searchBtn;
    this.searchLabel = searchLabel;
    this.searchLayoutCard = searchLayoutCard;
    this.swipeRefresh = swipeRefresh;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params and
    // attaching is done by hand below; the binding is built from this root either way.
    View root = inflater.inflate(R.layout.fragment_booking_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // A null result at any step breaks out of this labeled block to the exception code after it,
    // which skips the constructor call; reaching the return means all thirteen views were found.
    missingId: {
      id = R.id.blankResultBookings;
      BlankResultView blankResultBookings = ViewBindings.findChildViewById(rootView, id);
      if (blankResultBookings == null) {
        break missingId;
      }

      id = R.id.bookingsLayoutCard;
      MaterialCardView bookingsLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (bookingsLayoutCard == null) {
        break missingId;
      }

      id = R.id.bookingsViewAll;
      MaterialButton bookingsViewAll = ViewBindings.findChildViewById(rootView, id);
      if (bookingsViewAll == null) {
        break missingId;
      }

      id = R.id.mediaGalleryView;
      MediaGalleryView mediaGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (mediaGalleryView == null) {
        break missingId;
      }

      id = R.id.myBookingsLabel;
      AppCompatTextView myBookingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (myBookingsLabel == null) {
        break missingId;
      }

      id = R.id.myBookingsRV;
      RecyclerView myBookingsRV = ViewBindings.findChildViewById(rootView, id);
      if (myBookingsRV == null) {
        break missingId;
      }

      id = R.id.regionBtn;
      MaterialButton regionBtn = ViewBindings.findChildViewById(rootView, id);
      if (regionBtn == null) {
        break missingId;
      }

      id = R.id.regionLabel;
      AppCompatTextView regionLabel = ViewBindings.findChildViewById(rootView, id);
      if (regionLabel == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      MaterialButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchLabel;
      AppCompatTextView searchLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchLabel == null) {
        break missingId;
      }

      id = R.id.searchLayoutCard;
      MaterialCardView searchLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (searchLayoutCard == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarBookingMainView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a
      // LinearLayoutCompat.
      return new FragmentBookingMainBinding((LinearLayoutCompat) rootView, blankResultBookings,
          bookingsLayoutCard, bookingsViewAll, mediaGalleryView, myBookingsLabel, myBookingsRV,
          regionBtn, regionLabel, searchBtn, searchLabel, searchLayoutCard, swipeRefresh,
          toolbarView);
    }
    // Lookups run in the order written, so if both regionBtn and searchBtn are missing, id last
    // held R.id.regionBtn and the message names that view in the package:type/entry form
    // getResourceName returns, ending in id/regionBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
