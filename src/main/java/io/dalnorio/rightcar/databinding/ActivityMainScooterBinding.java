/*
 * Holds typed references to the views of activity_main_scooter: a DrawerLayout root with a
 * coordinator, a map container, a bottom container and the side menu's header, list and gallery.
 * inflate builds the view tree and hands its root to bind. bind looks up seven children by id in
 * order, takes drawerLayout from the root itself without a lookup, and throws at the first child
 * it cannot find. Only a complete set reaches the private constructor, so every public field of an
 * instance is non-null.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.MediaGalleryView;

/**
 * Binding for activity_main_scooter.
 */
public final class ActivityMainScooterBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * Found by the id bottom_container. Like map_fragment, its id uses underscores while the field
     * names are camel case, so a renamed id in the layout must be matched in bind.
     */
    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout mapFragment;

    @NonNull
    public final MediaGalleryView menuGalleryLayout;

    @NonNull
    public final NavMenuHeaderBinding menuHeaderLayout;

    @NonNull
    public final RecyclerView menuRecyclerView;

    private ActivityMainScooterBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout bottomContainer, @NonNull FrameLayout container, @NonNull CoordinatorLayout coordinator, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout mapFragment, @NonNull MediaGalleryView menuGalleryLayout, @NonNull NavMenuHeaderBinding menuHeaderLayout, @NonNull RecyclerView menuRecyclerView) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.container = container;
        this.coordinator = coordinator;
        this.drawerLayout = drawerLayout;
        this.mapFragment = mapFragment;
        this.menuGalleryLayout = menuGalleryLayout;
        this.menuHeaderLayout = menuHeaderLayout;
        this.menuRecyclerView = menuRecyclerView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainScooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from one and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainScooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout's root and not parent. The manual
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main_scooter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainScooterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.bottom_container;
            FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            // The root itself is the drawer, so there is no lookup or null check. A root of
            // another type throws ClassCastException here, before the later lookups run.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.map_fragment;
            FrameLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
            if (mapFragment == null) {
                break missingId;
            }

            id = R.id.menuGalleryLayout;
            MediaGalleryView menuGalleryLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuGalleryLayout == null) {
                break missingId;
            }

            id = R.id.menuHeaderLayout;
            View menuHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuHeaderLayout == null) {
                break missingId;
            }
            // The included header is wrapped in its own binding right after it is found, before
            // menuRecyclerView is looked up.
            NavMenuHeaderBinding binding_menuHeaderLayout = NavMenuHeaderBinding.bind(menuHeaderLayout);

            id = R.id.menuRecyclerView;
            RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (menuRecyclerView == null) {
                break missingId;
            }

            // The root appears twice in this call, once as rootView and once as drawerLayout, so
            // both fields refer to the same view.
            return new ActivityMainScooterBinding((DrawerLayout) rootView, bottomContainer, container, coordinator, drawerLayout, mapFragment, menuGalleryLayout, binding_menuHeaderLayout, menuRecyclerView);
        }
        // Reached only through a break. With map_fragment absent, for example, the message ends in
        // the resource name id/map_fragment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
