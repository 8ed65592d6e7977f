/*
 * Abstract data-binding base for the fragment_object_rent_inspection layout. It holds final
 * references to the layout's lists, titles, buttons, state texts and swipe icon, plus the bound
 * ObjectRentInspectionViewModel. A concrete subclass implements setViewModel and the binding
 * logic. Every static inflate and bind overload passes this layout id and a component into the
 * ViewDataBinding helpers, which build the subclass instance; the default component from
 * DataBindingUtil is used unless one is given.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.inspection.ObjectRentInspectionViewModel;

public abstract class FragmentObjectRentInspectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView checkboxesRv;

  @NonNull
  public final AppCompatTextView checkboxesTitle;

  @NonNull
  public final RecyclerView imagesRv;

  @NonNull
  public final AppCompatTextView imagesTitle;

  @NonNull
  public final MaterialButton objectInfoAcceptanceOpenBtn;

  @NonNull
  public final MaterialButton objectInfoBtnActionPrimary;

  @NonNull
  public final MaterialButton objectInfoBtnActionSecondary;

  @NonNull
  public final MaterialButton objectInfoBtnActionSupport;

  @NonNull
  public final MaterialButton objectInfoInspectionCommentBtn;

  @NonNull
  public final AppCompatTextView objectInfoInspectionCommentText;

  @NonNull
  public final AppCompatTextView stateName;

  @NonNull
  public final AppCompatTextView stateTimer;

  @NonNull
  public final AppCompatImageView swipeIcon;

  @Bindable
  protected ObjectRentInspectionViewModel mViewModel;

  /**
   * _localFieldCount goes to the superclass for tracking observed fields. The views come from the
   * subclass after it maps the inflated layout.
   */
  protected FragmentObjectRentInspectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView checkboxesRv, AppCompatTextView checkboxesTitle,
      RecyclerView imagesRv, AppCompatTextView imagesTitle, MaterialButton objectInfoAcceptanceOpenBtn,
      MaterialButton objectInfoBtnActionPrimary, MaterialButton objectInfoBtnActionSecondary,
      MaterialButton objectInfoBtnActionSupport, MaterialButton objectInfoInspectionCommentBtn,
      AppCompatTextView objectInfoInspectionCommentText, AppCompatTextView stateName,
      AppCompatTextView stateTimer, AppCompatImageView swipeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxesRv = checkboxesRv;
    this.checkboxesTitle = checkboxesTitle;
    this.imagesRv = imagesRv;
    this.imagesTitle = imagesTitle;
    this.objectInfoAcceptanceOpenBtn = objectInfoAcceptanceOpenBtn;
    this.objectInfoBtnActionPrimary = objectInfoBtnActionPrimary;
    this.objectInfoBtnActionSecondary = objectInfoBtnActionSecondary;
    this.objectInfoBtnActionSupport = objectInfoBtnActionSupport;
    this.objectInfoInspectionCommentBtn = objectInfoInspectionCommentBtn;
    this.objectInfoInspectionCommentText = objectInfoInspectionCommentText;
    this.stateName = stateName;
    this.stateTimer = stateTimer;
    this.swipeIcon = swipeIcon;
  }

  /**
   * getViewModel only reads mViewModel, so what it returns depends on the implementation storing
   * the argument there.
   */
  public abstract void setViewModel(@Nullable ObjectRentInspectionViewModel viewModel);

  @Nullable
  public ObjectRentInspectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentObjectRentInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObjectRentInspectionBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<FragmentObjectRentInspectionBinding>inflateInternal(inflater, R.layout.fragment_object_rent_inspection, null, false, component);
  }

  @NonNull
  public static FragmentObjectRentInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObjectRentInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentObjectRentInspectionBinding>inflateInternal(inflater, R.layout.fragment_object_rent_inspection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentObjectRentInspectionBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObjectRentInspectionBinding bind(@NonNull View view, Object component) {
    // The view must be the root of this layout's inflated tree. The superclass's bind looks up the
    // binding for this layout id, and the result is cast here.
    return (FragmentObjectRentInspectionBinding)bind(component, view, R.layout.fragment_object_rent_inspection);
  }
}
