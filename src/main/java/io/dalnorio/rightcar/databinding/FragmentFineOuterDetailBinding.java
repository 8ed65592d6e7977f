/*
 * Holds the views of the inflated fragment_fine_outer_detail tree: a nested toolbar binding, a
 * MiniGalleryView and a MaterialButton. inflate builds the tree and hands its root to bind. bind
 * finds the children in a fixed order and returns an instance only when all three are present.
 * Otherwise it throws with the resource name of the first one missing.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.MiniGalleryView;

/**
 * View binding of fragment_fine_outer_detail (root LinearLayout).
 */
public final class FragmentFineOuterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as the nested LayoutToolbarMainBinding rather than the raw toolbarMain view, so the
   * toolbar's inner views are reached through it.
   */
  @NonNull
  public final LayoutToolbarMainBinding toolbarMain;

  @NonNull
  public final MiniGalleryView miniGalleryLayout;

  @NonNull
  public final MaterialButton debtorKiller;

  private FragmentFineOuterDetailBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarMainBinding toolbarMain, @NonNull MiniGalleryView miniGalleryLayout, @NonNull MaterialButton debtorKiller) {
    this.rootView = rootView;
    this.toolbarMain = toolbarMain;
    this.miniGalleryLayout = miniGalleryLayout;
    this.debtorKiller = debtorKiller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFineOuterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against; use the
    // three-argument overload when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFineOuterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fine_outer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFineOuterDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.toolbarMain;
      // Found as a plain View, since only the nested binding needs its concrete type.
      View toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }
      // The nested bind runs before miniGalleryLayout and debtorKiller are looked up, so the
      // toolbar layout is processed first.
      LayoutToolbarMainBinding toolbarMainBinding = LayoutToolbarMainBinding.bind(toolbarMain);
      id = R.id.miniGalleryLayout;
      MiniGalleryView miniGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniGalleryLayout == null) {
        break missingId;
      }
      id = R.id.debtorKiller;
      MaterialButton debtorKiller = ViewBindings.findChildViewById(rootView, id);
      if (debtorKiller == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type makes bind fail
      // with ClassCastException.
      return new FragmentFineOuterDetailBinding((LinearLayout) rootView, toolbarMainBinding, miniGalleryLayout, debtorKiller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
