/*
 * Gives typed access to the views of activity_payments under a LinearLayout root: a toolbar, a
 * text for when there are no cards, the card list and an add-card button. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds each child by id in turn. It either
 * builds the binding with all four views or throws, naming the first id it could not find.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

/**
 * View binding of activity_payments (root LinearLayout).
 */
public final class ActivityPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final AppCompatTextView noCardsText;

  @NonNull
  public final RecyclerView bankCardsRV;

  @NonNull
  public final MaterialButton addCardAction;

  private ActivityPaymentsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarView toolbarView, @NonNull AppCompatTextView noCardsText, @NonNull RecyclerView bankCardsRV, @NonNull MaterialButton addCardAction) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.noCardsText = noCardsText;
    this.bankCardsRV = bankCardsRV;
    this.addCardAction = addCardAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root. When attachToParent is true,
    // the root is added by hand, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.noCardsText;
      AppCompatTextView noCardsText = ViewBindings.findChildViewById(rootView, id);
      if (noCardsText == null) {
        break missingId;
      }
      id = R.id.bankCardsRV;
      RecyclerView bankCardsRV = ViewBindings.findChildViewById(rootView, id);
      if (bankCardsRV == null) {
        break missingId;
      }
      id = R.id.addCardAction;
      MaterialButton addCardAction = ViewBindings.findChildViewById(rootView, id);
      if (addCardAction == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown.
      return new ActivityPaymentsBinding((LinearLayout) rootView, toolbarView, noCardsText, bankCardsRV, addCardAction);
    }
    // The id is turned into its full resource name, so a layout without bankCardsRV gives a
    // message ending in id/bankCardsRV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
