/*
 * Binds a card layout whose root is a MaterialCardView and holds a RecyclerView for detail rows,
 * an icon and a label. inflate creates the tree and delegates to bind. bind walks the three ids in
 * order and either returns a binding holding them or throws a NullPointerException carrying the
 * name of the first missing id.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import io.dalnorio.rightcar.R;

/**
 * Holds the views with an id in rental_tariff_mini_info_with_rv_details: the tariff card of a rental with its detail rows.
 */
public final class RentalTariffMiniInfoWithRvDetailsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The RecyclerView is held as found. Nothing here sets an adapter, so its rows depend on what a
   * caller attaches.
   */
  @NonNull
  public final RecyclerView tariffDetailsRV;

  @NonNull
  public final AppCompatImageView tariffInfoIcon;

  @NonNull
  public final AppCompatTextView tariffLabel;

  private RentalTariffMiniInfoWithRvDetailsBinding(@NonNull MaterialCardView rootView, @NonNull RecyclerView tariffDetailsRV, @NonNull AppCompatImageView tariffInfoIcon, @NonNull AppCompatTextView tariffLabel) {
    this.rootView = rootView;
    this.tariffDetailsRV = tariffDetailsRV;
    this.tariffInfoIcon = tariffInfoIcon;
    this.tariffLabel = tariffLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RentalTariffMiniInfoWithRvDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentalTariffMiniInfoWithRvDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned root is the card itself. With true, inflate would
    // return parent, and the cast in bind would see parent instead of the card.
    View root = inflater.inflate(R.layout.rental_tariff_mini_info_with_rv_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentalTariffMiniInfoWithRvDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // Lookups run in field order. If, say, tariffInfoIcon is absent, the already found
    // tariffDetailsRV is dropped and the exception names tariffInfoIcon.
    missingId: {
      id = R.id.tariffDetailsRV;
      RecyclerView tariffDetailsRV = ViewBindings.findChildViewById(rootView, id);
      if (tariffDetailsRV == null) {
        break missingId;
      }

      id = R.id.tariffInfoIcon;
      AppCompatImageView tariffInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (tariffInfoIcon == null) {
        break missingId;
      }

      id = R.id.tariffLabel;
      AppCompatTextView tariffLabel = ViewBindings.findChildViewById(rootView, id);
      if (tariffLabel == null) {
        break missingId;
      }

      return new RentalTariffMiniInfoWithRvDetailsBinding((MaterialCardView) rootView, tariffDetailsRV, tariffInfoIcon, tariffLabel);
    }
    // The name is resolved only on failure, so a successful bind does no resource name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
