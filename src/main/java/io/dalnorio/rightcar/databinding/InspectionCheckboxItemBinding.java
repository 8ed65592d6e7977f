/*
 * Declares the binding for the inspection checkbox row layout: one MaterialCheckBox field and a
 * bindable SwitchInspectionInfo variable, whose setter is left to a subclass. The static factories
 * all end in ViewDataBinding. Each inflate overload without a component argument forwards to its
 * counterpart with DataBindingUtil's default component, which hands the layout id to
 * inflateInternal. bind wraps an already inflated view the same way.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.domain.models.inspection.SwitchInspectionInfo;

public abstract class InspectionCheckboxItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkbox;

  /**
   * Holds the last value passed to setCheckBoxInfo; it is null until set and is returned unchanged
   * by getCheckBoxInfo.
   */
  @Bindable
  protected SwitchInspectionInfo mCheckBoxInfo;

  protected InspectionCheckboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
  }

  /**
   * getCheckBoxInfo reads mCheckBoxInfo, so an implementation must store the value there for the
   * getter to return it.
   */
  public abstract void setCheckBoxInfo(@Nullable SwitchInspectionInfo checkBoxInfo);

  @Nullable
  public SwitchInspectionInfo getCheckBoxInfo() {
    return mCheckBoxInfo;
  }

  @NonNull
  public static InspectionCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; the four-argument overload does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InspectionCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InspectionCheckboxItemBinding>inflateInternal(inflater, R.layout.inspection_checkbox_item, root, attachToRoot, component);
  }

  @NonNull
  public static InspectionCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InspectionCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back unattached and its root layout params are not
    // resolved against any parent.
    return ViewDataBinding.<InspectionCheckboxItemBinding>inflateInternal(inflater, R.layout.inspection_checkbox_item, null, false, component);
  }

  public static InspectionCheckboxItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InspectionCheckboxItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for the inspection_checkbox_item layout; the view
    // must come from that layout.
    return (InspectionCheckboxItemBinding)bind(component, view, R.layout.inspection_checkbox_item);
  }
}
