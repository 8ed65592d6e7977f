/*
 * Binds the item_bosh_history_load_type layout, a FrameLayout root wrapping a single Chip. inflate
 * builds the tree, then delegates to bind, which resolves the chip by id. If the layout lacks the
 * chip, bind throws NullPointerException naming the id, so a constructed binding always holds both
 * references.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import io.dalnorio.rightcar.R;

/**
 * View binding of item_bosh_history_load_type (root FrameLayout).
 */
public final class ItemBoshHistoryLoadTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chip loadTypeChip;

  private ItemBoshHistoryLoadTypeBinding(@NonNull FrameLayout rootView, @NonNull Chip loadTypeChip) {
    this.rootView = rootView;
    this.loadTypeChip = loadTypeChip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent: layout params from a container are not applied and
   * nothing is attached.
   */
  @NonNull
  public static ItemBoshHistoryLoadTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoshHistoryLoadTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and attaching is done separately, so bind receives
    // the inflated root rather than the parent. A null parent with attachToParent true makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_bosh_history_load_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoshHistoryLoadTypeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.loadTypeChip;
      Chip loadTypeChip = ViewBindings.findChildViewById(rootView, id);
      if (loadTypeChip == null) {
        break missingId;
      }

      // Casting to FrameLayout fails with ClassCastException if the layout root changes type.
      return new ItemBoshHistoryLoadTypeBinding((FrameLayout) rootView, loadTypeChip);
    }
    // getResourceName turns the numeric id into its full resource name, one ending in
    // id/loadTypeChip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
