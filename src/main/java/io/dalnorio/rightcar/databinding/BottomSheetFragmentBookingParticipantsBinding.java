/*
 * Binds the booking-participants sheet: the invite and invite-reissue buttons, a blank-result text
 * view and a nested LinearLayoutCompat for the participant rows. Callers either inflate the layout
 * through one of the two inflate methods or bind a root they already hold. Both paths meet in
 * bind, which finds the four children in a fixed order and throws on the first one that is absent.
 * Only then does it wrap the root, which is itself a LinearLayoutCompat.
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

/**
 * Holds direct references to the views of the bottom_sheet_fragment_booking_participants layout.
 */
public final class BottomSheetFragmentBookingParticipantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton actionInvite;

  @NonNull
  public final MaterialButton actionInviteReissue;

  @NonNull
  public final AppCompatTextView blankResult;

  @NonNull
  public final LinearLayoutCompat participantsLayout;

  /**
   * Accepts only views bind has already found; the private access keeps callers from building a
   * binding with null fields.
   */
  private BottomSheetFragmentBookingParticipantsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton actionInvite,
      @NonNull MaterialButton actionInviteReissue,
      @NonNull AppCompatTextView blankResult,
      @NonNull LinearLayoutCompat participantsLayout) {
    this.rootView = rootView;
    this.actionInvite = actionInvite;
    this.actionInviteReissue = actionInviteReissue;
    this.blankResult = blankResult;
    this.participantsLayout = participantsLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentBookingParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentBookingParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned tree is the layout itself; the manual
    // addView then honours attachToParent. A null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_booking_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentBookingParticipantsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means a required child is absent. Since id changes before each
    // lookup, a layout without blankResult reports R.id.blankResult and never looks up
    // participantsLayout.
    missingId: {
      id = R.id.actionInvite;
      MaterialButton actionInvite = ViewBindings.findChildViewById(rootView, id);
      if (actionInvite == null) {
        break missingId;
      }

      id = R.id.actionInviteReissue;
      MaterialButton actionInviteReissue = ViewBindings.findChildViewById(rootView, id);
      if (actionInviteReissue == null) {
        break missingId;
      }

      id = R.id.blankResult;
      AppCompatTextView blankResult = ViewBindings.findChildViewById(rootView, id);
      if (blankResult == null) {
        break missingId;
      }

      id = R.id.participantsLayout;
      LinearLayoutCompat participantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (participantsLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound tree is not a LinearLayoutCompat.
      return new BottomSheetFragmentBookingParticipantsBinding((LinearLayoutCompat) rootView, actionInvite, actionInviteReissue, blankResult, participantsLayout);
    }
    // Turns the leftover id into its resource name so the exception message says which view could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
