/*
 * Binds the item_command_popup layout, a LinearLayout with a command image and a command name
 * text. Callers either inflate it, which builds the view tree and passes the root to bind, or call
 * bind on an existing view. bind finds the two children by id and throws NullPointerException with
 * the missing resource name rather than returning a binding with a null field.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;

/**
 * Binding for item_command_popup.
 */
public final class ItemCommandPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView commandImage;

    @NonNull
    public final AppCompatTextView commandName;

    private ItemCommandPopupBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView commandImage, @NonNull AppCompatTextView commandName) {
        this.rootView = rootView;
        this.commandImage = commandImage;
        this.commandName = commandName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is neither attached nor sized by a container's layout
     * params.
     */
    @NonNull
    public static ItemCommandPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommandPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the root view is returned. The addView below attaches it
        // when asked and requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_command_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommandPopupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break out of this labeled block skips the return and carries the current id to the
        // throw. If commandImage exists but commandName does not, id is R.id.commandName.
        missingId: {
            id = R.id.commandImage;
            AppCompatImageView commandImage = ViewBindings.findChildViewById(rootView, id);
            if (commandImage == null) {
                break missingId;
            }

            id = R.id.commandName;
            AppCompatTextView commandName = ViewBindings.findChildViewById(rootView, id);
            if (commandName == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the root element is of another
            // type.
            return new ItemCommandPopupBinding((LinearLayout) rootView, commandImage, commandName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
