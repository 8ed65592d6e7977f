/*
 * Gives typed access to eleven views of the inflated fragment_map_scooter_multi_rent tree under a
 * FrameLayout root. These are four MaterialCardViews, three MaterialButtons, an
 * AppCompatImageButton, a LinearLayoutCompat, a RecyclerView and a MapViewImpl. The inflate
 * overloads build the tree and pass its root to bind, which resolves the eleven ids in the order
 * the constructor takes them. The holder is created only when every id resolves; the first one
 * that does not stops the lookup and is named in the exception.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.widgets.map.MapViewImpl;

/**
 * Binding for fragment_map_scooter_multi_rent.
 */
public final class FragmentMapScooterMultiRentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * btnFilterLayout, btnLocationLayout, btnParkingLayout and mapBtnFindQr are all
     * MaterialCardViews, so only their ids tell them apart in bind.
     */
    @NonNull
    public final MaterialCardView btnFilterLayout;

    @NonNull
    public final MaterialCardView btnLocationLayout;

    @NonNull
    public final MaterialCardView btnParkingLayout;

    @NonNull
    public final MaterialCardView mapBtnFindQr;

    @NonNull
    public final AppCompatImageButton mapMenuCard;

    @NonNull
    public final MaterialButton mapRegions;

    @NonNull
    public final MaterialButton mapSubscriptionButton;

    /**
     * mapVehiclesLayout and mapVehiclesRecyclerView are found independently. The search covers all
     * descendants of rootView, so bind does not depend on one containing the other.
     */
    @NonNull
    public final LinearLayoutCompat mapVehiclesLayout;

    @NonNull
    public final RecyclerView mapVehiclesRecyclerView;

    /**
     * bind checks nothing about this view beyond its presence under its id and its type.
     */
    @NonNull
    public final MapViewImpl mapView;

    @NonNull
    public final MaterialButton statesManagerButton;

    /**
     * Private: only bind creates instances, passing views already checked for presence in the
     * order listed.
     */
    private FragmentMapScooterMultiRentBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView btnFilterLayout, @NonNull MaterialCardView btnLocationLayout, @NonNull MaterialCardView btnParkingLayout, @NonNull MaterialCardView mapBtnFindQr, @NonNull AppCompatImageButton mapMenuCard, @NonNull MaterialButton mapRegions, @NonNull MaterialButton mapSubscriptionButton, @NonNull LinearLayoutCompat mapVehiclesLayout, @NonNull RecyclerView mapVehiclesRecyclerView, @NonNull MapViewImpl mapView, @NonNull MaterialButton statesManagerButton) {
        this.rootView = rootView;
        this.btnFilterLayout = btnFilterLayout;
        this.btnLocationLayout = btnLocationLayout;
        this.btnParkingLayout = btnParkingLayout;
        this.mapBtnFindQr = mapBtnFindQr;
        this.mapMenuCard = mapMenuCard;
        this.mapRegions = mapRegions;
        this.mapSubscriptionButton = mapSubscriptionButton;
        this.mapVehiclesLayout = mapVehiclesLayout;
        this.mapVehiclesRecyclerView = mapVehiclesRecyclerView;
        this.mapView = mapView;
        this.statesManagerButton = statesManagerButton;
    }

    /**
     * Returns the FrameLayout held since construction, narrowing ViewBinding's View return type.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMapScooterMultiRentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapScooterMultiRentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, supplies layout params for the root; attachToRoot is false, so the
        // attach step is controlled solely by attachToParent.
        View root = inflater.inflate(R.layout.fragment_map_scooter_multi_rent, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMapScooterMultiRentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups follow a fixed sequence, and a failure at any step skips all later ones.
            // Fixing one missing id can therefore reveal the next on the following run.
            id = R.id.btnFilterLayout;
            // findChildViewById returns its generic type by unchecked cast. A view of another
            // class under this id therefore throws ClassCastException at this assignment, rather
            // than the NullPointerException below.
            MaterialCardView btnFilterLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterLayout == null) {
                break missingId;
            }

            id = R.id.btnLocationLayout;
            MaterialCardView btnLocationLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnLocationLayout == null) {
                break missingId;
            }

            id = R.id.btnParkingLayout;
            MaterialCardView btnParkingLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnParkingLayout == null) {
                break missingId;
            }

            id = R.id.mapBtnFindQr;
            MaterialCardView mapBtnFindQr = ViewBindings.findChildViewById(rootView, id);
            if (mapBtnFindQr == null) {
                break missingId;
            }

            id = R.id.mapMenuCard;
            AppCompatImageButton mapMenuCard = ViewBindings.findChildViewById(rootView, id);
            if (mapMenuCard == null) {
                break missingId;
            }

            id = R.id.mapRegions;
            MaterialButton mapRegions = ViewBindings.findChildViewById(rootView, id);
            if (mapRegions == null) {
                break missingId;
            }

            id = R.id.mapSubscriptionButton;
            MaterialButton mapSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (mapSubscriptionButton == null) {
                break missingId;
            }

            id = R.id.mapVehiclesLayout;
            LinearLayoutCompat mapVehiclesLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapVehiclesLayout == null) {
                break missingId;
            }

            id = R.id.mapVehiclesRecyclerView;
            RecyclerView mapVehiclesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mapVehiclesRecyclerView == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapViewImpl mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.statesManagerButton;
            MaterialButton statesManagerButton = ViewBindings.findChildViewById(rootView, id);
            if (statesManagerButton == null) {
                break missingId;
            }

            // The root cast needs the layout root to be a FrameLayout.
            return new FragmentMapScooterMultiRentBinding((FrameLayout) rootView, btnFilterLayout, btnLocationLayout, btnParkingLayout, mapBtnFindQr, mapMenuCard, mapRegions, mapSubscriptionButton, mapVehiclesLayout, mapVehiclesRecyclerView, mapView, statesManagerButton);
        }
        // Example: if all ten earlier lookups succeed but statesManagerButton is absent, id is
        // R.id.statesManagerButton and the message ends ":id/statesManagerButton".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
