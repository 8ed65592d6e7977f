/*
 * Binds an inflated item_subscription_packet_mini_info tree: a FrameLayout root containing a card,
 * an amount text, a label text and an icon. inflate builds the tree and calls bind. bind resolves
 * cardLayout, packetAmount, packetLabel and theBestChoiceIcon in that order, and throws a
 * NullPointerException carrying the resource name of the first missing id. Instances come only
 * from bind, so all four fields always hold found views.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import io.dalnorio.rightcar.R;

/**
 * Binding for item_subscription_packet_mini_info.
 */
public final class ItemSubscriptionPacketMiniInfoBinding implements ViewBinding {
    /**
     * The FrameLayout root, a different view from cardLayout, which is found under it by id.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView cardLayout;

    @NonNull
    public final AppCompatTextView packetAmount;

    @NonNull
    public final AppCompatTextView packetLabel;

    /**
     * Required by bind like the other children; a layout without this id fails to bind.
     */
    @NonNull
    public final AppCompatImageView theBestChoiceIcon;

    private ItemSubscriptionPacketMiniInfoBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardLayout, @NonNull AppCompatTextView packetAmount, @NonNull AppCompatTextView packetLabel, @NonNull AppCompatImageView theBestChoiceIcon) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.packetAmount = packetAmount;
        this.packetLabel = packetLabel;
        this.theBestChoiceIcon = theBestChoiceIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubscriptionPacketMiniInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubscriptionPacketMiniInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when it is given. Attaching is left to the flag below,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_subscription_packet_mini_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubscriptionPacketMiniInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Example: if cardLayout and packetAmount are found but packetLabel is absent, id is
        // R.id.packetLabel when the block exits, and theBestChoiceIcon is not searched.
        missingId: {
            id = R.id.cardLayout;
            MaterialCardView cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.packetAmount;
            AppCompatTextView packetAmount = ViewBindings.findChildViewById(rootView, id);
            if (packetAmount == null) {
                break missingId;
            }

            id = R.id.packetLabel;
            AppCompatTextView packetLabel = ViewBindings.findChildViewById(rootView, id);
            if (packetLabel == null) {
                break missingId;
            }

            id = R.id.theBestChoiceIcon;
            AppCompatImageView theBestChoiceIcon = ViewBindings.findChildViewById(rootView, id);
            if (theBestChoiceIcon == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ItemSubscriptionPacketMiniInfoBinding((FrameLayout) rootView, cardLayout, packetAmount, packetLabel, theBestChoiceIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
