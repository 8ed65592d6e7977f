/*
 * Wraps an inflated object_selected_info_subscription_active tree with a ConstraintLayout root. It
 * exposes two text views, one for the amount and one for the label. bind finds both by id, throws
 * a NullPointerException naming the first id that is absent, and otherwise builds the binding. The
 * inflate overloads only inflate and delegate to bind.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;

/**
 * Holds the views with an id in object_selected_info_subscription_active: the bought subscription card of the reserve screen.
 */
public final class ObjectSelectedInfoSubscriptionActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.subscriptionAmount and guaranteed non-null once bind returns.
   */
  @NonNull
  public final AppCompatTextView subscriptionAmount;

  @NonNull
  public final AppCompatTextView subscriptionLabel;

  /**
   * Private, and its argument order matches the order in which bind looks the children up.
   */
  private ObjectSelectedInfoSubscriptionActiveBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView subscriptionAmount, @NonNull AppCompatTextView subscriptionLabel) {
    this.rootView = rootView;
    this.subscriptionAmount = subscriptionAmount;
    this.subscriptionLabel = subscriptionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObjectSelectedInfoSubscriptionActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObjectSelectedInfoSubscriptionActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so it returns the layout's root rather than the parent. Adding
    // the root to the parent is done separately.
    View root = inflater.inflate(R.layout.object_selected_info_subscription_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObjectSelectedInfoSubscriptionActiveBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // subscriptionAmount is checked before subscriptionLabel. When both are missing, the message
    // names subscriptionAmount, because id was set to it when the block was left.
    missingId: {
      id = R.id.subscriptionAmount;
      AppCompatTextView subscriptionAmount = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAmount == null) {
        break missingId;
      }

      id = R.id.subscriptionLabel;
      AppCompatTextView subscriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLabel == null) {
        break missingId;
      }

      // ClassCastException results if the view passed in is not a ConstraintLayout.
      return new ObjectSelectedInfoSubscriptionActiveBinding((ConstraintLayout) rootView, subscriptionAmount, subscriptionLabel);
    }
    // getResourceName turns the stored int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
