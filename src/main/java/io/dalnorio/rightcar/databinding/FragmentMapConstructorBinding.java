/*
 * Binds the views of the fragment_map_constructor layout to typed fields, so callers can reach
 * them without repeated id lookups. Both inflate overloads inflate that layout, may add it to a
 * parent, and then pass the new root to bind. bind looks up each required child by id and builds
 * an instance only when every lookup finds a view. The root must be a CoordinatorLayout, and it is
 * stored twice: as the private root returned by getRoot and as the public coordinator field. The
 * first lookup that returns null ends the search with a NullPointerException that names that id,
 * so a partly filled binding is never returned.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.widgets.map.MapViewImpl;

/**
 * Holds references only. Every field is final and set once by the private constructor, so the set
 * of bound views never changes for the life of an instance.
 */
public final class FragmentMapConstructorBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is the same object as coordinator, because bind casts the
     * single root view into both.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialCardView btnFilterLayout;

    @NonNull
    public final MaterialCardView btnLocationLayout;

    @NonNull
    public final MaterialCardView btnParkingLayout;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Not found by an id lookup: bind fills this by casting the root itself, so it has no null
     * check of its own.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final AppCompatImageView imageFilterLayout;

    @NonNull
    public final AppCompatImageView imageParkingLayout;

    @NonNull
    public final MaterialCardView mapBtnFindQr;

    @NonNull
    public final MaterialButton mapBtnSearchNear;

    @NonNull
    public final LinearLayoutCompat mapButtonsCard;

    @NonNull
    public final AppCompatImageButton mapMenuCard;

    @NonNull
    public final ConstraintLayout mapMenuLayout;

    @NonNull
    public final MaterialButton mapRegions;

    @NonNull
    public final MaterialButton mapSubscriptionButton;

    @NonNull
    public final MaterialCardView mapVehiclesCard;

    @NonNull
    public final LinearLayoutCompat mapVehiclesLayout;

    @NonNull
    public final RecyclerView mapVehiclesRecyclerView;

    /**
     * Typed to the app's own map widget, so the view under this id must be that class for the cast
     * on assignment in bind to succeed.
     */
    @NonNull
    public final MapViewImpl mapView;

    @NonNull
    public final MaterialCardView statesManagerButton;

    /**
     * Private, so instances come only from bind, which null-checks every child argument before
     * calling here.
     */
    private FragmentMapConstructorBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialCardView btnFilterLayout, @NonNull MaterialCardView btnLocationLayout,
            @NonNull MaterialCardView btnParkingLayout, @NonNull ConstraintLayout container,
            @NonNull CoordinatorLayout coordinator, @NonNull AppCompatImageView imageFilterLayout,
            @NonNull AppCompatImageView imageParkingLayout, @NonNull MaterialCardView mapBtnFindQr,
            @NonNull MaterialButton mapBtnSearchNear, @NonNull LinearLayoutCompat mapButtonsCard,
            @NonNull AppCompatImageButton mapMenuCard, @NonNull ConstraintLayout mapMenuLayout,
            @NonNull MaterialButton mapRegions, @NonNull MaterialButton mapSubscriptionButton,
            @NonNull MaterialCardView mapVehiclesCard, @NonNull LinearLayoutCompat mapVehiclesLayout,
            @NonNull RecyclerView mapVehiclesRecyclerView, @NonNull MapViewImpl mapView,
            @NonNull MaterialCardView statesManagerButton) {
        this.rootView = rootView;
        this.btnFilterLayout = btnFilterLayout;
        this.btnLocationLayout = btnLocationLayout;
        this.btnParkingLayout = btnParkingLayout;
        this.container = container;
        this.coordinator = coordinator;
        this.imageFilterLayout = imageFilterLayout;
        this.imageParkingLayout = imageParkingLayout;
        this.mapBtnFindQr = mapBtnFindQr;
        this.mapBtnSearchNear = mapBtnSearchNear;
        this.mapButtonsCard = mapButtonsCard;
        this.mapMenuCard = mapMenuCard;
        this.mapMenuLayout = mapMenuLayout;
        this.mapRegions = mapRegions;
        this.mapSubscriptionButton = mapSubscriptionButton;
        this.mapVehiclesCard = mapVehiclesCard;
        this.mapVehiclesLayout = mapVehiclesLayout;
        this.mapVehiclesRecyclerView = mapVehiclesRecyclerView;
        this.mapView = mapView;
        this.statesManagerButton = statesManagerButton;
    }

    /**
     * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use
     * coordinator-specific methods without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to resolve the root's layout_ attributes
     * against, and the view stays detached until the caller adds it.
     */
    @NonNull
    public static FragmentMapConstructorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root gets layout params that fit it; attachment
     * is always passed as false there and done by hand below. If attachToParent is true, parent
     * must not be null, or addView throws a NullPointerException.
     */
    @NonNull
    public static FragmentMapConstructorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_map_constructor, parent, false);
        if (attachToParent) {
            // The root is appended as the parent's last child before bind runs; attaching does not
            // change which descendants bind finds.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a tree inflated elsewhere, for example the view a fragment already holds.
     * rootView must be a CoordinatorLayout, because both the coordinator field and the stored root
     * are plain casts of it.
     */
    @NonNull
    public static FragmentMapConstructorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any break jumps past the return to the throw below; reaching the return means all
        // eighteen id lookups found a view.
        missingId: {
            id = R.id.btnFilterLayout;
            // findChildViewById searches the descendants of rootView. Its generic result is cast
            // on assignment, so a view of another class under this id throws ClassCastException
            // instead of taking the missing-id path.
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

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // There is no lookup here and id is not updated, so a root of the wrong type fails
            // with ClassCastException rather than the missing-view message.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.imageFilterLayout;
            AppCompatImageView imageFilterLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageFilterLayout == null) {
                break missingId;
            }

            id = R.id.imageParkingLayout;
            AppCompatImageView imageParkingLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageParkingLayout == null) {
                break missingId;
            }

            id = R.id.mapBtnFindQr;
            MaterialCardView mapBtnFindQr = ViewBindings.findChildViewById(rootView, id);
            if (mapBtnFindQr == null) {
                break missingId;
            }

            id = R.id.mapBtnSearchNear;
            MaterialButton mapBtnSearchNear = ViewBindings.findChildViewById(rootView, id);
            if (mapBtnSearchNear == null) {
                break missingId;
            }

            id = R.id.mapButtonsCard;
            LinearLayoutCompat mapButtonsCard = ViewBindings.findChildViewById(rootView, id);
            if (mapButtonsCard == null) {
                break missingId;
            }

            id = R.id.mapMenuCard;
            AppCompatImageButton mapMenuCard = ViewBindings.findChildViewById(rootView, id);
            if (mapMenuCard == null) {
                break missingId;
            }

            id = R.id.mapMenuLayout;
            ConstraintLayout mapMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapMenuLayout == null) {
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

            id = R.id.mapVehiclesCard;
            MaterialCardView mapVehiclesCard = ViewBindings.findChildViewById(rootView, id);
            if (mapVehiclesCard == null) {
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
            // Uses the same lookup as the standard widgets; the app-specific type only affects the
            // cast on assignment.
            MapViewImpl mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.statesManagerButton;
            MaterialCardView statesManagerButton = ViewBindings.findChildViewById(rootView, id);
            if (statesManagerButton == null) {
                break missingId;
            }

            // Casts the root again for the private rootView; it is the same object already passed
            // as coordinator.
            return new FragmentMapConstructorBinding((CoordinatorLayout) rootView, btnFilterLayout,
                    btnLocationLayout, btnParkingLayout, container, coordinator, imageFilterLayout,
                    imageParkingLayout, mapBtnFindQr, mapBtnSearchNear, mapButtonsCard,
                    mapMenuCard, mapMenuLayout, mapRegions, mapSubscriptionButton, mapVehiclesCard,
                    mapVehiclesLayout, mapVehiclesRecyclerView, mapView, statesManagerButton);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so a failed
        // mapRegions lookup yields a name ending in id/mapRegions.
        String missingId = rootView.getResources().getResourceName(id);
        // Stops at the first gap: ids later in the block are never checked, so the message names
        // one missing view even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
