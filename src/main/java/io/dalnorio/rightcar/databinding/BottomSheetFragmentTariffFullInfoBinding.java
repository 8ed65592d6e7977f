/*
 * Inflates or wraps the bottom_sheet_fragment_tariff_full_info layout and exposes its close image,
 * its title and label text views and two RecyclerViews as typed fields. inflate creates the view
 * tree and hands it to bind. bind finds the five views in declaration order and wraps them through
 * the private constructor, or stops at the first absent one with a NullPointerException that names
 * it. getRoot returns the LinearLayout top element.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;

/**
 * Binding for bottom_sheet_fragment_tariff_full_info.
 */
public final class BottomSheetFragmentTariffFullInfoBinding implements ViewBinding {
    /**
     * bind's cast requires the layout's top element to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView bottomDialogClose;

    @NonNull
    public final AppCompatTextView bottomDialogTitle;

    @NonNull
    public final AppCompatTextView tariffBenefitsLabel;

    /**
     * The two lists are only located here. This class sets no adapter or layout manager on them,
     * so that setup is left to the caller.
     */
    @NonNull
    public final RecyclerView tariffBenefitsRV;

    @NonNull
    public final RecyclerView tariffDetailsRV;

    private BottomSheetFragmentTariffFullInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView bottomDialogClose, @NonNull AppCompatTextView bottomDialogTitle, @NonNull AppCompatTextView tariffBenefitsLabel, @NonNull RecyclerView tariffBenefitsRV, @NonNull RecyclerView tariffDetailsRV) {
        this.rootView = rootView;
        this.bottomDialogClose = bottomDialogClose;
        this.bottomDialogTitle = bottomDialogTitle;
        this.tariffBenefitsLabel = tariffBenefitsLabel;
        this.tariffBenefitsRV = tariffBenefitsRV;
        this.tariffDetailsRV = tariffDetailsRV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetFragmentTariffFullInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFragmentTariffFullInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attachToRoot false resolves the root's layout params
        // against the parent. It still returns the root view, which is what bind needs.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_tariff_full_info, parent, false);
        // Attaching by hand keeps the return value the root. A true flag with a null parent throws
        // at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFragmentTariffFullInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run in declaration order and share id. Example: if only tariffBenefitsRV is
        // missing, the first three lookups succeed and the fourth breaks out with id equal to
        // R.id.tariffBenefitsRV. tariffDetailsRV is never searched, and the message ends with that
        // view's resource name.
        missingId: {
            id = R.id.bottomDialogClose;
            AppCompatImageView bottomDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogClose == null) {
                break missingId;
            }

            id = R.id.bottomDialogTitle;
            AppCompatTextView bottomDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogTitle == null) {
                break missingId;
            }

            id = R.id.tariffBenefitsLabel;
            AppCompatTextView tariffBenefitsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tariffBenefitsLabel == null) {
                break missingId;
            }

            id = R.id.tariffBenefitsRV;
            RecyclerView tariffBenefitsRV = ViewBindings.findChildViewById(rootView, id);
            if (tariffBenefitsRV == null) {
                break missingId;
            }

            id = R.id.tariffDetailsRV;
            RecyclerView tariffDetailsRV = ViewBindings.findChildViewById(rootView, id);
            if (tariffDetailsRV == null) {
                break missingId;
            }

            return new BottomSheetFragmentTariffFullInfoBinding((LinearLayout) rootView, bottomDialogClose, bottomDialogTitle, tariffBenefitsLabel, tariffBenefitsRV, tariffDetailsRV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
