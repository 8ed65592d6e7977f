/*
 * Binds an inflated item_map_rent_flow_type tree whose root is a MaterialCardView containing an
 * icon. bind reuses the root as rentFlowCard and looks up only rentFlowIcon by id. If the icon is
 * absent, it throws a NullPointerException with that id's resource name. The inflate overloads
 * just create the tree and delegate to bind.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import io.dalnorio.rightcar.R;

/**
 * Binding for item_map_rent_flow_type.
 */
public final class ItemMapRentFlowTypeBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * The same object as rootView, so changes made through rentFlowCard or getRoot() affect one
     * card.
     */
    @NonNull
    public final MaterialCardView rentFlowCard;

    @NonNull
    public final AppCompatImageView rentFlowIcon;

    private ItemMapRentFlowTypeBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView rentFlowCard, @NonNull AppCompatImageView rentFlowIcon) {
        this.rootView = rootView;
        this.rentFlowCard = rentFlowCard;
        this.rentFlowIcon = rentFlowIcon;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMapRentFlowTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMapRentFlowTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_map_rent_flow_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMapRentFlowTypeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The card is the root itself, so it needs no lookup and cannot be missing; the cast
            // fails only if the root is not a MaterialCardView. id is still unassigned here, which
            // is harmless because the only jump to the error path comes after id is set.
            MaterialCardView rentFlowCard = (MaterialCardView) rootView;

            id = R.id.rentFlowIcon;
            AppCompatImageView rentFlowIcon = ViewBindings.findChildViewById(rootView, id);
            if (rentFlowIcon == null) {
                break missingId;
            }

            return new ItemMapRentFlowTypeBinding((MaterialCardView) rootView, rentFlowCard, rentFlowIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
