/*
 * Binds the activity_main_booking layout. Its root is a DrawerLayout holding a FrameLayout
 * container and a side menu with a MediaGalleryView, an included header and a RecyclerView.
 * inflate builds the tree and hands its root to bind, which looks the children up in a fixed
 * order, wraps the header in its own NavMenuHeaderBinding and stores the root as both rootView and
 * drawerLayout. A missing child stops binding with a NullPointerException naming its id.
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
 * Holds direct references to the views of the activity_main_booking layout: the screen container
 * and the side menu with its header, items and gallery.
 */
public final class ActivityMainBookingBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MediaGalleryView menuGalleryLayout;

  @NonNull
  public final NavMenuHeaderBinding menuHeaderLayout;

  @NonNull
  public final RecyclerView menuRecyclerView;

  private ActivityMainBookingBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout container, @NonNull DrawerLayout drawerLayout,
      @NonNull MediaGalleryView menuGalleryLayout, @NonNull NavMenuHeaderBinding menuHeaderLayout,
      @NonNull RecyclerView menuRecyclerView) {
    this.rootView = rootView;
    this.container = container;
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
  public static ActivityMainBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that root is the DrawerLayout itself; attachment, if asked,
    // happens on the next line.
    View root = inflater.inflate(R.layout.activity_main_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBookingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The drawer is the root view itself.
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
      // The header gets its own binding, which receives as its root only the view carrying the
      // menuHeaderLayout id.
      NavMenuHeaderBinding binding_menuHeaderLayout = NavMenuHeaderBinding.bind(menuHeaderLayout);

      id = R.id.menuRecyclerView;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      // rootView is cast here and once above, so rootView and drawerLayout are the same object. A
      // root that is not a DrawerLayout fails with ClassCastException right after the container is
      // found.
      return new ActivityMainBookingBinding((DrawerLayout) rootView, container, drawerLayout,
          menuGalleryLayout, binding_menuHeaderLayout, menuRecyclerView);
    }
    // For example, if the gallery is missing, id is R.id.menuGalleryLayout and the header and the
    // list are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
