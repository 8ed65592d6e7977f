/*
 * Shows a File's title in the title text view of a one-row item layout rooted at a
 * LinearLayoutCompat. Changes are tracked in a bit mask: setFile sets bit 0x1 and invalidateAll
 * sets bit 0x2. Both then call requestRebind, which schedules executeBindings. That method
 * snapshots and clears the mask under the object's lock and rewrites the title when either bit is
 * set. A null file writes null text to the title.
 */
package io.dalnorio.rightcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.dalnorio.rightcar.domain.models.documents.File;

public class DocumentOnlyTitleItemBindingImpl extends DocumentOnlyTitleItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public DocumentOnlyTitleItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds two bound views: index 0 is the root layout and index 1 the title.
        // There are no included layouts and no views tracked only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DocumentOnlyTitleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.mDirtyFlags = -1;
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones mask with 0x2 so the first pass sets the title even before any
        // file is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Id 2 is the only variable; any other id returns false and is ignored. This is the same
        // id that setFile sends through notifyPropertyChanged.
        if (2 == variableId) {
            setFile((File) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFile(@Nullable File File) {
        this.mFile = File;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The mask is cleared under the same lock, so a setFile that lands after this point
            // sets its bit again and gets its own pass rather than being lost.
            mDirtyFlags = 0;
        }
        File file = mFile;
        String fileTitleValue = null;

        // Mask 0x3 covers both bits. After only setFile, dirtyFlags is 0x1 and 0x1 & 0x3 is 1, so
        // the title is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            if (file != null) {
                fileTitleValue = file.getTitleValue();
            }
            TextViewBindingAdapter.setText(this.title, fileTitleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): file
        flag 1 (0x2L): null
    flag mapping end*/
}
