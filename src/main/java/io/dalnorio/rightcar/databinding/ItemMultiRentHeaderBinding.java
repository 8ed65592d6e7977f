/*
 * Binds an inflated item_multi_rent_header layout that consists of a single MaterialButton. bind
 * looks up no children: it casts the root and exposes it both through getRoot() and as
 * headerButton. No missing-view error is possible; only a root that is not a button fails, with
 * ClassCastException.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import io.dalnorio.rightcar.R;

/**
 * Binding for item_multi_rent_header.
 */
public final class ItemMultiRentHeaderBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    /**
     * The same object as rootView.
     */
    @NonNull
    public final MaterialButton headerButton;

    private ItemMultiRentHeaderBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton headerButton) {
        this.rootView = rootView;
        this.headerButton = headerButton;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMultiRentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMultiRentHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when it is given. attachToParent true requires parent to
        // be non-null.
        View root = inflater.inflate(R.layout.item_multi_rent_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMultiRentHeaderBinding bind(@NonNull View rootView) {
        // No id lookup is needed because the button is the root view itself.
        MaterialButton headerButton = (MaterialButton) rootView;
        return new ItemMultiRentHeaderBinding((MaterialButton) rootView, headerButton);
    }
}
