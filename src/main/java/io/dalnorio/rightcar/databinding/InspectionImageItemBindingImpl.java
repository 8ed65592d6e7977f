/*
 * Binds a PhotoInspectionInfo to the inspection photo item, a FrameLayout holding a card and an
 * image view. setPhotoInfo marks a dirty bit and requests a rebind. executeBindings then passes
 * the image view, the info and two drawables to bindInspectionPhotos whenever either flag bit is
 * set. The flags are read and cleared under synchronized(this).
 */
package io.dalnorio.rightcar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.dalnorio.rightcar.R;

public class InspectionImageItemBindingImpl extends InspectionImageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // card_photo_add has an id but no binding expression, so it is registered here to land in
        // slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_photo_add, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public InspectionImageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root FrameLayout, 1 is the tagged image view, and 2 is
        // the card found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InspectionImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the card before the image view, so the slots are passed in the
        // order 2, then 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the tagged views have their binding tags cleared; the card was found by id and
        // carries no such tag.
        this.mboundView0.setTag(null);
        this.photoAdd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one accepted; other ids return false and leave the binding
        // untouched.
        if (3 == variableId) {
            setPhotoInfo((io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhotoInfo(@Nullable io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo PhotoInfo) {
        this.mPhotoInfo = PhotoInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo photoInfo = mPhotoInfo;

        // The mask 0x3 covers both bits. After invalidateAll the flags are 0x2, and after
        // setPhotoInfo they include 0x1, so either case passes. A null photoInfo is passed on as
        // is.
        if ((dirtyFlags & 0x3L) != 0) {

            // Both drawables are resolved from the image view's context on every pass.
            io.dalnorio.rightcar.utils.binding.BindingAdaptersKtKt.bindInspectionPhotos(this.photoAdd, photoInfo,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.photoAdd.getContext(), R.drawable.ic_camera_card),
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.photoAdd.getContext(), R.drawable.ic_broken_image_black_48dp));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): PhotoInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
