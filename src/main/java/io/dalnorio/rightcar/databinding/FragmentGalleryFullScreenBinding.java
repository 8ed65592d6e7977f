/*
 * Gives typed access to the inflated fragment_gallery_full_screen tree: a nested toolbar binding,
 * a ViewPager2 and a WormDotsIndicator. The inflate overloads build the tree and pass its root to
 * bind. bind resolves toolbarMain first, then the pager, then the indicator, and stops at the
 * first absent one by throwing NullPointerException naming it. The holder only stores the
 * references; pairing the indicator with the pager is left to its user.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import io.dalnorio.rightcar.R;

/**
 * Binding for fragment_gallery_full_screen: the toolbar with the gallery's title, the image pages and their dots.
 */
public final class FragmentGalleryFullScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ToolbarMainLayoutBinding toolbarMain;

    @NonNull
    public final ViewPager2 viewPager2;

    @NonNull
    public final WormDotsIndicator wormDotsIndicator;

    private FragmentGalleryFullScreenBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ToolbarMainLayoutBinding toolbarMain, @NonNull ViewPager2 viewPager2,
            @NonNull WormDotsIndicator wormDotsIndicator) {
        this.rootView = rootView;
        this.toolbarMain = toolbarMain;
        this.viewPager2 = viewPager2;
        this.wormDotsIndicator = wormDotsIndicator;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayoutCompat and returns the root given at
     * construction.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGalleryFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGalleryFullScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true: parent only supplies layout
        // params, and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_gallery_full_screen, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGalleryFullScreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.toolbarMain;
            View toolbarMain = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMain == null) {
                break missingId;
            }
            // The nested binding is built before viewPager2 and wormDotsIndicator are checked, so
            // the toolbar's views are resolved first.
            ToolbarMainLayoutBinding binding_toolbarMain = ToolbarMainLayoutBinding.bind(toolbarMain);

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            id = R.id.wormDotsIndicator;
            WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (wormDotsIndicator == null) {
                break missingId;
            }

            return new FragmentGalleryFullScreenBinding((LinearLayoutCompat) rootView,
                binding_toolbarMain, viewPager2, wormDotsIndicator);
        }
        // Runs only after a break, when id names the first absent view. For example, a missing
        // viewPager2 gives a message ending ":id/viewPager2".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
