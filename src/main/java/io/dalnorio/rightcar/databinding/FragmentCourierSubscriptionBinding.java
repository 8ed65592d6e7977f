/*
 * Binds the fragment_courier_subscription layout, whose root is a LinearLayout, to a toolbar and
 * two groups of views. One group is for buying: a container, an empty-state text, a list and a buy
 * button. The other is for the active subscription: a container, name, amount, benefits and date
 * texts, and cancel and restore buttons. inflate builds the tree and passes the root to bind,
 * which resolves twelve ids in a fixed order and builds the object only if every one is found. All
 * twelve views are required in the layout at once.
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
 * View binding of fragment_courier_subscription (root LinearLayout).
 */
public final class FragmentCourierSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * Container found by its own id; bind resolves the views inside it from the root directly, not
   * through this field.
   */
  @NonNull
  public final LinearLayout forBuyLayout;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView subscriptionsRV;

  @NonNull
  public final MaterialButton buyAction;

  /**
   * A second container found separately; the binding does not link its fields to either container.
   */
  @NonNull
  public final LinearLayout activeLayout;

  @NonNull
  public final AppCompatTextView activeName;

  @NonNull
  public final AppCompatTextView activeAmount;

  @NonNull
  public final AppCompatTextView activeBenefits;

  @NonNull
  public final AppCompatTextView activeDateValue;

  @NonNull
  public final MaterialButton prolongationCancelAction;

  @NonNull
  public final MaterialButton prolongationRestoreAction;

  private FragmentCourierSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull ToolbarView toolbarView, @NonNull LinearLayout forBuyLayout, @NonNull AppCompatTextView emptyText, @NonNull RecyclerView subscriptionsRV, @NonNull MaterialButton buyAction, @NonNull LinearLayout activeLayout, @NonNull AppCompatTextView activeName, @NonNull AppCompatTextView activeAmount, @NonNull AppCompatTextView activeBenefits, @NonNull AppCompatTextView activeDateValue, @NonNull MaterialButton prolongationCancelAction, @NonNull MaterialButton prolongationRestoreAction) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.forBuyLayout = forBuyLayout;
    this.emptyText = emptyText;
    this.subscriptionsRV = subscriptionsRV;
    this.buyAction = buyAction;
    this.activeLayout = activeLayout;
    this.activeName = activeName;
    this.activeAmount = activeAmount;
    this.activeBenefits = activeBenefits;
    this.activeDateValue = activeDateValue;
    this.prolongationCancelAction = prolongationCancelAction;
    this.prolongationRestoreAction = prolongationRestoreAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller adds the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root passed to bind; any attaching
    // happens next.
    View root = inflater.inflate(R.layout.fragment_courier_subscription, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierSubscriptionBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.forBuyLayout;
      // Lookups search the whole subtree under rootView, so these ids resolve even when the views
      // sit inside forBuyLayout or activeLayout.
      LinearLayout forBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (forBuyLayout == null) {
        break missingId;
      }
      id = R.id.emptyText;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.subscriptionsRV;
      RecyclerView subscriptionsRV = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsRV == null) {
        break missingId;
      }
      id = R.id.buyAction;
      MaterialButton buyAction = ViewBindings.findChildViewById(rootView, id);
      if (buyAction == null) {
        break missingId;
      }
      // The order of checks decides the message: if both activeName and activeBenefits are
      // missing, activeName is checked first and is the only one reported.
      id = R.id.activeLayout;
      LinearLayout activeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeLayout == null) {
        break missingId;
      }
      id = R.id.activeName;
      AppCompatTextView activeName = ViewBindings.findChildViewById(rootView, id);
      if (activeName == null) {
        break missingId;
      }
      id = R.id.activeAmount;
      AppCompatTextView activeAmount = ViewBindings.findChildViewById(rootView, id);
      if (activeAmount == null) {
        break missingId;
      }
      id = R.id.activeBenefits;
      AppCompatTextView activeBenefits = ViewBindings.findChildViewById(rootView, id);
      if (activeBenefits == null) {
        break missingId;
      }
      id = R.id.activeDateValue;
      AppCompatTextView activeDateValue = ViewBindings.findChildViewById(rootView, id);
      if (activeDateValue == null) {
        break missingId;
      }
      id = R.id.prolongationCancelAction;
      // The cancel and restore buttons are looked up separately and both must exist, whichever one
      // the screen shows.
      MaterialButton prolongationCancelAction = ViewBindings.findChildViewById(rootView, id);
      if (prolongationCancelAction == null) {
        break missingId;
      }
      id = R.id.prolongationRestoreAction;
      MaterialButton prolongationRestoreAction = ViewBindings.findChildViewById(rootView, id);
      if (prolongationRestoreAction == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null; a root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new FragmentCourierSubscriptionBinding((LinearLayout) rootView, toolbarView, forBuyLayout, emptyText, subscriptionsRV, buyAction, activeLayout, activeName, activeAmount, activeBenefits, activeDateValue, prolongationCancelAction, prolongationRestoreAction);
    }
    // Maps the id left by the failing lookup, for example R.id.activeDateValue, to its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
