/*
 * Declares the rent result sheet's eight views and its bindable RentSummary value on top of
 * ViewDataBinding. Every inflate and bind overload goes through ViewDataBinding, keyed by the rent
 * result layout id, and the overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated ones. The views arrive through the protected constructor and stay
 * fixed; only the summary value is meant to change after creation.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.domain.models.RentSummary;

/**
 * Data binding for the rent result sheet. A subclass supplies setRentSummmary and the expression
 * binding, and this class holds the views and the inflate and bind entry points.
 */
public abstract class BottomSheetFragmentRentResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat dialogLayout;

  @NonNull
  public final LinearLayoutCompat llRentResultCoin;

  @NonNull
  public final LinearLayoutCompat llRentResultDistance;

  @NonNull
  public final LinearLayoutCompat llRentResultTimer;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView tvRentResultCoin;

  @NonNull
  public final AppCompatTextView tvRentResultDistance;

  @NonNull
  public final AppCompatTextView tvRentResultTimer;

  /**
   * Null until a value is set; getRentSummmary returns it as is.
   */
  @Bindable
  protected RentSummary mRentSummmary;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding; the eight views
   * are assigned once.
   */
  protected BottomSheetFragmentRentResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat dialogLayout, LinearLayoutCompat llRentResultCoin,
      LinearLayoutCompat llRentResultDistance, LinearLayoutCompat llRentResultTimer,
      AppCompatTextView message, AppCompatTextView tvRentResultCoin,
      AppCompatTextView tvRentResultDistance, AppCompatTextView tvRentResultTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLayout = dialogLayout;
    this.llRentResultCoin = llRentResultCoin;
    this.llRentResultDistance = llRentResultDistance;
    this.llRentResultTimer = llRentResultTimer;
    this.message = message;
    this.tvRentResultCoin = tvRentResultCoin;
    this.tvRentResultDistance = tvRentResultDistance;
    this.tvRentResultTimer = tvRentResultTimer;
  }

  /**
   * Accepts null, matching the nullable getter.
   */
  public abstract void setRentSummmary(@Nullable RentSummary rentSummmary);

  @Nullable
  public RentSummary getRentSummmary() {
    return mRentSummmary;
  }

  @NonNull
  public static BottomSheetFragmentRentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetFragmentRentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding sheets, attachToRoot goes straight to the inflater here.
    return ViewDataBinding.<BottomSheetFragmentRentResultBinding>inflateInternal(inflater, R.layout.bottom_sheet_fragment_rent_result, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetFragmentRentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetFragmentRentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, as in the single-argument inflate.
    return ViewDataBinding.<BottomSheetFragmentRentResultBinding>inflateInternal(inflater, R.layout.bottom_sheet_fragment_rent_result, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static BottomSheetFragmentRentResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetFragmentRentResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create for the view; the result is
    // cast to this type.
    return (BottomSheetFragmentRentResultBinding)bind(component, view, R.layout.bottom_sheet_fragment_rent_result);
  }
}
