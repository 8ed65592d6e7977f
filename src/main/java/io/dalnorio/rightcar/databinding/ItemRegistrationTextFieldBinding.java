/*
 * Binds an inflated item_registration_text_field layout whose root is a TextInputLayout wrapping
 * the editable input. inflate creates it and defers to bind. bind finds registrationFieldInput by
 * id and either returns the binding or throws a NullPointerException naming that id.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.dalnorio.rightcar.R;

/**
 * Binding for item_registration_text_field: one text field of the registration form.
 */
public final class ItemRegistrationTextFieldBinding implements ViewBinding {
    /**
     * The TextInputLayout itself; getRoot returns it already typed, so callers need no cast.
     */
    @NonNull
    private final TextInputLayout rootView;

    @NonNull
    public final TextInputEditText registrationFieldInput;

    private ItemRegistrationTextFieldBinding(@NonNull TextInputLayout rootView,
            @NonNull TextInputEditText registrationFieldInput) {
        this.rootView = rootView;
        this.registrationFieldInput = registrationFieldInput;
    }

    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRegistrationTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so there are no layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRegistrationTextFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without attaching. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.item_registration_text_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegistrationTextFieldBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // This is the only required child, so a failure here always reports
            // registrationFieldInput.
            id = R.id.registrationFieldInput;
            TextInputEditText registrationFieldInput = ViewBindings.findChildViewById(rootView, id);
            if (registrationFieldInput == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a TextInputLayout.
            return new ItemRegistrationTextFieldBinding((TextInputLayout) rootView,
                registrationFieldInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
