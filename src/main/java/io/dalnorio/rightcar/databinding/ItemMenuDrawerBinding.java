/*
 * Binds an inflated item_menu_drawer tree: a FrameLayout root around a single title text. inflate
 * creates the tree and passes it to bind. bind finds menuItemTitle by id and returns the binding,
 * or throws a NullPointerException carrying that id's resource name when the child is absent.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;

/**
 * Binding for item_menu_drawer.
 */
public final class ItemMenuDrawerBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, so getRoot returns it without the caller needing a cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView menuItemTitle;

    private ItemMenuDrawerBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView menuItemTitle) {
        this.rootView = rootView;
        this.menuItemTitle = menuItemTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens below only when asked, and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_menu_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuDrawerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // With one required child, the error path can only ever report menuItemTitle.
            id = R.id.menuItemTitle;
            AppCompatTextView menuItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (menuItemTitle == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; any other root throws ClassCastException.
            return new ItemMenuDrawerBinding((FrameLayout) rootView, menuItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
