/*
 * Binds the views of the media_gallery_layout layout, a MaterialCardView holding a ViewPager2, a
 * WormDotsIndicator, a full-screen image and two text labels. Both inflate overloads inflate the
 * layout, may add it to a parent, and then call bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id with no view. The card root is stored twice: as the
 * private value that getRoot returns and as the public root field.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import io.dalnorio.rightcar.R;

public final class MediaGalleryLayoutBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AppCompatImageView imageFullScreen;

    @NonNull
    public final AppCompatTextView labelRight1;

    @NonNull
    public final AppCompatTextView labelRight2;

    /**
     * The same object as the private rootView, since bind fills both from one cast of the root.
     */
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * A view type from the viewpagerdotsindicator library, so the view under this id must be that
     * class for the cast on assignment to pass.
     */
    @NonNull
    public final WormDotsIndicator wormDotsIndicator;

    /**
     * Private, so instances come only from bind once every lookup has succeeded.
     */
    private MediaGalleryLayoutBinding(@NonNull MaterialCardView rootView,
            @NonNull AppCompatImageView imageFullScreen, @NonNull AppCompatTextView labelRight1,
            @NonNull AppCompatTextView labelRight2, @NonNull MaterialCardView root,
            @NonNull ViewPager2 viewPager2, @NonNull WormDotsIndicator wormDotsIndicator) {
        this.rootView = rootView;
        this.imageFullScreen = imageFullScreen;
        this.labelRight1 = labelRight1;
        this.labelRight2 = labelRight2;
        this.root = root;
        this.viewPager2 = viewPager2;
        this.wormDotsIndicator = wormDotsIndicator;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's layout params during inflation; if attachToParent is true,
     * parent must not be null, or addView throws.
     */
    @NonNull
    public static MediaGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_gallery_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaGalleryLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break skips the return and reaches the throw, with id naming the view that was not
        // found.
        missingId: {
            id = R.id.imageFullScreen;
            // The generic lookup result is cast on assignment, so a view of the wrong class under
            // this id throws ClassCastException rather than the missing-view error.
            AppCompatImageView imageFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (imageFullScreen == null) {
                break missingId;
            }

            id = R.id.labelRight1;
            AppCompatTextView labelRight1 = ViewBindings.findChildViewById(rootView, id);
            if (labelRight1 == null) {
                break missingId;
            }

            id = R.id.labelRight2;
            AppCompatTextView labelRight2 = ViewBindings.findChildViewById(rootView, id);
            if (labelRight2 == null) {
                break missingId;
            }

            // Taken from the root without a lookup or an id change, so a root that is not a
            // MaterialCardView fails with ClassCastException, not the missing-id message.
            MaterialCardView root = (MaterialCardView) rootView;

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

            return new MediaGalleryLayoutBinding((MaterialCardView) rootView, imageFullScreen,
                    labelRight1, labelRight2, root, viewPager2, wormDotsIndicator);
        }
        // Only the first missing id is reported; the lookups after it are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
