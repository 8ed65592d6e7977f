/*
 * Binds the activity_main_constructor layout. Its root is a DrawerLayout holding a FrameLayout
 * bottom container and a side menu with a MediaGalleryView, an included header and a RecyclerView.
 * inflate builds the tree and passes its root to bind, which checks the children in order, wraps
 * the header in a NavMenuHeaderBinding and stores the root as both rootView and drawerLayout. The
 * fields match the booking binding's, except that the FrameLayout is bottomContainer.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.MediaGalleryView;

/**
 * Holds the views with an id in activity_main_constructor: the drawer with its menu and the map screen with its bottom sheet.
 */
public final class ActivityMainConstructorBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MediaGalleryView menuGalleryLayout;

  @NonNull
  public final NavMenuHeaderBinding menuHeaderLayout;

  @NonNull
  public final RecyclerView menuRecyclerView;

  private ActivityMainConstructorBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout bottomContainer, @NonNull DrawerLayout drawerLayout, @NonNull MediaGalleryView menuGalleryLayout, @NonNull NavMenuHeaderBinding menuHeaderLayout, @NonNull RecyclerView menuRecyclerView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.drawerLayout = drawerLayout;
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
  public static ActivityMainConstructorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainConstructorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is the DrawerLayout itself and not the parent; attachment,
    // if asked, is done on the next line.
    View root = inflater.inflate(R.layout.activity_main_constructor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainConstructorBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      // The layout id is bottom_container while the field is bottomContainer, so searching the
      // code for the layout id will not find the field.
      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // No lookup is needed because the drawer is the root itself; the cast throws
      // ClassCastException before the menu is searched if the root is another type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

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
      // The header is bound through its own binding, with the view found under menuHeaderLayout as
      // that binding's root.
      NavMenuHeaderBinding binding_menuHeaderLayout = NavMenuHeaderBinding.bind(menuHeaderLayout);

      id = R.id.menuRecyclerView;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      return new ActivityMainConstructorBinding((DrawerLayout) rootView, bottomContainer, drawerLayout, menuGalleryLayout, binding_menuHeaderLayout, menuRecyclerView);
    }
    // For example, if the bottom container is absent, id is R.id.bottom_container and the message
    // ends with id/bottom_container; the menu views are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
