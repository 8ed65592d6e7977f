/*
 * Binds a documents bottom sheet layout to a DocumentsBottomViewModel and feeds the view model's
 * filesList LiveData into the documents RecyclerView. Setting the view model, or a change in the
 * observed LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits, reads filesList again, re-registers the LiveData under local ID 0 and
 * passes the current list to a binding adapter. Every method here reads or writes mDirtyFlags
 * inside synchronized(this).
 */
package io.dalnorio.rightcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dalnorio.rightcar.BR;
import io.dalnorio.rightcar.R;

public class BottomSheetFragmentDocumentsBindingImpl extends BottomSheetFragmentDocumentsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views get a field but no binding expression: dialog_swipe goes to slot 2 and
        // bottom_dialog_title to slot 3 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_swipe, 2);
        sViewsWithIds.put(R.id.bottom_dialog_title, 3);
    }

    public BottomSheetFragmentDocumentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: slots 0 and 1 hold the root layout and the
        // RecyclerView, and slots 2 and 3 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BottomSheetFragmentDocumentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks, which is the filesList
        // LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The bound views' tags are reset to null once they have been resolved into fields, and
        // setRootTag then links the root to this binding.
        this.dialogLayout.setTag(null);
        this.rvDocuments.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the list is shown without waiting for a variable to be
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns only the invalidate bit 0x4 rather than ORing it in, which is
                // enough because executeBindings rebinds on any bit in 0x7.
                mDirtyFlags = 0x4L;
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
        // Any other variable ID returns false, so the caller learns that the value was not
        // applied.
        if (BR.viewModel == variableId) {
            setViewModel((io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents.DocumentsBottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents.DocumentsBottomViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed; the rebind is only requested here, and the
            // views change in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local ID 0 is the slot that filesList is registered under in executeBindings.
            case 0 :
                return onChangeViewModelFilesList((androidx.lifecycle.LiveData<java.util.List<io.dalnorio.rightcar.domain.models.documents.File>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilesList(androidx.lifecycle.LiveData<java.util.List<io.dalnorio.rightcar.domain.models.documents.File>> ViewModelFilesList, int fieldId) {
        // Only a whole-value change (BR._all) marks filesList dirty; returning true lets the base
        // class schedule a rebind, while false ignores the change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one step means a change that arrives during the
            // bind sets new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents.DocumentsBottomViewModel viewModel = mViewModel;
        java.util.List<io.dalnorio.rightcar.domain.models.documents.File> viewModelFilesListGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<io.dalnorio.rightcar.domain.models.documents.File>> viewModelFilesList = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.filesList
                    viewModelFilesList = viewModel.getFilesList();
                }
                // Registration runs on every pass, so swapping the view model moves the
                // observation to the new LiveData, and ID 0 routes its changes to onFieldChange.
                updateLiveDataRegistration(0, viewModelFilesList);


                if (viewModelFilesList != null) {
                    // read viewModel.filesList.getValue()
                    viewModelFilesListGetValue = viewModelFilesList.getValue();
                }
        }
        // Any dirty bit refreshes the list; a null view model or a LiveData with no value passes
        // null to the adapter.
        if ((dirtyFlags & 0x7L) != 0) {

            io.dalnorio.rightcar.utils.binding.BindingAdapterDocumentsKt.bindRecyclerViewForDocumentsListView(this.rvDocuments, viewModelFilesListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.filesList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
