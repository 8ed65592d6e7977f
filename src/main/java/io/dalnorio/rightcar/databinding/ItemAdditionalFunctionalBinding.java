/*
 * Wraps an inflated item_additional_functional card in typed references to its image and name
 * views. inflate passes the new tree to bind, which finds both children and hands them to the
 * private constructor, or throws naming the first one absent.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import io.dalnorio.rightcar.R;

/**
 * Binding for item_additional_functional.
 */
public final class ItemAdditionalFunctionalBinding implements ViewBinding {
    /**
     * The card at the root of the item, returned by getRoot. bind casts its argument to
     * MaterialCardView, so any other root type throws ClassCastException.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AppCompatImageView additionalFunctionalItemImage;

    @NonNull
    public final AppCompatTextView additionalFunctionalItemName;

    private ItemAdditionalFunctionalBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView additionalFunctionalItemImage, @NonNull AppCompatTextView additionalFunctionalItemName) {
        this.rootView = rootView;
        this.additionalFunctionalItemImage = additionalFunctionalItemImage;
        this.additionalFunctionalItemName = additionalFunctionalItemName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdditionalFunctionalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdditionalFunctionalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so parent only supplies layout parameters. With
        // attachToParent true the view is added by hand, which requires a non-null parent, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_additional_functional, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdditionalFunctionalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The image is looked up before the name, and id is set before each search; if both are
        // absent, the image's id is the one reported.
        missingId: {
            id = R.id.additionalFunctionalItemImage;
            // findChildViewById is generic, so the assignment casts the result; a view with this
            // id of an unrelated type fails here with ClassCastException.
            AppCompatImageView additionalFunctionalItemImage = ViewBindings.findChildViewById(rootView, id);
            if (additionalFunctionalItemImage == null) {
                break missingId;
            }

            id = R.id.additionalFunctionalItemName;
            AppCompatTextView additionalFunctionalItemName = ViewBindings.findChildViewById(rootView, id);
            if (additionalFunctionalItemName == null) {
                break missingId;
            }

            return new ItemAdditionalFunctionalBinding((MaterialCardView) rootView, additionalFunctionalItemImage, additionalFunctionalItemName);
        }
        // getResourceName yields package:id/name, e.g. "Missing required view with ID:
        // <package>:id/additionalFunctionalItemName".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
