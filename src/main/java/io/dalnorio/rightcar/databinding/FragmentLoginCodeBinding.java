/*
 * Gives typed access to the six views of the inflated fragment_login_code tree: two
 * MaterialButtons, two AppCompatTextViews, a TextInputEditText and a TextInputLayout, under a
 * LinearLayoutCompat root. Both inflate overloads end in bind. bind resolves the ids in the fixed
 * order the constructor takes them and returns a holder only when each one is found. The first
 * absent id ends the lookup, so later ids are not examined and only that one name appears in the
 * exception.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.dalnorio.rightcar.R;

/**
 * Binding for fragment_login_code.
 */
public final class FragmentLoginCodeBinding implements ViewBinding {
    /**
     * Private and typed as the root class; getRoot exposes it, and bind's cast requires the layout
     * root to be a LinearLayoutCompat.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton loginCodeAction;

    @NonNull
    public final AppCompatTextView loginCodeDescription;

    /**
     * loginCodeInput and loginCodeInputLayout are looked up separately, so each must carry its own
     * id in the layout.
     */
    @NonNull
    public final TextInputEditText loginCodeInput;

    @NonNull
    public final TextInputLayout loginCodeInputLayout;

    @NonNull
    public final MaterialButton loginCodeResend;

    @NonNull
    public final AppCompatTextView loginCodeTitle;

    /**
     * Only bind calls this, after every argument has been checked non-null.
     */
    private FragmentLoginCodeBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialButton loginCodeAction,
            @NonNull AppCompatTextView loginCodeDescription,
            @NonNull TextInputEditText loginCodeInput,
            @NonNull TextInputLayout loginCodeInputLayout, @NonNull MaterialButton loginCodeResend,
            @NonNull AppCompatTextView loginCodeTitle) {
        this.rootView = rootView;
        this.loginCodeAction = loginCodeAction;
        this.loginCodeDescription = loginCodeDescription;
        this.loginCodeInput = loginCodeInput;
        this.loginCodeInputLayout = loginCodeInputLayout;
        this.loginCodeResend = loginCodeResend;
        this.loginCodeTitle = loginCodeTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false for attachToRoot leaves the attach step to the flag below,
        // while still letting parent provide layout params.
        View root = inflater.inflate(R.layout.fragment_login_code, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.loginCodeAction;
            MaterialButton loginCodeAction = ViewBindings.findChildViewById(rootView, id);
            if (loginCodeAction == null) {
                break missingId;
            }

            id = R.id.loginCodeDescription;
            AppCompatTextView loginCodeDescription = ViewBindings.findChildViewById(rootView, id);
            if (loginCodeDescription == null) {
                break missingId;
            }

            id = R.id.loginCodeInput;
            TextInputEditText loginCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (loginCodeInput == null) {
                break missingId;
            }

            id = R.id.loginCodeInputLayout;
            TextInputLayout loginCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginCodeInputLayout == null) {
                break missingId;
            }

            id = R.id.loginCodeResend;
            MaterialButton loginCodeResend = ViewBindings.findChildViewById(rootView, id);
            if (loginCodeResend == null) {
                break missingId;
            }

            id = R.id.loginCodeTitle;
            AppCompatTextView loginCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (loginCodeTitle == null) {
                break missingId;
            }

            // Reached only if all six lookups succeeded; the cast throws ClassCastException if the
            // root is not a LinearLayoutCompat.
            return new FragmentLoginCodeBinding((LinearLayoutCompat) rootView, loginCodeAction,
                loginCodeDescription, loginCodeInput, loginCodeInputLayout, loginCodeResend,
                loginCodeTitle);
        }
        // Example: loginCodeAction through loginCodeInputLayout are present but loginCodeResend is
        // absent. Then id is R.id.loginCodeResend, loginCodeTitle is never checked, and the
        // message ends ":id/loginCodeResend".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
