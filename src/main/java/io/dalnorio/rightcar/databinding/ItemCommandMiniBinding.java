/*
 * Binds the item_command_mini layout, a MaterialCardView with an image and a title text. inflate
 * builds the tree and hands the root to bind, which looks up the image first and the title second.
 * bind throws NullPointerException naming the first id it cannot find, and constructs a binding
 * only when both views are found.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.dalnorio.rightcar.R;

/**
 * View binding of item_command_mini (root MaterialCardView).
 */
public final class ItemCommandMiniBinding implements ViewBinding {
  /**
   * Returned by getRoot with the card type, so callers need no cast to use card properties.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView commandImage;

  @NonNull
  public final AppCompatTextView commandTitle;

  private ItemCommandMiniBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView commandImage, @NonNull AppCompatTextView commandTitle) {
    this.rootView = rootView;
    this.commandImage = commandImage;
    this.commandTitle = commandTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, the same as inflate(inflater, null, false).
   */
  @NonNull
  public static ItemCommandMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommandMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the card itself. Attaching is then done by addView only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_command_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommandMiniBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.commandImage;
      AppCompatImageView commandImage = ViewBindings.findChildViewById(rootView, id);
      if (commandImage == null) {
        break missingId;
      }
      // Only reached if commandImage was found. This order of lookups means that when both views
      // are missing, the reported id is commandImage.
      id = R.id.commandTitle;
      AppCompatTextView commandTitle = ViewBindings.findChildViewById(rootView, id);
      if (commandTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView and throws ClassCastException
      // otherwise.
      return new ItemCommandMiniBinding((MaterialCardView) rootView, commandImage, commandTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
