/*
 * Binds fragment_bonuses: a LinearLayout root with a ToolbarView and one AppCompatTextView,
 * bonusValue. inflate builds the tree and passes it to bind. bind checks toolbarView first and
 * bonusValue second, so when both are absent the exception names toolbarView.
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
 * View binding of fragment_bonuses (root LinearLayout).
 */
public final class FragmentBonusesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * Only the view reference is stored; this class never writes text into it, so callers set the
   * bonus text after binding.
   */
  @NonNull
  public final AppCompatTextView bonusValue;

  private FragmentBonusesBinding(@NonNull LinearLayout rootView, @NonNull ToolbarView toolbarView, @NonNull AppCompatTextView bonusValue) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.bonusValue = bonusValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for layout params only, then attaches by hand so bind always sees the
   * inflated root; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bonuses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusesBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.bonusValue;
      AppCompatTextView bonusValue = ViewBindings.findChildViewById(rootView, id);
      if (bonusValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new FragmentBonusesBinding((LinearLayout) rootView, toolbarView, bonusValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
