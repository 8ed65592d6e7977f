/*
 * Connects the rent-inspection fragment's views to an ObjectRentInspectionViewModel and keeps them
 * in step with seven LiveData fields on that model. Each observed field owns one bit in
 * mDirtyFlags. A view model swap and a full invalidation each own one more bit. Observer callbacks
 * and setters only set bits under the object lock and ask for a rebind. executeBindings later
 * takes a snapshot of the bits, re-reads just the LiveData values whose masks match, and passes
 * them to the view adapters. The object info value is read in most passes because most adapters
 * need it with their own value.
 */
package io.dalnorio.rightcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.dalnorio.rightcar.R;

public class FragmentObjectRentInspectionBindingImpl extends FragmentObjectRentInspectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 10–13 of the bindings array hold views that have ids but no binding expressions,
        // so mapBindings finds them by id. The constructor hands them straight to the superclass
        // and executeBindings never touches them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_icon, 10);
        sViewsWithIds.put(R.id.state_name, 11);
        sViewsWithIds.put(R.id.object_info_btn_action_secondary, 12);
        sViewsWithIds.put(R.id.object_info_btn_action_support, 13);
    }

    @Nullable
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows the mask to 0x100.
     */
    private long mDirtyFlags = -1L;

    public FragmentObjectRentInspectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array: slots 0–9 are tagged views that carry expressions,
        // and 10–13 are the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentObjectRentInspectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, numbered 0–6 exactly as in the
        // updateLiveDataRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 7, (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (com.google.android.material.button.MaterialButton) bindings[8], (com.google.android.material.button.MaterialButton) bindings[9], (com.google.android.material.button.MaterialButton) bindings[12], (com.google.android.material.button.MaterialButton) bindings[13], (com.google.android.material.button.MaterialButton) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[11], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[10]);
        // The tags that mapBindings used to locate these views are cleared once each view is held
        // in a field.
        this.checkboxesRv.setTag(null);
        this.checkboxesTitle.setTag(null);
        this.imagesRv.setTag(null);
        this.imagesTitle.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.objectInfoAcceptanceOpenBtn.setTag(null);
        this.objectInfoBtnActionPrimary.setTag(null);
        this.objectInfoInspectionCommentBtn.setTag(null);
        this.objectInfoInspectionCommentText.setTag(null);
        this.stateTimer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass reads every LiveData and
        // registers an observer on each.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No observer sets 0x100, and every mask in executeBindings includes it, so a full
            // invalidation runs every read and every adapter call.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id other than 5 returns false and changes nothing, which tells the caller
        // the layout has no such variable.
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            setViewModel((io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.inspection.ObjectRentInspectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.inspection.ObjectRentInspectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x80 is in every mask, so a new view model re-reads all seven fields. With null,
            // each registration gets null, which drops the observers on the old model's data, and
            // the adapters receive null values.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        // Only schedules executeBindings; the views change on the later pass, not inside this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so each cast matches the
        // LiveData registered there. An unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelObjectInfo((androidx.lifecycle.LiveData<io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo>) object, fieldId);
            case 1:
                return onChangeViewModelTotalCommentText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelPhotosLabelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelTimeLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelCommentsInfoData((androidx.lifecycle.LiveData<java.util.List<io.dalnorio.rightcar.domain.models.inspection.SwitchInspectionInfo>>) object, fieldId);
            case 5:
                return onChangeViewModelPhotosInfoData((androidx.lifecycle.LiveData<java.util.List<io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo>>) object, fieldId);
            case 6:
                return onChangeViewModelCommentsLabelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelObjectInfo(androidx.lifecycle.LiveData<io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo> ViewModelObjectInfo, int fieldId) {
        // Only a whole-value change (fieldId 0) is recorded. Returning true makes the base class
        // request a rebind; false ignores the event. The six handlers below follow the same
        // pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTotalCommentText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalCommentText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhotosLabelText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhotosLabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTimeLiveData(androidx.lifecycle.LiveData<java.lang.String> ViewModelTimeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x8 is the only change bit left out of the 0x1f7 mask, so a timer update
                // refreshes stateTimer without re-reading objectInfo.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommentsInfoData(androidx.lifecycle.LiveData<java.util.List<io.dalnorio.rightcar.domain.models.inspection.SwitchInspectionInfo>> ViewModelCommentsInfoData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhotosInfoData(androidx.lifecycle.LiveData<java.util.List<io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo>> ViewModelPhotosInfoData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommentsLabelText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCommentsLabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock. A change that arrives while the
            // views are being updated sets fresh bits and triggers another pass instead of being
            // wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCommentsLabelTextGetValue = null;
        java.util.List<io.dalnorio.rightcar.domain.models.inspection.SwitchInspectionInfo> commentsInfoDataValue = null;
        java.util.List<io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo> photosInfoDataValue = null;
        java.lang.String viewModelTotalCommentTextGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo>> viewModelPhotosInfoData = null;
        java.lang.String viewModelTimeLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommentsLabelText = null;
        java.lang.String viewModelPhotosLabelTextGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<io.dalnorio.rightcar.domain.models.inspection.SwitchInspectionInfo>> viewModelCommentsInfoData = null;
        io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.inspection.ObjectRentInspectionViewModel viewModel = mViewModel;
        io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo viewModelObjectInfoValue = null;
        androidx.lifecycle.LiveData<io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo> viewModelObjectInfo = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalCommentText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhotosLabelText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTimeLiveData = null;

        // The bits are: 0x1 objectInfo, 0x2 totalCommentText, 0x4 photosLabelText, 0x8
        // timeLiveData, 0x10 commentsInfoData, 0x20 photosInfoData, 0x40 commentsLabelText, 0x80
        // view model, 0x100 full invalidation. Each inner mask joins a field's own bit with 0x80
        // and 0x100.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // objectInfo feeds every adapter call except the timer, so it is read whenever any bit
            // but 0x8 is set. For example, a photosLabelText change (0x4) passes 0x1f7, so
            // bindLabelForInspectionPhotos gets the current object and not null.
            if ((dirtyFlags & 0x1f7L) != 0) {

                // read viewModel.objectInfo
                viewModelObjectInfo = null;
                if (viewModel != null) {
                    viewModelObjectInfo = viewModel.getObjectInfo();
                }
                // Registering in slot 0 replaces whatever was observed in that slot before;
                // passing null just removes the old observer.
                updateLiveDataRegistration(0, viewModelObjectInfo);

                if (viewModelObjectInfo != null) {
                    // read viewModel.objectInfo.getValue()
                    viewModelObjectInfoValue = viewModelObjectInfo.getValue();
                }
            }
            // 0x183 joins totalCommentText's bit with objectInfo's because both comment adapters
            // take the two values together. An objectInfo change (0x1) must re-read the comment
            // text as well, or the local would stay null when passed below.
            if ((dirtyFlags & 0x183L) != 0) {

                // read viewModel.totalCommentText
                viewModelTotalCommentText = null;
                if (viewModel != null) {
                    viewModelTotalCommentText = viewModel.getTotalCommentText();
                }
                updateLiveDataRegistration(1, viewModelTotalCommentText);

                if (viewModelTotalCommentText != null) {
                    // read viewModel.totalCommentText.getValue()
                    viewModelTotalCommentTextGetValue = viewModelTotalCommentText.getValue();
                }
            }
            if ((dirtyFlags & 0x185L) != 0) {

                // read viewModel.photosLabelText
                viewModelPhotosLabelText = null;
                if (viewModel != null) {
                    viewModelPhotosLabelText = viewModel.getPhotosLabelText();
                }
                updateLiveDataRegistration(2, viewModelPhotosLabelText);


                if (viewModelPhotosLabelText != null) {
                    // read viewModel.photosLabelText.getValue()
                    viewModelPhotosLabelTextGetValue = viewModelPhotosLabelText.getValue();
                }
            }
            // The timer mask leaves out objectInfo's bit, since stateTimer depends on timeLiveData
            // alone.
            if ((dirtyFlags & 0x188L) != 0) {

                // read viewModel.timeLiveData
                viewModelTimeLiveData = null;
                if (viewModel != null) {
                    viewModelTimeLiveData = viewModel.getTimeLiveData();
                }
                updateLiveDataRegistration(3, viewModelTimeLiveData);

                if (viewModelTimeLiveData != null) {
                    // read viewModel.timeLiveData.getValue()
                    viewModelTimeLiveDataGetValue = viewModelTimeLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x191L) != 0) {

                // read viewModel.commentsInfoData
                viewModelCommentsInfoData = null;
                if (viewModel != null) {
                    viewModelCommentsInfoData = viewModel.getCommentsInfoData();
                }
                updateLiveDataRegistration(4, viewModelCommentsInfoData);

                if (viewModelCommentsInfoData != null) {
                    // read viewModel.commentsInfoData.getValue()
                    commentsInfoDataValue = viewModelCommentsInfoData.getValue();
                }
            }
            if ((dirtyFlags & 0x1a1L) != 0) {

                // read viewModel.photosInfoData
                viewModelPhotosInfoData = null;
                if (viewModel != null) {
                    viewModelPhotosInfoData = viewModel.getPhotosInfoData();
                }
                updateLiveDataRegistration(5, viewModelPhotosInfoData);

                if (viewModelPhotosInfoData != null) {
                    // read viewModel.photosInfoData.getValue()
                    photosInfoDataValue = viewModelPhotosInfoData.getValue();
                }
            }
            if ((dirtyFlags & 0x1c1L) != 0) {

                // read viewModel.commentsLabelText
                viewModelCommentsLabelText = null;
                if (viewModel != null) {
                    viewModelCommentsLabelText = viewModel.getCommentsLabelText();
                }
                updateLiveDataRegistration(6, viewModelCommentsLabelText);


                if (viewModelCommentsLabelText != null) {
                    // read viewModel.commentsLabelText.getValue()
                    viewModelCommentsLabelTextGetValue = viewModelCommentsLabelText.getValue();
                }
            }
        }
        // Each adapter call uses the same mask as the read block for its inputs, so it runs only
        // when an input may have changed. For example, a commentsInfoData change sets 0x10, which
        // matches 0x191 here but none of the label, photo, button or timer masks.
        if ((dirtyFlags & 0x191L) != 0) {

            io.dalnorio.rightcar.utils.binding.BindingAdaptersKtKt.bindRecyclerViewForInspectionSwitches(this.checkboxesRv, commentsInfoDataValue, viewModelObjectInfoValue);
        }
        if ((dirtyFlags & 0x1c1L) != 0) {

            io.dalnorio.rightcar.utils.binding.BindingAdaptersKtKt.bindLabelForInspectionComments(this.checkboxesTitle, viewModelObjectInfoValue, viewModelCommentsLabelTextGetValue);
        }
        if ((dirtyFlags & 0x1a1L) != 0) {

            io.dalnorio.rightcar.utils.binding.BindingAdaptersKtKt.bindRecyclerViewForInspectionPhotos(this.imagesRv, photosInfoDataValue, viewModelObjectInfoValue);
        }
        if ((dirtyFlags & 0x185L) != 0) {

            io.dalnorio.rightcar.utils.binding.BindingAdaptersKtKt.bindLabelForInspectionPhotos(this.imagesTitle, viewModelObjectInfoValue, viewModelPhotosLabelTextGetValue);
        }
        // 0x181 carries no field bit except objectInfo's, so both buttons are rebound only on an
        // objectInfo change, a new view model or a full invalidation.
        if ((dirtyFlags & 0x181L) != 0) {

            io.dalnorio.rightcar.utils.binding.BindingAdaptersKtKt.bindButtonsForInspectionFragment(this.objectInfoAcceptanceOpenBtn, viewModelObjectInfoValue);
            io.dalnorio.rightcar.utils.binding.BindingAdaptersKtKt.bindButtonsForInspectionFragment(this.objectInfoBtnActionPrimary, viewModelObjectInfoValue);
        }
        if ((dirtyFlags & 0x183L) != 0) {

            // Both comment views take the same pair of values, so they always update together.
            io.dalnorio.rightcar.utils.binding.BindingAdaptersKtKt.bindButtonCommentForInspectionFragment(this.objectInfoInspectionCommentBtn, viewModelObjectInfoValue, viewModelTotalCommentTextGetValue);
            io.dalnorio.rightcar.utils.binding.BindingAdaptersKtKt.bindTextViewCommentForInspectionFragment(this.objectInfoInspectionCommentText, viewModelObjectInfoValue, viewModelTotalCommentTextGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateTimer, viewModelTimeLiveDataGetValue);
        }
    }
}
