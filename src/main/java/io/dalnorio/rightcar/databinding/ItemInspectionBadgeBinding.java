/*
 * Binds the item_inspection_badge layout, whose root is itself a MaterialCheckBox and which needs
 * no child lookups. inflate builds the view and passes it to bind, which only checks the root for
 * null and casts it. As a result, rootView and inspectionBadgeCheckBox always refer to the same
 * view.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.checkbox.MaterialCheckBox;
import io.dalnorio.rightcar.R;

/**
 * Holds the root of item_inspection_badge: one inspection remark the user switches on or off.
 */
public final class ItemInspectionBadgeBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox rootView;

  /**
   * Holds the same object as rootView, giving callers the checkbox under its own name.
   */
  @NonNull
  public final MaterialCheckBox inspectionBadgeCheckBox;

  private ItemInspectionBadgeBinding(@NonNull MaterialCheckBox rootView, @NonNull MaterialCheckBox inspectionBadgeCheckBox) {
    this.rootView = rootView;
    this.inspectionBadgeCheckBox = inspectionBadgeCheckBox;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspectionBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectionBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching with attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_inspection_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspectionBadgeBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a MaterialCheckBox.
    MaterialCheckBox inspectionBadgeCheckBox = (MaterialCheckBox) rootView;
    return new ItemInspectionBadgeBinding((MaterialCheckBox) rootView, inspectionBadgeCheckBox);
  }
}
