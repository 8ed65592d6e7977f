/*
 * Wraps the item_tariff_mini_info layout, whose root is a MaterialCardView, and exposes its cost
 * and name text views and its info image as fields. inflate creates the view and passes it to
 * bind. bind looks up each required child by id and throws NullPointerException naming the first
 * id that is absent.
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

import com.google.android.material.card.MaterialCardView;

import io.dalnorio.rightcar.R;

public final class ItemTariffMiniInfoBinding implements ViewBinding {

    private final MaterialCardView rootView;

    @NonNull
    public final AppCompatTextView carInfoTariffCost;

    @NonNull
    public final AppCompatTextView carInfoTariffName;

    /**
     * Same object as rootView; the layout's root card is exposed under this name as well.
     */
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final AppCompatImageView tariffInfo;

    private ItemTariffMiniInfoBinding(@NonNull MaterialCardView rootView,
            @NonNull AppCompatTextView carInfoTariffCost,
            @NonNull AppCompatTextView carInfoTariffName, @NonNull MaterialCardView root,
            @NonNull AppCompatImageView tariffInfo) {
        this.rootView = rootView;
        this.carInfoTariffCost = carInfoTariffCost;
        this.carInfoTariffName = carInfoTariffName;
        this.root = root;
        this.tariffInfo = tariffInfo;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTariffMiniInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTariffMiniInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root, not the parent, and
        // attaching is done separately. With attachToParent true, a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_tariff_mini_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTariffMiniInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block while id still holds the id it looked for,
        // so the error below names exactly that view.
        missingId: {
            id = R.id.car_info_tariff_cost;
            AppCompatTextView carInfoTariffCost = ViewBindings.findChildViewById(rootView, id);
            if (carInfoTariffCost == null) {
                break missingId;
            }

            id = R.id.car_info_tariff_name;
            AppCompatTextView carInfoTariffName = ViewBindings.findChildViewById(rootView, id);
            if (carInfoTariffName == null) {
                break missingId;
            }

            // This cast runs after the first two lookups. A root that is not a MaterialCardView
            // therefore fails with ClassCastException only once both text views are found.
            MaterialCardView root = (MaterialCardView) rootView;

            id = R.id.tariff_info;
            AppCompatImageView tariffInfo = ViewBindings.findChildViewById(rootView, id);
            if (tariffInfo == null) {
                break missingId;
            }

            return new ItemTariffMiniInfoBinding((MaterialCardView) rootView, carInfoTariffCost,
                    carInfoTariffName, root, tariffInfo);
        }
        // For example, if tariff_info is absent, the message ends with its full resource name in
        // package:id/tariff_info form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
