/*
 * Wraps an inflated fragment_registration tree in typed references. Both inflate overloads end in
 * bind, which finds the send button, the fields container, the photos label and the included
 * toolbar, then passes them to the private constructor. Callers fill the form by adding views to
 * registrationFieldsContainer; this class only holds the references and does not populate or read
 * any field.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.dalnorio.rightcar.R;

/**
 * Binding for fragment_registration: the toolbar, the photos group title, the container the form's fields are added to, and the send button.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
    /**
     * The root of the tree, returned by getRoot. bind casts its argument to LinearLayoutCompat, so
     * any other root type throws ClassCastException.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton registrationAction;

    @NonNull
    public final LinearLayoutCompat registrationFieldsContainer;

    @NonNull
    public final AppCompatTextView registrationPhotosGroupLabel;

    /**
     * The nested binding of the included toolbar, built by ToolbarMainLayoutBinding.bind from the
     * view found under toolbarMain.
     */
    @NonNull
    public final ToolbarMainLayoutBinding toolbarMain;

    private FragmentRegistrationBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialButton registrationAction,
            @NonNull LinearLayoutCompat registrationFieldsContainer,
            @NonNull AppCompatTextView registrationPhotosGroupLabel,
            @NonNull ToolbarMainLayoutBinding toolbarMain) {
        this.rootView = rootView;
        this.registrationAction = registrationAction;
        this.registrationFieldsContainer = registrationFieldsContainer;
        this.registrationPhotosGroupLabel = registrationPhotosGroupLabel;
        this.toolbarMain = toolbarMain;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from a container and is left
        // detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; with attachToParent true the view is added by hand,
        // which requires a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_registration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegistrationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run in a fixed order: button, fields container, label, toolbar. id always
        // holds the id of the view being sought, so the first one missing is the one named in the
        // exception.
        missingId: {
            id = R.id.registrationAction;
            MaterialButton registrationAction = ViewBindings.findChildViewById(rootView, id);
            if (registrationAction == null) {
                break missingId;
            }

            id = R.id.registrationFieldsContainer;
            LinearLayoutCompat registrationFieldsContainer = ViewBindings.findChildViewById(rootView, id);
            if (registrationFieldsContainer == null) {
                break missingId;
            }

            id = R.id.registrationPhotosGroupLabel;
            AppCompatTextView registrationPhotosGroupLabel = ViewBindings.findChildViewById(rootView, id);
            if (registrationPhotosGroupLabel == null) {
                break missingId;
            }

            id = R.id.toolbarMain;
            View toolbarMain = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMain == null) {
                break missingId;
            }
            // The toolbar is wrapped only after its view was found, so
            // ToolbarMainLayoutBinding.bind never receives null from this method.
            ToolbarMainLayoutBinding binding_toolbarMain = ToolbarMainLayoutBinding.bind(toolbarMain);

            return new FragmentRegistrationBinding((LinearLayoutCompat) rootView,
                registrationAction, registrationFieldsContainer, registrationPhotosGroupLabel,
                binding_toolbarMain);
        }
        // getResourceName gives the package:id/name form, e.g. "Missing required view with ID:
        // <package>:id/registrationAction".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
