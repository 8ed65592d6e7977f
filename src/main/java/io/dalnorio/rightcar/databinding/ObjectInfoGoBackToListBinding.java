/*
 * Wraps the root MaterialCardView of object_info_go_back_to_list. It holds no child views, so bind
 * does no lookups and only checks the root's type. getRoot returns the card for callers to attach
 * listeners or add to a parent.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import io.dalnorio.rightcar.R;

/**
 * Binding for object_info_go_back_to_list.
 */
public final class ObjectInfoGoBackToListBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Private, so every instance goes through bind.
     */
    private ObjectInfoGoBackToListBinding(@NonNull MaterialCardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ObjectInfoGoBackToListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObjectInfoGoBackToListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the card itself comes back and can be handed to bind.
        View root = inflater.inflate(R.layout.object_info_go_back_to_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObjectInfoGoBackToListBinding bind(@NonNull View rootView) {
        // No missing-id exception is possible here. The only failure is ClassCastException when
        // the view passed in is not a MaterialCardView.
        return new ObjectInfoGoBackToListBinding((MaterialCardView) rootView);
    }
}
