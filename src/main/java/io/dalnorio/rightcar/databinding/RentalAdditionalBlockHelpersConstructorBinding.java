/*
 * Wraps an inflated rental_additional_block_helpers_constructor tree, whose root and four tracked
 * children are all LinearLayoutCompat containers for documents, instructions, insurance and
 * support. bind finds the four children by id in a fixed order and throws a NullPointerException
 * naming the first one absent; otherwise it returns a binding with every field set. The inflate
 * overloads inflate the layout and pass its root to bind. Callers reach the containers through the
 * public fields and the whole block through getRoot.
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
import io.dalnorio.rightcar.R;

/**
 * Holds the views with an id in rental_additional_block_helpers_constructor: the helper buttons of a car rental.
 */
public final class RentalAdditionalBlockHelpersConstructorBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, so getRoot returns that type and bind's cast requires it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * All four helper fields share one type, so only the ids used in bind keep them from being
   * confused.
   */
  @NonNull
  public final LinearLayoutCompat helperDocuments;

  @NonNull
  public final LinearLayoutCompat helperInstructions;

  @NonNull
  public final LinearLayoutCompat helperInsurance;

  @NonNull
  public final LinearLayoutCompat helperSupport;

  /**
   * The four children share one type, so the compiler cannot catch swapped arguments. The order
   * here must match the call at the end of bind.
   */
  private RentalAdditionalBlockHelpersConstructorBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat helperDocuments, @NonNull LinearLayoutCompat helperInstructions, @NonNull LinearLayoutCompat helperInsurance, @NonNull LinearLayoutCompat helperSupport) {
    this.rootView = rootView;
    this.helperDocuments = helperDocuments;
    this.helperInstructions = helperInstructions;
    this.helperInsurance = helperInsurance;
    this.helperSupport = helperSupport;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RentalAdditionalBlockHelpersConstructorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentalAdditionalBlockHelpersConstructorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so it returns the layout's root, which bind then casts.
    View root = inflater.inflate(R.layout.rental_additional_block_helpers_constructor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentalAdditionalBlockHelpersConstructorBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // helperDocuments is checked first, then helperInstructions, helperInsurance and
    // helperSupport. The first missing one is the id reported; for example, if the last two are
    // absent, helperInsurance is named.
    missingId: {
      id = R.id.helperDocuments;
      LinearLayoutCompat helperDocuments = ViewBindings.findChildViewById(rootView, id);
      if (helperDocuments == null) {
        break missingId;
      }

      id = R.id.helperInstructions;
      LinearLayoutCompat helperInstructions = ViewBindings.findChildViewById(rootView, id);
      if (helperInstructions == null) {
        break missingId;
      }

      id = R.id.helperInsurance;
      LinearLayoutCompat helperInsurance = ViewBindings.findChildViewById(rootView, id);
      if (helperInsurance == null) {
        break missingId;
      }

      id = R.id.helperSupport;
      LinearLayoutCompat helperSupport = ViewBindings.findChildViewById(rootView, id);
      if (helperSupport == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed in is not a LinearLayoutCompat.
      return new RentalAdditionalBlockHelpersConstructorBinding((LinearLayoutCompat) rootView, helperDocuments, helperInstructions, helperInsurance, helperSupport);
    }
    // Reached only after a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
