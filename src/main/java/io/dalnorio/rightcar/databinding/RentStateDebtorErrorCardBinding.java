/*
 * Wraps an inflated rent_state_debtor_error_card tree with a MaterialCardView root, exposing a pay
 * button and two text views for the value and its units. bind looks up the three ids in a fixed
 * order and throws a NullPointerException naming the first one absent. Otherwise it returns a
 * binding whose fields are all non-null. The inflate overloads inflate the layout and hand its
 * root to bind.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import io.dalnorio.rightcar.R;

/**
 * Holds the views with an id in rent_state_debtor_error_card: the unpaid debt of a rental with its pay button.
 */
public final class RentStateDebtorErrorCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A MaterialButton; callers attach the pay click handling to this view.
   */
  @NonNull
  public final MaterialButton debtorPayAction;

  @NonNull
  public final AppCompatTextView debtorUnits;

  /**
   * Shown alongside debtorUnits, with each stored as a separate text view.
   */
  @NonNull
  public final AppCompatTextView debtorValue;

  /**
   * Private, with parameters in the same order that bind finds the views.
   */
  private RentStateDebtorErrorCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton debtorPayAction, @NonNull AppCompatTextView debtorUnits, @NonNull AppCompatTextView debtorValue) {
    this.rootView = rootView;
    this.debtorPayAction = debtorPayAction;
    this.debtorUnits = debtorUnits;
    this.debtorValue = debtorValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RentStateDebtorErrorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentStateDebtorErrorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the card itself is returned for bind. Attaching is done
    // separately with addView.
    View root = inflater.inflate(R.layout.rent_state_debtor_error_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentStateDebtorErrorCardBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // Checked in the order debtorPayAction, debtorUnits, debtorValue. If the button and the value
    // are both missing, the message names debtorPayAction.
    missingId: {
      id = R.id.debtorPayAction;
      MaterialButton debtorPayAction = ViewBindings.findChildViewById(rootView, id);
      if (debtorPayAction == null) {
        break missingId;
      }

      id = R.id.debtorUnits;
      AppCompatTextView debtorUnits = ViewBindings.findChildViewById(rootView, id);
      if (debtorUnits == null) {
        break missingId;
      }

      id = R.id.debtorValue;
      AppCompatTextView debtorValue = ViewBindings.findChildViewById(rootView, id);
      if (debtorValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a MaterialCardView.
      return new RentStateDebtorErrorCardBinding((MaterialCardView) rootView, debtorPayAction, debtorUnits, debtorValue);
    }
    // Converts the stored int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
