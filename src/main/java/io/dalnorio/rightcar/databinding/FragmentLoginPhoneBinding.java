/*
 * Gives typed access to the six views of the inflated fragment_login_phone tree: a MaterialButton,
 * three AppCompatTextViews, a TextInputEditText and a TextInputLayout under a LinearLayoutCompat
 * root. The inflate overloads create the tree and pass the root to bind. bind looks the ids up one
 * after another in a fixed order and builds the immutable holder only when every lookup succeeds.
 * Otherwise it throws NullPointerException naming just the first id it failed on.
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
 * Binding for fragment_login_phone.
 */
public final class FragmentLoginPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton loginPhoneAction;

    /**
     * loginPhoneDescription, loginPhoneDocuments and loginPhoneTitle share the type
     * AppCompatTextView, so only their ids keep them apart; swapping two of those ids in the
     * layout would still bind without error.
     */
    @NonNull
    public final AppCompatTextView loginPhoneDescription;

    @NonNull
    public final AppCompatTextView loginPhoneDocuments;

    @NonNull
    public final TextInputEditText loginPhoneInput;

    @NonNull
    public final TextInputLayout loginPhoneInputLayout;

    @NonNull
    public final AppCompatTextView loginPhoneTitle;

    /**
     * Private: instances come only from bind, so each field refers to a view already found in the
     * tree.
     */
    private FragmentLoginPhoneBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialButton loginPhoneAction,
            @NonNull AppCompatTextView loginPhoneDescription,
            @NonNull AppCompatTextView loginPhoneDocuments,
            @NonNull TextInputEditText loginPhoneInput,
            @NonNull TextInputLayout loginPhoneInputLayout,
            @NonNull AppCompatTextView loginPhoneTitle) {
        this.rootView = rootView;
        this.loginPhoneAction = loginPhoneAction;
        this.loginPhoneDescription = loginPhoneDescription;
        this.loginPhoneDocuments = loginPhoneDocuments;
        this.loginPhoneInput = loginPhoneInput;
        this.loginPhoneInputLayout = loginPhoneInputLayout;
        this.loginPhoneTitle = loginPhoneTitle;
    }

    /**
     * Returns the same rootView on every call, typed as LinearLayoutCompat instead of
     * ViewBinding's plain View.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so no container shapes the root's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so attaching is decided by attachToParent below; parent is
        // still used for layout params.
        View root = inflater.inflate(R.layout.fragment_login_phone, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginPhoneBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.loginPhoneAction;
            MaterialButton loginPhoneAction = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneAction == null) {
                break missingId;
            }

            id = R.id.loginPhoneDescription;
            AppCompatTextView loginPhoneDescription = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneDescription == null) {
                break missingId;
            }

            // Checked third; its absence stops the lookup before loginPhoneInput,
            // loginPhoneInputLayout and loginPhoneTitle are examined.
            id = R.id.loginPhoneDocuments;
            AppCompatTextView loginPhoneDocuments = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneDocuments == null) {
                break missingId;
            }

            id = R.id.loginPhoneInput;
            TextInputEditText loginPhoneInput = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneInput == null) {
                break missingId;
            }

            id = R.id.loginPhoneInputLayout;
            TextInputLayout loginPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneInputLayout == null) {
                break missingId;
            }

            id = R.id.loginPhoneTitle;
            AppCompatTextView loginPhoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneTitle == null) {
                break missingId;
            }

            return new FragmentLoginPhoneBinding((LinearLayoutCompat) rootView, loginPhoneAction,
                loginPhoneDescription, loginPhoneDocuments, loginPhoneInput, loginPhoneInputLayout,
                loginPhoneTitle);
        }
        // Example: with loginPhoneDocuments absent, id is R.id.loginPhoneDocuments, so the thrown
        // message ends ":id/loginPhoneDocuments".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
