/*
 * Connects the rent-stop photos fragment's views to an ObjectRentStopViewModel through four
 * observed LiveData fields. Two of those fields live on a comment-info holder that the view model
 * returns. Observer callbacks, setViewModel and invalidateAll only set bits in mDirtyFlags under
 * the lock and request a rebind. executeBindings takes a snapshot of the bits and re-reads just
 * the groups whose masks match. It then calls the adapters for the photo list, the group label and
 * the two comment views.
 */
package io.dalnorio.rightcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.databinding.carsharing.FragmentObjectRentStopPhotosBinding;

public class FragmentObjectRentStopPhotosBindingImpl extends FragmentObjectRentStopPhotosBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5–9 hold views found by id only; executeBindings never touches them.
        sViewsWithIds.put(R.id.swipe_icon, 5);
        sViewsWithIds.put(R.id.state_name, 6);
        sViewsWithIds.put(R.id.object_info_btn_action_primary, 7);
        sViewsWithIds.put(R.id.object_info_btn_action_secondary, 8);
        sViewsWithIds.put(R.id.object_info_btn_action_support, 9);
    }

    @Nullable
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * Starts with every bit set, so a pass counts as pending even before invalidateAll narrows it
     * to 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentObjectRentStopPhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: 0–4 are tagged views with expressions, and 5–9 are the id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentObjectRentStopPhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: photosGroupLabel is 0, fieldTextComment is 1, photosInfoData is 2
        // and fieldNetworkLabel is 3, matching onFieldChange and the registration calls.
        super(bindingComponent, root, 4, (androidx.recyclerview.widget.RecyclerView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (com.google.android.material.button.MaterialButton) bindings[7], (com.google.android.material.button.MaterialButton) bindings[8], (com.google.android.material.button.MaterialButton) bindings[9], (com.google.android.material.button.MaterialButton) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.appcompat.widget.AppCompatImageView) bindings[5]);
        this.imagesRv.setTag(null);
        this.imagesTitle.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.objectInfoRentStopCommentBtn.setTag(null);
        this.objectInfoRentStopCommentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No observer sets 0x20, and it lies in every mask, so a full invalidation re-reads
            // and rebinds everything.
            mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            setViewModel((io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.stop_photos.ObjectRentStopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.stop_photos.ObjectRentStopViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in every mask, so a new or null view model re-reads all four fields. Null
            // values reach the adapters, and the old observers are dropped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot, so each cast matches the LiveData observed there.
        // An unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPhotosGroupLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelMCommentInfoDataFieldTextComment((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelPhotosInfoData((androidx.lifecycle.LiveData<java.util.List<io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo>>) object, fieldId);
            case 3:
                return onChangeViewModelMCommentInfoDataFieldNetworkLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPhotosGroupLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelPhotosGroupLabel, int fieldId) {
        // Only fieldId 0, a whole-value change, sets a bit and asks for a rebind. The three
        // handlers below follow the same pattern with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMCommentInfoDataFieldTextComment(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMCommentInfoDataFieldTextComment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhotosInfoData(androidx.lifecycle.LiveData<java.util.List<io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo>> ViewModelPhotosInfoData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMCommentInfoDataFieldNetworkLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMCommentInfoDataFieldNetworkLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change during this pass sets
            // new bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMCommentInfoDataFieldTextCommentGetValue = null;
        java.util.List<io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo> photosInfoDataValue = null;
        java.lang.String viewModelPhotosGroupLabelValue = null;
        java.lang.String viewModelMCommentInfoDataFieldNetworkLabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhotosGroupLabel = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMCommentInfoDataFieldTextComment = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMCommentInfoDataFieldNetworkLabel = null;
        io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.stop_photos.ObjectRentStopViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo>> viewModelPhotosInfoData = null;
        io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.stop_photos.ObjectRentStopViewModel.CommentInfoData viewModelMCommentInfoData = null;


        // The bits are: 0x1 photosGroupLabel, 0x2 fieldTextComment, 0x4 photosInfoData, 0x8
        // fieldNetworkLabel, 0x10 view model, 0x20 full invalidation.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x3a holds both comment bits (0x2 and 0x8) because the two comment adapters take
            // both strings. If fieldNetworkLabel alone changes, both fields are still re-read, so
            // neither is passed as null.
            if ((dirtyFlags & 0x3aL) != 0) {

                // read viewModel.mCommentInfoData
                viewModelMCommentInfoData = null;
                if (viewModel != null) {
                    // The holder is read directly, not observed; only its two LiveData fields are
                    // registered, taken from whatever holder the view model returns during this
                    // pass.
                    viewModelMCommentInfoData = viewModel.getMCommentInfoData();
                }
                if (viewModelMCommentInfoData != null) {
                    // read viewModel.mCommentInfoData.fieldTextComment
                    viewModelMCommentInfoDataFieldTextComment = viewModelMCommentInfoData.getFieldTextComment();
                    // read viewModel.mCommentInfoData.fieldNetworkLabel
                    viewModelMCommentInfoDataFieldNetworkLabel = viewModelMCommentInfoData.getFieldNetworkLabel();
                }
                // Both registrations run even when the holder is null; each then gets null, and
                // its earlier observer is removed.
                updateLiveDataRegistration(1, viewModelMCommentInfoDataFieldTextComment);
                updateLiveDataRegistration(3, viewModelMCommentInfoDataFieldNetworkLabel);


                if (viewModelMCommentInfoDataFieldTextComment != null) {
                    // read viewModel.mCommentInfoData.fieldTextComment.getValue()
                    viewModelMCommentInfoDataFieldTextCommentGetValue = viewModelMCommentInfoDataFieldTextComment.getValue();
                }
                if (viewModelMCommentInfoDataFieldNetworkLabel != null) {
                    // read viewModel.mCommentInfoData.fieldNetworkLabel.getValue()
                    viewModelMCommentInfoDataFieldNetworkLabelGetValue = viewModelMCommentInfoDataFieldNetworkLabel.getValue();
                }
            }
            // The group label depends on nothing else, so its mask carries only its own bit plus
            // 0x10 and 0x20.
            if ((dirtyFlags & 0x31L) != 0) {

                // read viewModel.photosGroupLabel
                viewModelPhotosGroupLabel = null;
                if (viewModel != null) {
                    viewModelPhotosGroupLabel = viewModel.getPhotosGroupLabel();
                }
                updateLiveDataRegistration(0, viewModelPhotosGroupLabel);


                if (viewModelPhotosGroupLabel != null) {
                    // read viewModel.photosGroupLabel.getValue()
                    viewModelPhotosGroupLabelValue = viewModelPhotosGroupLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                // read viewModel.photosInfoData
                viewModelPhotosInfoData = null;
                if (viewModel != null) {
                    viewModelPhotosInfoData = viewModel.getPhotosInfoData();
                }
                updateLiveDataRegistration(2, viewModelPhotosInfoData);

                if (viewModelPhotosInfoData != null) {
                    // read viewModel.photosInfoData.getValue()
                    photosInfoDataValue = viewModelPhotosInfoData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            io.dalnorio.rightcar.utils.binding.BindingAdaptersKtKt.bindRecyclerViewForRentStopPhotos(this.imagesRv, photosInfoDataValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            io.dalnorio.rightcar.utils.binding.BindingAdaptersKtKt.bindGroupTextLabelForRentStopPhotos(this.imagesTitle, viewModelPhotosGroupLabelValue);
        }
        // For example, a fieldTextComment change sets 0x2. Only 0x3a matches it, so the comment
        // button and text view are rebound while the photo list and label are skipped.
        if ((dirtyFlags & 0x3aL) != 0) {

            io.dalnorio.rightcar.utils.binding.BindingAdaptersKtKt.bindButtonCommentForRentStopPhotosFragment(this.objectInfoRentStopCommentBtn, viewModelMCommentInfoDataFieldTextCommentGetValue, viewModelMCommentInfoDataFieldNetworkLabelGetValue);
            io.dalnorio.rightcar.utils.binding.BindingAdaptersKtKt.bindTextViewCommentForRentStopPhotosFragment(this.objectInfoRentStopCommentText, viewModelMCommentInfoDataFieldTextCommentGetValue, viewModelMCommentInfoDataFieldNetworkLabelGetValue);
        }
    }
}
