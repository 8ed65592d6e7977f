/*
 * Binds an inflated item_label_value tree: a LinearLayout root holding a label text and a value
 * text. The inflate overloads create the views and defer to bind. bind finds itemLabel and then
 * itemValue by id, and throws a NullPointerException naming the first one missing. Once built, the
 * binding only keeps these three references.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;

/**
 * Binding for item_label_value.
 */
public final class ItemLabelValueBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView itemLabel;

    @NonNull
    public final AppCompatTextView itemValue;

    private ItemLabelValueBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView itemLabel, @NonNull AppCompatTextView itemValue) {
        this.rootView = rootView;
        this.itemLabel = itemLabel;
        this.itemValue = itemValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLabelValueBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root receives no layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLabelValueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.item_label_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLabelValueBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.itemLabel;
            AppCompatTextView itemLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemLabel == null) {
                break missingId;
            }

            id = R.id.itemValue;
            AppCompatTextView itemValue = ViewBindings.findChildViewById(rootView, id);
            if (itemValue == null) {
                break missingId;
            }

            return new ItemLabelValueBinding((LinearLayout) rootView, itemLabel, itemValue);
        }
        // Runs only after a lookup failed. getResourceName turns the int id into a readable name
        // such as package:id/itemValue for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
