/*
 * Binds the item_history_separator layout, a FrameLayout with one description text view. inflate
 * creates the view tree and passes its root to bind, which resolves the description by id. bind
 * throws NullPointerException naming that id when it is absent, and otherwise builds the binding
 * around the root and the text view.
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
 * View binding of item_history_separator (root FrameLayout).
 */
public final class ItemHistorySeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView separatorDescription;

  private ItemHistorySeparatorBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView separatorDescription) {
    this.rootView = rootView;
    this.separatorDescription = separatorDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, no attaching.
   */
  @NonNull
  public static ItemHistorySeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorySeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the FrameLayout. With attachToParent true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorySeparatorBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.separatorDescription;
      AppCompatTextView separatorDescription = ViewBindings.findChildViewById(rootView, id);
      if (separatorDescription == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the root element type differs.
      return new ItemHistorySeparatorBinding((FrameLayout) rootView, separatorDescription);
    }
    // getResourceName converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
