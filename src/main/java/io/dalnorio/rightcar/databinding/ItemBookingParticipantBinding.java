/*
 * Wraps the item_booking_participant layout so callers reach its ban button, name text and number
 * text as typed fields instead of repeated lookups. An instance comes either from inflate, which
 * builds the view tree and then hands its root to bind, or from bind on an already inflated view.
 * bind checks that all three child views exist before constructing, so a built binding never holds
 * a null view.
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
 * Holds direct references to the views of the item_booking_participant layout.
 */
public final class ItemBookingParticipantBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind requires it to be a LinearLayoutCompat, or the
   * cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton actionBan;

  @NonNull
  public final AppCompatTextView participantName;

  @NonNull
  public final AppCompatTextView participantNumber;

  private ItemBookingParticipantBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton actionBan,
      @NonNull AppCompatTextView participantName,
      @NonNull AppCompatTextView participantNumber) {
    this.rootView = rootView;
    this.actionBan = actionBan;
    this.participantName = participantName;
    this.participantNumber = participantNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ItemBookingParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the root itself is returned; attaching happens below
    // via addView. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_booking_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingParticipantBinding bind(@NonNull View rootView) {
    // id records the last looked-up resource id, so a break out of the labeled block leaves the id
    // of the first missing view. For example, if participantName is absent, id equals
    // R.id.participantName and the message names it.
    int id;
    missingId: {
      id = R.id.actionBan;
      MaterialButton actionBan = ViewBindings.findChildViewById(rootView, id);
      if (actionBan == null) {
        break missingId;
      }

      id = R.id.participantName;
      AppCompatTextView participantName = ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.participantNumber;
      AppCompatTextView participantNumber = ViewBindings.findChildViewById(rootView, id);
      if (participantNumber == null) {
        break missingId;
      }

      return new ItemBookingParticipantBinding((LinearLayoutCompat) rootView, actionBan, participantName, participantNumber);
    }
    // Reached only via break; getResourceName turns the id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
