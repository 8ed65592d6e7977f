/*
 * Binds the item_filter_model layout, a LinearLayout with a checkbox and an info image. inflate
 * builds the tree and passes its root to bind, which resolves the checkbox and then the image by
 * id. bind throws NullPointerException with the resource name of the first one missing, so callers
 * get either a binding with both views or an exception.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import io.dalnorio.rightcar.R;

/**
 * Binding for item_filter_model.
 */
public final class ItemFilterModelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCheckBox modelCheckbox;

    @NonNull
    public final AppCompatImageView modelInfo;

    private ItemFilterModelBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox modelCheckbox, @NonNull AppCompatImageView modelInfo) {
        this.rootView = rootView;
        this.modelCheckbox = modelCheckbox;
        this.modelInfo = modelInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with no parent and does not attach.
     */
    @NonNull
    public static ItemFilterModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the root itself. When attachToParent is true it is added
        // afterwards, and a null parent then makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.item_filter_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterModelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The id is set before each lookup, so a break reports the view that failed. With the
        // checkbox present and modelInfo absent, id holds R.id.modelInfo.
        missingId: {
            id = R.id.modelCheckbox;
            MaterialCheckBox modelCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (modelCheckbox == null) {
                break missingId;
            }

            id = R.id.modelInfo;
            AppCompatImageView modelInfo = ViewBindings.findChildViewById(rootView, id);
            if (modelInfo == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new ItemFilterModelBinding((LinearLayout) rootView, modelCheckbox, modelInfo);
        }
        // Reached only through a break; getResourceName turns id into its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
