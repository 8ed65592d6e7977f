/*
 * Binds the item_media_content_image layout, whose entire tree is one AppCompatImageView, so the
 * root and the image field are the same view. bind has no child lookups and no missing-id path; it
 * only checks the root for null and casts it.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.dalnorio.rightcar.R;

public final class ItemMediaContentImageBinding implements ViewBinding {
    @NonNull
    private final AppCompatImageView rootView;

    @NonNull
    public final AppCompatImageView image;

    private ItemMediaContentImageBinding(@NonNull AppCompatImageView rootView,
            @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMediaContentImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaContentImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_media_content_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to find, the only possible failures are a null root and a root that is not
     * an AppCompatImageView, which throws ClassCastException.
     */
    @NonNull
    public static ItemMediaContentImageBinding bind(@NonNull View rootView) {
        // An explicit check, because no id lookup runs that would otherwise fail on a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The image is the root itself, not a descendant found by id.
        AppCompatImageView image = (AppCompatImageView) rootView;

        return new ItemMediaContentImageBinding((AppCompatImageView) rootView, image);
    }
}
