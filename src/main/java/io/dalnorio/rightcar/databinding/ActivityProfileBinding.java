/*
 * Binds the ten views with ids in activity_profile to final fields under a LinearLayout root: the
 * toolbar, the name, phone and email texts, the email and promo-code inputs with their buttons,
 * and the logout and delete buttons. Calls go from either inflate overload into bind. bind checks
 * the children one by one in the order of the fields and throws at the first gap, so a binding
 * either holds all ten views or is never created.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

/**
 * View binding of activity_profile (root LinearLayout).
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final AppCompatTextView nameValue;

  @NonNull
  public final AppCompatTextView phoneValue;

  @NonNull
  public final AppCompatTextView emailValue;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final MaterialButton changeEmailAction;

  @NonNull
  public final TextInputEditText promoCodeInput;

  @NonNull
  public final MaterialButton promoCodeAction;

  @NonNull
  public final MaterialButton logoutAction;

  @NonNull
  public final MaterialButton deleteAction;

  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull ToolbarView toolbarView, @NonNull AppCompatTextView nameValue, @NonNull AppCompatTextView phoneValue, @NonNull AppCompatTextView emailValue, @NonNull TextInputEditText emailInput, @NonNull MaterialButton changeEmailAction, @NonNull TextInputEditText promoCodeInput, @NonNull MaterialButton promoCodeAction, @NonNull MaterialButton logoutAction, @NonNull MaterialButton deleteAction) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.nameValue = nameValue;
    this.phoneValue = phoneValue;
    this.emailValue = emailValue;
    this.emailInput = emailInput;
    this.changeEmailAction = changeEmailAction;
    this.promoCodeInput = promoCodeInput;
    this.promoCodeAction = promoCodeAction;
    this.logoutAction = logoutAction;
    this.deleteAction = deleteAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's root itself. Attaching is done by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // With two views missing, say emailInput and deleteAction, only emailInput is reported. The
    // break happens at the first null, and later lookups never run.
    missingId: {
      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.nameValue;
      AppCompatTextView nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }
      id = R.id.phoneValue;
      AppCompatTextView phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }
      id = R.id.emailValue;
      AppCompatTextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }
      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.changeEmailAction;
      MaterialButton changeEmailAction = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailAction == null) {
        break missingId;
      }
      id = R.id.promoCodeInput;
      TextInputEditText promoCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInput == null) {
        break missingId;
      }
      id = R.id.promoCodeAction;
      MaterialButton promoCodeAction = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeAction == null) {
        break missingId;
      }
      id = R.id.logoutAction;
      MaterialButton logoutAction = ViewBindings.findChildViewById(rootView, id);
      if (logoutAction == null) {
        break missingId;
      }
      id = R.id.deleteAction;
      MaterialButton deleteAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteAction == null) {
        // Reaching the last check means the nine earlier views were all found.
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityProfileBinding((LinearLayout) rootView, toolbarView, nameValue, phoneValue, emailValue, emailInput, changeEmailAction, promoCodeInput, promoCodeAction, logoutAction, deleteAction);
    }
    // Reached only through a break. getResourceName gives the package:id/name form, so a missing
    // logoutAction gives a message ending in id/logoutAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
