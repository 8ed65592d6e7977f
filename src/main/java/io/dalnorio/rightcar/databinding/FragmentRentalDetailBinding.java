/*
 * Wraps an inflated fragment_rental_detail tree in typed references to a toolbar view and four
 * text views. inflate passes the new tree to bind, which finds each view in turn and hands them to
 * the private constructor, or throws naming the first one absent. The binding sets no text;
 * callers fill objectName, dateValue, costValue and debtLabel themselves.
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

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

/**
 * View binding of fragment_rental_detail (root LinearLayout).
 */
public final class FragmentRentalDetailBinding implements ViewBinding {
  /**
   * The root of the tree, returned by getRoot. bind casts its argument to LinearLayout, so any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final AppCompatTextView objectName;

  @NonNull
  public final AppCompatTextView dateValue;

  @NonNull
  public final AppCompatTextView costValue;

  @NonNull
  public final AppCompatTextView debtLabel;

  private FragmentRentalDetailBinding(@NonNull LinearLayout rootView, @NonNull ToolbarView toolbarView, @NonNull AppCompatTextView objectName, @NonNull AppCompatTextView dateValue, @NonNull AppCompatTextView costValue, @NonNull AppCompatTextView debtLabel) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.objectName = objectName;
    this.dateValue = dateValue;
    this.costValue = costValue;
    this.debtLabel = debtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRentalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. With
    // attachToParent true the view is then added by hand, which requires a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rental_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentalDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // Lookup order is toolbarView, objectName, dateValue, costValue, debtLabel. If only costValue
    // is absent, the first three are found and the block exits with id equal to R.id.costValue.
    missingId: {
      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.objectName;
      AppCompatTextView objectName = ViewBindings.findChildViewById(rootView, id);
      if (objectName == null) {
        break missingId;
      }
      id = R.id.dateValue;
      AppCompatTextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }
      id = R.id.costValue;
      AppCompatTextView costValue = ViewBindings.findChildViewById(rootView, id);
      if (costValue == null) {
        break missingId;
      }
      id = R.id.debtLabel;
      AppCompatTextView debtLabel = ViewBindings.findChildViewById(rootView, id);
      if (debtLabel == null) {
        break missingId;
      }

      // The constructor's arguments follow the same order as the fields.
      return new FragmentRentalDetailBinding((LinearLayout) rootView, toolbarView, objectName, dateValue, costValue, debtLabel);
    }
    // getResourceName gives package:id/name, e.g. "Missing required view with ID:
    // <package>:id/costValue".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
