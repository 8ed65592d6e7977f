/*
 * Binds an inflated item_language row: a LinearLayoutCompat holding a radio button and a title
 * text. inflate creates the row and calls bind. bind requires both children, looking for
 * languageSelected first and languageTitle second, and throws with the missing id's resource name
 * if either is absent. The binding keeps no state of its own; any checked state is held by the
 * radio button view.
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

import com.google.android.material.radiobutton.MaterialRadioButton;

import io.dalnorio.rightcar.R;

/**
 * Binding for item_language: a language's name and whether it is chosen.
 */
public final class ItemLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialRadioButton languageSelected;

    @NonNull
    public final AppCompatTextView languageTitle;

    /**
     * Private, so instances come only from bind, which passes only views it has found and checked
     * for null.
     */
    private ItemLanguageBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialRadioButton languageSelected, @NonNull AppCompatTextView languageTitle) {
        this.rootView = rootView;
        this.languageSelected = languageSelected;
        this.languageTitle = languageTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with false, so layout params come from it while attaching stays under
        // attachToParent. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.languageSelected;
            MaterialRadioButton languageSelected = ViewBindings.findChildViewById(rootView, id);
            if (languageSelected == null) {
                break missingId;
            }

            id = R.id.languageTitle;
            AppCompatTextView languageTitle = ViewBindings.findChildViewById(rootView, id);
            if (languageTitle == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. rootView must be a LinearLayoutCompat or the
            // cast throws.
            return new ItemLanguageBinding((LinearLayoutCompat) rootView, languageSelected,
                languageTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
