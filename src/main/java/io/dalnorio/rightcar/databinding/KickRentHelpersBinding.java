/*
 * Binds the kick_rent_helpers layout, whose root is a LinearLayout, to four typed text view
 * fields. A caller inflates through either inflate overload or hands an existing view to bind. In
 * both cases bind looks up all four children before constructing, and any absent one stops
 * construction with an exception. The resulting object holds view references and adds no behavior.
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
 * Binding for kick_rent_helpers.
 */
public final class KickRentHelpersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView helperDocuments;

    @NonNull
    public final AppCompatTextView helperInstructions;

    @NonNull
    public final AppCompatTextView helperInsurance;

    @NonNull
    public final AppCompatTextView helperSupport;

    /**
     * Reachable only through bind, so each field is set to a view already checked for null.
     */
    private KickRentHelpersBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView helperDocuments, @NonNull AppCompatTextView helperInstructions, @NonNull AppCompatTextView helperInsurance, @NonNull AppCompatTextView helperSupport) {
        this.rootView = rootView;
        this.helperDocuments = helperDocuments;
        this.helperInstructions = helperInstructions;
        this.helperInsurance = helperInsurance;
        this.helperSupport = helperSupport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KickRentHelpersBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no container to build params from,
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KickRentHelpersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.kick_rent_helpers, parent, false);
        // Attachment is done here after inflation rather than by the inflater, and it needs parent
        // to be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KickRentHelpersBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step sets id before searching, so at a break id still names the view that failed.
        // With helperInsurance missing, the message cites helperInsurance and helperSupport is
        // never searched.
        missingId: {
            id = R.id.helperDocuments;
            AppCompatTextView helperDocuments = ViewBindings.findChildViewById(rootView, id);
            if (helperDocuments == null) {
                break missingId;
            }

            id = R.id.helperInstructions;
            AppCompatTextView helperInstructions = ViewBindings.findChildViewById(rootView, id);
            if (helperInstructions == null) {
                break missingId;
            }

            id = R.id.helperInsurance;
            AppCompatTextView helperInsurance = ViewBindings.findChildViewById(rootView, id);
            if (helperInsurance == null) {
                break missingId;
            }

            id = R.id.helperSupport;
            AppCompatTextView helperSupport = ViewBindings.findChildViewById(rootView, id);
            if (helperSupport == null) {
                break missingId;
            }

            return new KickRentHelpersBinding((LinearLayout) rootView, helperDocuments, helperInstructions, helperInsurance, helperSupport);
        }
        // getResourceName yields the id's full resource name, so the message shows a readable name
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
