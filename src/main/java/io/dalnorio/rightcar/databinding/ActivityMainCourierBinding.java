/*
 * Wraps the views of the activity_main_courier layout, whose root is a DrawerLayout, in one object
 * with typed final fields. Both inflate overloads end in bind, which looks up each required child
 * by id in a fixed order and stops at the first one it cannot find, throwing with that id's
 * resource name. The constructor is reached only when every lookup succeeds, so no public field of
 * an instance is ever null. The header view is wrapped in its own NavMenuHeaderBinding, so callers
 * reach its views through menuHeaderLayout.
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
 * View binding of activity_main_courier (root DrawerLayout).
 */
public final class ActivityMainCourierBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NavMenuHeaderBinding menuHeaderLayout;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final MediaGalleryView menuGalleryLayout;

  private ActivityMainCourierBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout container, @NonNull NavMenuHeaderBinding menuHeaderLayout, @NonNull RecyclerView menuRecyclerView, @NonNull MediaGalleryView menuGalleryLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.container = container;
    this.menuHeaderLayout = menuHeaderLayout;
    this.menuRecyclerView = menuRecyclerView;
    this.menuGalleryLayout = menuGalleryLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainCourierBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent. Attaching is done by hand below, and that step needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainCourierBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.menuHeaderLayout;
      View menuHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderLayout == null) {
        break missingId;
      }
      // The header is an included layout, so the found view is wrapped in its own binding instead
      // of being kept as a plain View.
      NavMenuHeaderBinding menuHeaderLayoutBinding = NavMenuHeaderBinding.bind(menuHeaderLayout);
      id = R.id.menuRecyclerView;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }
      id = R.id.menuGalleryLayout;
      MediaGalleryView menuGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuGalleryLayout == null) {
        break missingId;
      }

      // Both casts need the layout's root to be a DrawerLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityMainCourierBinding((DrawerLayout) rootView, (DrawerLayout) rootView, container, menuHeaderLayoutBinding, menuRecyclerView, menuGalleryLayout);
    }
    // Reached only through a break. getResourceName turns the int id into its package:id/name
    // form, so a missing menuRecyclerView gives a message ending in id/menuRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
