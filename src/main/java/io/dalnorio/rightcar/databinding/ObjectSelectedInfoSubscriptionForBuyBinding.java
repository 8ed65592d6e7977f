/*
 * Wraps an inflated object_selected_info_subscription_for_buy tree, a ConstraintLayout with a
 * single tracked text view, subscriptionLabel. bind does one lookup and then either builds the
 * binding or throws with that id's name. The inflate overloads inflate the layout and pass its
 * root to bind.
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
 * Holds the views with an id in object_selected_info_subscription_for_buy: the offer to buy a subscription on the reserve screen.
 */
public final class ObjectSelectedInfoSubscriptionForBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null on every returned binding, because bind throws before construction when it is
   * missing.
   */
  @NonNull
  public final AppCompatTextView subscriptionLabel;

  /**
   * Private, so callers must go through bind or inflate.
   */
  private ObjectSelectedInfoSubscriptionForBuyBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView subscriptionLabel) {
    this.rootView = rootView;
    this.subscriptionLabel = subscriptionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObjectSelectedInfoSubscriptionForBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObjectSelectedInfoSubscriptionForBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so it returns this layout's own root for bind.
    View root = inflater.inflate(R.layout.object_selected_info_subscription_for_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObjectSelectedInfoSubscriptionForBuyBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // With one lookup, id can only be R.id.subscriptionLabel when the block is left.
    missingId: {
      id = R.id.subscriptionLabel;
      AppCompatTextView subscriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ObjectSelectedInfoSubscriptionForBuyBinding((ConstraintLayout) rootView, subscriptionLabel);
    }
    // Reached only through the break above, and builds the message from the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
