/*
 * Binds the inspection_image_item layout through the data-binding library: it keeps the card and
 * image views plus a bindable PhotoInspectionInfo variable. The class is abstract; a concrete
 * subclass supplies setPhotoInfo and the work behind it. Each static inflate and bind overload
 * passes the layout id and a binding component to ViewDataBinding, using DataBindingUtil's default
 * component when the caller gives none.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo;

public abstract class InspectionImageItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardPhotoAdd;

  @NonNull
  public final AppCompatImageView photoAdd;

  /**
   * The current photo info, read back by getPhotoInfo. As a Java field it starts as null, and the
   * getter returns it unchanged.
   */
  @Bindable
  protected PhotoInspectionInfo mPhotoInfo;

  /**
   * _localFieldCount is passed to ViewDataBinding along with the component and root view.
   */
  protected InspectionImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardPhotoAdd, AppCompatImageView photoAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPhotoAdd = cardPhotoAdd;
    this.photoAdd = photoAdd;
  }

  /**
   * Abstract, so storing the value and applying it to the views is left to the subclass.
   */
  public abstract void setPhotoInfo(@Nullable PhotoInspectionInfo photoInfo);

  @Nullable
  public PhotoInspectionInfo getPhotoInfo() {
    return mPhotoInfo;
  }

  @NonNull
  public static InspectionImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InspectionImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates inspection_image_item and returns the binding typed as this class.
    return ViewDataBinding.<InspectionImageItemBinding>inflateInternal(inflater, R.layout.inspection_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static InspectionImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InspectionImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view is returned detached and without
    // parent layout parameters.
    return ViewDataBinding.<InspectionImageItemBinding>inflateInternal(inflater, R.layout.inspection_image_item, null, false, component);
  }

  public static InspectionImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InspectionImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a ViewDataBinding, which is cast to this type for the caller.
    return (InspectionImageItemBinding)bind(component, view, R.layout.inspection_image_item);
  }
}
