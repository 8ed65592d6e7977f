/*
 * Binds the station objects bottom sheet: title and address texts, a more-info button, an
 * empty-state text and a RecyclerView, under a LinearLayout root. This layout has no close icon
 * among its required views. inflate builds the tree and passes the root to bind, which finds the
 * five ids in order and builds the binding only if every one resolves; the first missing id ends
 * in a NullPointerException naming it.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.dalnorio.rightcar.R;

/**
 * Binding for bottom_sheet_fragment_station_objects.
 */
public final class BottomSheetFragmentStationObjectsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView bottomDialogTitle;

    @NonNull
    public final AppCompatTextView stationAddress;

    @NonNull
    public final MaterialButton stationMoreInfo;

    /**
     * A text view; this binding does not switch its visibility against stationObjectsRV.
     */
    @NonNull
    public final AppCompatTextView stationObjectsEmpty;

    /**
     * No adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView stationObjectsRV;

    /**
     * Reached only from bind after five successful lookups.
     */
    private BottomSheetFragmentStationObjectsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView bottomDialogTitle, @NonNull AppCompatTextView stationAddress, @NonNull MaterialButton stationMoreInfo, @NonNull AppCompatTextView stationObjectsEmpty, @NonNull RecyclerView stationObjectsRV) {
        this.rootView = rootView;
        this.bottomDialogTitle = bottomDialogTitle;
        this.stationAddress = stationAddress;
        this.stationMoreInfo = stationMoreInfo;
        this.stationObjectsEmpty = stationObjectsEmpty;
        this.stationObjectsRV = stationObjectsRV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetFragmentStationObjectsBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the result detached with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFragmentStationObjectsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root; a parent only informs layout params.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_station_objects, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFragmentStationObjectsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id carries the current lookup, so a break keeps the failing id. With stationMoreInfo
        // missing, title and address resolve, id becomes R.id.stationMoreInfo, and the empty text
        // and list are never looked up.
        missingId: {
            id = R.id.bottomDialogTitle;
            AppCompatTextView bottomDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogTitle == null) {
                break missingId;
            }

            id = R.id.stationAddress;
            AppCompatTextView stationAddress = ViewBindings.findChildViewById(rootView, id);
            if (stationAddress == null) {
                break missingId;
            }

            id = R.id.stationMoreInfo;
            MaterialButton stationMoreInfo = ViewBindings.findChildViewById(rootView, id);
            if (stationMoreInfo == null) {
                break missingId;
            }

            id = R.id.stationObjectsEmpty;
            AppCompatTextView stationObjectsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (stationObjectsEmpty == null) {
                break missingId;
            }

            id = R.id.stationObjectsRV;
            // Typed as RecyclerView; another view class under this id fails with
            // ClassCastException at this assignment.
            RecyclerView stationObjectsRV = ViewBindings.findChildViewById(rootView, id);
            if (stationObjectsRV == null) {
                break missingId;
            }

            // ClassCastException if the root is not a LinearLayout.
            return new BottomSheetFragmentStationObjectsBinding((LinearLayout) rootView, bottomDialogTitle, stationAddress, stationMoreInfo, stationObjectsEmpty, stationObjectsRV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
