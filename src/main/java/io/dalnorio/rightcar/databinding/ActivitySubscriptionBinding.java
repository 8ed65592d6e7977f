/*
 * Binds the ten views with ids in activity_subscription to typed fields under a LinearLayout root.
 * There are two lists, activeRV and forBuyRV, with the texts and buttons around them. Both inflate
 * overloads inflate the layout and pass the root to bind. bind finds the children in a fixed order
 * and builds the binding only if all are present; otherwise it throws with the name of the first
 * id that was not found.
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
 * View binding of activity_subscription (root LinearLayout).
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * A LinearLayout found by id inside the root. It is a separate view from rootView, even though
   * both have the same type.
   */
  @NonNull
  public final LinearLayout activeLayout;

  /**
   * activeRV and forBuyRV are two separate RecyclerViews, each found by its own id.
   */
  @NonNull
  public final RecyclerView activeRV;

  @NonNull
  public final AppCompatTextView activeDateValue;

  @NonNull
  public final MaterialButton prolongationCancelAction;

  @NonNull
  public final MaterialButton prolongationRestoreAction;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView forBuyRV;

  @NonNull
  public final MaterialButton buyAction;

  private ActivitySubscriptionBinding(@NonNull LinearLayout rootView, @NonNull ToolbarView toolbarView, @NonNull LinearLayout activeLayout, @NonNull RecyclerView activeRV, @NonNull AppCompatTextView activeDateValue, @NonNull MaterialButton prolongationCancelAction, @NonNull MaterialButton prolongationRestoreAction, @NonNull AppCompatTextView emptyText, @NonNull RecyclerView forBuyRV, @NonNull MaterialButton buyAction) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.activeLayout = activeLayout;
    this.activeRV = activeRV;
    this.activeDateValue = activeDateValue;
    this.prolongationCancelAction = prolongationCancelAction;
    this.prolongationRestoreAction = prolongationRestoreAction;
    this.emptyText = emptyText;
    this.forBuyRV = forBuyRV;
    this.buyAction = buyAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's root. The manual addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.activeLayout;
      LinearLayout activeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeLayout == null) {
        break missingId;
      }

      id = R.id.activeRV;
      RecyclerView activeRV = ViewBindings.findChildViewById(rootView, id);
      if (activeRV == null) {
        break missingId;
      }

      id = R.id.activeDateValue;
      AppCompatTextView activeDateValue = ViewBindings.findChildViewById(rootView, id);
      if (activeDateValue == null) {
        break missingId;
      }

      id = R.id.prolongationCancelAction;
      MaterialButton prolongationCancelAction = ViewBindings.findChildViewById(rootView, id);
      if (prolongationCancelAction == null) {
        break missingId;
      }

      id = R.id.prolongationRestoreAction;
      MaterialButton prolongationRestoreAction = ViewBindings.findChildViewById(rootView, id);
      if (prolongationRestoreAction == null) {
        break missingId;
      }

      id = R.id.emptyText;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.forBuyRV;
      RecyclerView forBuyRV = ViewBindings.findChildViewById(rootView, id);
      if (forBuyRV == null) {
        break missingId;
      }

      id = R.id.buyAction;
      MaterialButton buyAction = ViewBindings.findChildViewById(rootView, id);
      if (buyAction == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. The nested activeLayout is a
      // different view and is passed separately.
      return new ActivitySubscriptionBinding((LinearLayout) rootView, toolbarView, activeLayout, activeRV, activeDateValue, prolongationCancelAction, prolongationRestoreAction, emptyText, forBuyRV, buyAction);
    }
    // Reached only through a break. getResourceName gives the package:id/name form, so a missing
    // forBuyRV gives a message ending in id/forBuyRV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
