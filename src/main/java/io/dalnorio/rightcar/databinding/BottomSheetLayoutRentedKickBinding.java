/*
 * Wraps the bottom_sheet_layout_rented_kick layout, rooted in a NestedScrollView, and exposes a
 * RecyclerView and the nested RentInfoLayoutKickBinding of an included layout. Both inflate
 * overloads end in bind. bind finds the list, then the include's root, binds that root with
 * RentInfoLayoutKickBinding.bind and only then constructs this binding.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;

/**
 * Binding for bottom_sheet_layout_rented_kick.
 */
public final class BottomSheetLayoutRentedKickBinding implements ViewBinding {
    /**
     * bind casts the supplied view to NestedScrollView, so this binding fits only a tree whose top
     * element has that type.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView recyclerViewMultiRent;

    @NonNull
    public final RentInfoLayoutKickBinding rentInfoLayout;

    private BottomSheetLayoutRentedKickBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView recyclerViewMultiRent, @NonNull RentInfoLayoutKickBinding rentInfoLayout) {
        this.rootView = rootView;
        this.recyclerViewMultiRent = recyclerViewMultiRent;
        this.rentInfoLayout = rentInfoLayout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetLayoutRentedKickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetLayoutRentedKickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the scroll view itself whatever the
        // parent.
        View root = inflater.inflate(R.layout.bottom_sheet_layout_rented_kick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetLayoutRentedKickBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A missing recyclerViewMultiRent breaks out before rentInfoLayout is searched, so the
        // message names the list. If the list is present but the include is absent, the message
        // names rentInfoLayout instead.
        missingId: {
            id = R.id.recyclerViewMultiRent;
            RecyclerView recyclerViewMultiRent = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMultiRent == null) {
                break missingId;
            }

            id = R.id.rentInfoLayout;
            View rentInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (rentInfoLayout == null) {
                break missingId;
            }
            // Runs only after the include was found. Exceptions from it pass through uncaught,
            // outside the missingId handling.
            RentInfoLayoutKickBinding binding_rentInfoLayout = RentInfoLayoutKickBinding.bind(rentInfoLayout);

            return new BottomSheetLayoutRentedKickBinding((NestedScrollView) rootView, recyclerViewMultiRent, binding_rentInfoLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
