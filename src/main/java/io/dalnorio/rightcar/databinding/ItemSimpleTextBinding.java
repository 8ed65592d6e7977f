/*
 * Binds an inflated item_simple_text layout made of a single AppCompatTextView. bind does no
 * lookups: it casts the root and exposes it both through getRoot() and as itemText. The only
 * failure is ClassCastException when the root is another type.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import io.dalnorio.rightcar.R;

/**
 * Binding for item_simple_text.
 */
public final class ItemSimpleTextBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    /**
     * The same object as rootView.
     */
    @NonNull
    public final AppCompatTextView itemText;

    private ItemSimpleTextBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView itemText) {
        this.rootView = rootView;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_simple_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSimpleTextBinding bind(@NonNull View rootView) {
        // The text view is the root itself, so no child id needs to be found.
        AppCompatTextView itemText = (AppCompatTextView) rootView;
        return new ItemSimpleTextBinding((AppCompatTextView) rootView, itemText);
    }
}
