/*
 * Binds the activity_how_to_use layout: a MaterialButton and two AppCompatTextViews under a
 * LinearLayoutCompat root. Both inflate overloads end in bind, which also serves callers that
 * already have the view tree; the one-argument form inflates with no parent and no attachment.
 * bind returns a binding only when all three ids are found, and the final fields then keep those
 * exact view objects.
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
 * Binding for activity_how_to_use: title, text and the continue button.
 */
public final class ActivityHowToUseBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton howToUseAction;

    @NonNull
    public final AppCompatTextView howToUseText;

    @NonNull
    public final AppCompatTextView howToUseTitle;

    private ActivityHowToUseBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialButton howToUseAction, @NonNull AppCompatTextView howToUseText,
            @NonNull AppCompatTextView howToUseTitle) {
        this.rootView = rootView;
        this.howToUseAction = howToUseAction;
        this.howToUseText = howToUseText;
        this.howToUseTitle = howToUseTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHowToUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHowToUseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below, because an inflater asked to attach would return the
        // parent, not the layout's root that bind expects.
        View root = inflater.inflate(R.layout.activity_how_to_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHowToUseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id before it searches, so a break leaves id on the view that was
        // missing. The lookups run in a fixed order, so when several views are missing the button
        // is reported before either text.
        missingId: {
            id = R.id.howToUseAction;
            MaterialButton howToUseAction = ViewBindings.findChildViewById(rootView, id);
            if (howToUseAction == null) {
                break missingId;
            }

            id = R.id.howToUseText;
            AppCompatTextView howToUseText = ViewBindings.findChildViewById(rootView, id);
            if (howToUseText == null) {
                break missingId;
            }

            id = R.id.howToUseTitle;
            AppCompatTextView howToUseTitle = ViewBindings.findChildViewById(rootView, id);
            if (howToUseTitle == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a LinearLayoutCompat ends in
            // ClassCastException even when all three children were found.
            return new ActivityHowToUseBinding((LinearLayoutCompat) rootView, howToUseAction,
                howToUseText, howToUseTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
