/*
 * Gives typed access to the views of a mini gallery card: the card itself, a ViewPager2 and a
 * WormDotsIndicator. inflate creates the layout and hands it to bind, which finds both children by
 * id. bind throws if either child is absent.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import io.dalnorio.rightcar.R;

public final class InnerMiniGalleryLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView imagesGalleryViewLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  private InnerMiniGalleryLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView imagesGalleryViewLayout, @NonNull ViewPager2 viewPager2,
      @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.imagesGalleryViewLayout = imagesGalleryViewLayout;
    this.viewPager2 = viewPager2;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InnerMiniGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InnerMiniGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by addView below, so bind
    // always gets the inflated card rather than the parent.
    View root = inflater.inflate(R.layout.inner_mini_gallery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InnerMiniGalleryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still holding that child's resource id,
    // which then names it in the exception message.
    missingId: {
      // The root card is also exposed as imagesGalleryViewLayout, so the two fields refer to the
      // same view.
      MaterialCardView imagesGalleryViewLayout = (MaterialCardView) rootView;

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.wormDotsIndicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      return new InnerMiniGalleryLayoutBinding((MaterialCardView) rootView,
          imagesGalleryViewLayout, viewPager2, wormDotsIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
