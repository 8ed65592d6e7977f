/*
 * Wraps an inflated nav_menu_header tree, a LinearLayout, and exposes a BoshSwitcherView and a
 * user-name text view found inside it. The inflate overloads inflate the layout and delegate to
 * bind. bind checks that each child exists before building the object, so every field of a
 * returned binding is non-null.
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
import io.dalnorio.rightcar.presentation.customview.BoshSwitcherView;

/**
 * Binding for nav_menu_header.
 */
public final class NavMenuHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BoshSwitcherView boshSwitcher;

    @NonNull
    public final AppCompatTextView menuHeaderUserName;

    /**
     * Private, so a binding is only built by bind after both lookups have succeeded.
     */
    private NavMenuHeaderBinding(@NonNull LinearLayout rootView, @NonNull BoshSwitcherView boshSwitcher, @NonNull AppCompatTextView menuHeaderUserName) {
        this.rootView = rootView;
        this.boshSwitcher = boshSwitcher;
        this.menuHeaderUserName = menuHeaderUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is not told to attach, so it returns the layout root that bind expects.
        // Attaching, when asked for, is done afterwards by addView.
        View root = inflater.inflate(R.layout.nav_menu_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavMenuHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The id variable is updated before each lookup, so after a break it holds the id that
        // failed. boshSwitcher is checked first and is the one reported when both are absent.
        missingId: {
            id = R.id.boshSwitcher;
            // The result is cast to BoshSwitcherView on assignment, so a view of another type
            // carrying this id throws ClassCastException here.
            BoshSwitcherView boshSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (boshSwitcher == null) {
                break missingId;
            }

            id = R.id.menuHeaderUserName;
            AppCompatTextView menuHeaderUserName = ViewBindings.findChildViewById(rootView, id);
            if (menuHeaderUserName == null) {
                break missingId;
            }

            // The cast requires the root passed in to be a LinearLayout.
            return new NavMenuHeaderBinding((LinearLayout) rootView, boshSwitcher, menuHeaderUserName);
        }
        // Turns the failing numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
