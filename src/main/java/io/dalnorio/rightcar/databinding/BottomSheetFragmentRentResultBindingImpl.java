/*
 * Binds a rent result bottom sheet to a RentSummary: it shows the summary's full message text and
 * passes the summary to two adapters that fill the amount and duration views. setRentSummmary
 * stores the object, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears
 * the bits and, if any is set, writes all three views at once. No observable fields are
 * registered, so later changes inside the same RentSummary reach the views only after the variable
 * is set again or the binding is invalidated.
 */
package io.dalnorio.rightcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dalnorio.rightcar.BR;
import io.dalnorio.rightcar.R;

public class BottomSheetFragmentRentResultBindingImpl extends BottomSheetFragmentRentResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Four views reachable through a field only, placed in slots 4 to 7 of the bindings array.
        sViewsWithIds.put(R.id.ll_rent_result_distance, 4);
        sViewsWithIds.put(R.id.tv_rent_result_distance, 5);
        sViewsWithIds.put(R.id.ll_rent_result_timer, 6);
        sViewsWithIds.put(R.id.ll_rent_result_coin, 7);
    }

    public BottomSheetFragmentRentResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 8: slots 0 to 3 hold the root and the three text views written in
        // executeBindings, and slots 4 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BottomSheetFragmentRentResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.dialogLayout.setTag(null);
        this.message.setTag(null);
        this.tvRentResultCoin.setTag(null);
        this.tvRentResultTimer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit 0x2; the 0x3 mask in executeBindings treats it the
                // same as a new summary.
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
        // Any other ID leaves the binding unchanged and returns false.
        if (BR.rentSummmary == variableId) {
            setRentSummmary((io.dalnorio.rightcar.domain.models.RentSummary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRentSummmary(@Nullable io.dalnorio.rightcar.domain.models.RentSummary RentSummmary) {
        this.mRentSummmary = RentSummmary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rentSummmary);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared in one synchronized step, so a setRentSummmary call
            // during the bind schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        io.dalnorio.rightcar.domain.models.RentSummary rentSummmary = mRentSummmary;
        java.lang.String rentSummmaryMessageFull = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null summary the message stays null, so the text view is set to null; the
                // two adapters still receive the null summary.
                if (rentSummmary != null) {
                    // read rentSummmary.messageFull
                    rentSummmaryMessageFull = rentSummmary.getMessageFull();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Either dirty bit leads here, so a new summary rewrites all three views together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, rentSummmaryMessageFull);
            io.dalnorio.rightcar.utils.binding.BindingAdaptersNewKt.fillDataRentSummaryAmount(this.tvRentResultCoin, rentSummmary);
            io.dalnorio.rightcar.utils.binding.BindingAdaptersNewKt.fillDataRentSummaryDuration(this.tvRentResultTimer, rentSummmary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rentSummmary
        flag 1 (0x2L): null
    flag mapping end*/
}
