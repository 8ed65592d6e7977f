/*
 * Binds a variant of the rent state timer block that has a distance text where
 * ViewRentStateTimerInfoBinding has a command icon. The other three ids match, so both bindings
 * expose stateHelper, stateName and timerValue under the same names. Its views are inflated into
 * the caller's parent, which then serves as the root, and bind checks the four texts in order.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;

/**
 * Binding for view_rent_state_timer_info_taken_park.
 */
public final class ViewRentStateTimerInfoTakenParkBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView distanceValue;

    @NonNull
    public final AppCompatTextView stateHelper;

    @NonNull
    public final AppCompatTextView stateName;

    @NonNull
    public final AppCompatTextView timerValue;

    private ViewRentStateTimerInfoTakenParkBinding(@NonNull View rootView, @NonNull AppCompatTextView distanceValue, @NonNull AppCompatTextView stateHelper, @NonNull AppCompatTextView stateName, @NonNull AppCompatTextView timerValue) {
        this.rootView = rootView;
        this.distanceValue = distanceValue;
        this.stateHelper = stateHelper;
        this.stateName = stateName;
        this.timerValue = timerValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRentStateTimerInfoTakenParkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked before inflating, so a null parent fails with the message parent and nothing is
        // inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_rent_state_timer_info_taken_park, parent);
        // Binding on parent finds these ids anywhere below it. If parent already holds views with
        // the same ids, each lookup returns the first match found while walking its children.
        return bind(parent);
    }

    @NonNull
    public static ViewRentStateTimerInfoTakenParkBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.distanceValue;
            AppCompatTextView distanceValue = ViewBindings.findChildViewById(rootView, id);
            if (distanceValue == null) {
                break missingId;
            }

            id = R.id.stateHelper;
            AppCompatTextView stateHelper = ViewBindings.findChildViewById(rootView, id);
            if (stateHelper == null) {
                break missingId;
            }

            id = R.id.stateName;
            AppCompatTextView stateName = ViewBindings.findChildViewById(rootView, id);
            if (stateName == null) {
                break missingId;
            }

            id = R.id.timerValue;
            AppCompatTextView timerValue = ViewBindings.findChildViewById(rootView, id);
            if (timerValue == null) {
                break missingId;
            }

            // Every field is non-null here. A missing distanceValue alone is enough to throw, even
            // if the other three exist.
            return new ViewRentStateTimerInfoTakenParkBinding(rootView, distanceValue, stateHelper, stateName, timerValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
