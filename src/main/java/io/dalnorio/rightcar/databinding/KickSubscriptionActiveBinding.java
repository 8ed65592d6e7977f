/*
 * Binds kick_subscription_active, rooted at a LinearLayout, to its amount and label text views.
 * The inflate overloads inflate the layout, optionally attach it, and then call bind. bind fetches
 * both children by id and throws naming the first absent one, so callers get either a complete
 * binding or an exception.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;

/**
 * Binding for kick_subscription_active.
 */
public final class KickSubscriptionActiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView subscriptionAmount;

    @NonNull
    public final AppCompatTextView subscriptionLabel;

    /**
     * Only bind calls this, after both lookups have succeeded.
     */
    private KickSubscriptionActiveBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView subscriptionAmount, @NonNull AppCompatTextView subscriptionLabel) {
        this.rootView = rootView;
        this.subscriptionAmount = subscriptionAmount;
        this.subscriptionLabel = subscriptionLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KickSubscriptionActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KickSubscriptionActiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params but never attaches. attachToParent true
        // needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.kick_subscription_active, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KickSubscriptionActiveBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // subscriptionAmount is searched first. If it is missing, subscriptionLabel is not
        // searched and the error names subscriptionAmount.
        missingId: {
            id = R.id.subscriptionAmount;
            AppCompatTextView subscriptionAmount = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionAmount == null) {
                break missingId;
            }

            id = R.id.subscriptionLabel;
            AppCompatTextView subscriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionLabel == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException for a root of another type.
            return new KickSubscriptionActiveBinding((LinearLayout) rootView, subscriptionAmount, subscriptionLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
