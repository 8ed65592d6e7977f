/*
 * Declares the abstract data binding for a screen with a photo list, action buttons, a comment
 * area and a state label, plus a bindable ObjectRentStopViewModel. The inflate overloads route
 * into ViewDataBinding.inflateInternal and bind routes into the library's bind, each with this
 * class's layout id. The library returns the concrete subclass for that layout, which is why the
 * results can be typed as this class. The view fields are set once in the constructor, while the
 * view model is set later through setViewModel and read back with getViewModel.
 */
package io.dalnorio.rightcar.databinding.carsharing;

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
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.stop_photos.ObjectRentStopViewModel;

/**
 * Data binding of the older car-sharing stop photos screen (layout
 * fragment_object_rent_stop_photos_car_sharing). The car rental flow's view binding of the same
 * name (databinding.FragmentObjectRentStopPhotosBinding) binds another layout.
 */
public abstract class FragmentObjectRentStopPhotosBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imagesRv;

  @NonNull
  public final AppCompatTextView imagesTitle;

  @NonNull
  public final MaterialButton objectInfoBtnActionPrimary;

  @NonNull
  public final MaterialButton objectInfoBtnActionSecondary;

  @NonNull
  public final MaterialButton objectInfoBtnActionSupport;

  @NonNull
  public final MaterialButton objectInfoRentStopCommentBtn;

  @NonNull
  public final AppCompatTextView objectInfoRentStopCommentText;

  @NonNull
  public final AppCompatTextView stateName;

  @NonNull
  public final AppCompatImageView swipeIcon;

  @Bindable
  protected ObjectRentStopViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the concrete binding watches. It goes to
   * ViewDataBinding, which sizes its field listeners from it.
   */
  protected FragmentObjectRentStopPhotosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView imagesRv, AppCompatTextView imagesTitle,
      MaterialButton objectInfoBtnActionPrimary, MaterialButton objectInfoBtnActionSecondary,
      MaterialButton objectInfoBtnActionSupport, MaterialButton objectInfoRentStopCommentBtn,
      AppCompatTextView objectInfoRentStopCommentText, AppCompatTextView stateName,
      AppCompatImageView swipeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagesRv = imagesRv;
    this.imagesTitle = imagesTitle;
    this.objectInfoBtnActionPrimary = objectInfoBtnActionPrimary;
    this.objectInfoBtnActionSecondary = objectInfoBtnActionSecondary;
    this.objectInfoBtnActionSupport = objectInfoBtnActionSupport;
    this.objectInfoRentStopCommentBtn = objectInfoRentStopCommentBtn;
    this.objectInfoRentStopCommentText = objectInfoRentStopCommentText;
    this.stateName = stateName;
    this.swipeIcon = swipeIcon;
  }

  /**
   * Abstract because only the layout's concrete subclass knows which expressions depend on the
   * model. Until it is called, getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable ObjectRentStopViewModel viewModel);

  @Nullable
  public ObjectRentStopViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentObjectRentStopPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObjectRentStopPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds the result, and attachToRoot behaves as it
    // does in LayoutInflater.
    return ViewDataBinding.<FragmentObjectRentStopPhotosBinding>inflateInternal(inflater, R.layout.fragment_object_rent_stop_photos_car_sharing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentObjectRentStopPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObjectRentStopPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentObjectRentStopPhotosBinding>inflateInternal(inflater, R.layout.fragment_object_rent_stop_photos_car_sharing, null, false, component);
  }

  @NonNull
  public static FragmentObjectRentStopPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObjectRentStopPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library picks the binding class from the layout id given here.
    return (FragmentObjectRentStopPhotosBinding)bind(component, view, R.layout.fragment_object_rent_stop_photos_car_sharing);
  }
}
