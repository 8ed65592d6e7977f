/*
 * Pushes a SwitchInspectionInfo's title and active state into the row's checkbox. A dirty-flag
 * long guarded by synchronized(this) records pending work. setCheckBoxInfo and invalidateAll set
 * bits and request a rebind. executeBindings later snapshots and clears the flags, then writes
 * both checkbox properties when either bit is set.
 */
package io.dalnorio.rightcar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class InspectionCheckboxItemBindingImpl extends InspectionCheckboxItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings fills its slots only
        // from tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public InspectionCheckboxItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is a single binding slot: index 0 holds the root view, which is the
        // MaterialCheckBox passed up as the checkbox field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private InspectionCheckboxItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[0]
            );
        this.checkbox.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes the checkbox even if no info is
        // ever set.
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
        // Only id 1 maps to checkBoxInfo; any other id reports false. A value of another type
        // throws ClassCastException.
        if (1 == variableId) {
            setCheckBoxInfo((io.dalnorio.rightcar.domain.models.inspection.SwitchInspectionInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckBoxInfo(@Nullable io.dalnorio.rightcar.domain.models.inspection.SwitchInspectionInfo CheckBoxInfo) {
        this.mCheckBoxInfo = CheckBoxInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for id 1 are notified first; the view itself is written later, when the
        // scheduled rebind runs.
        notifyPropertyChanged(1);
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
            // The flags are copied and zeroed under the lock, so a setter running during binding
            // re-marks its bit for the next pass and the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.dalnorio.rightcar.domain.models.inspection.SwitchInspectionInfo checkBoxInfo = mCheckBoxInfo;
        java.lang.String checkBoxInfoTitle = null;
        boolean checkBoxInfoIsActive = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null info the defaults stay, so the checkbox is unchecked and null is
                // passed as its text.
                if (checkBoxInfo != null) {
                    // read checkBoxInfo.title
                    checkBoxInfoTitle = checkBoxInfo.getTitle();
                    // read checkBoxInfo.isActive
                    checkBoxInfoIsActive = checkBoxInfo.isActive();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, checkBoxInfoIsActive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkbox, checkBoxInfoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): CheckBoxInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
