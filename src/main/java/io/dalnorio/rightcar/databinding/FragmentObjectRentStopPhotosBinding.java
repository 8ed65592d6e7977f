/*
 * Binds the views of the fragment_object_rent_stop_photos layout, whose root is a
 * LinearLayoutCompat, to typed fields. Both inflate overloads inflate the layout, may add it to a
 * parent, and hand the root to bind. bind finds each required view by id and throws a
 * NullPointerException naming the first id with no view. One child, helperLayout, is bound
 * differently: bind finds its view and passes it to
 * RentalAdditionalBlockHelpersConstructorStopPhotosBinding.bind, then stores that nested binding
 * instead of the raw view.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.CustomPhotosAddingView;
import io.dalnorio.rightcar.presentation.customview.ViewUserCommentCard;

public final class FragmentObjectRentStopPhotosBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton action;

    @NonNull
    public final ConstraintLayout buttonsLayout;

    @NonNull
    public final AppCompatTextView contractReturnHelper;

    /**
     * A nested binding rather than a view, so callers reach that block's views through its own
     * fields.
     */
    @NonNull
    public final RentalAdditionalBlockHelpersConstructorStopPhotosBinding helperLayout;

    @NonNull
    public final CustomPhotosAddingView photosAddingView;

    @NonNull
    public final AppCompatTextView stateName;

    @NonNull
    public final AppCompatImageView swipeIcon;

    @NonNull
    public final ViewUserCommentCard viewUserCommentCard;

    /**
     * Private, so instances come only from bind, after every view and the nested binding have been
     * obtained.
     */
    private FragmentObjectRentStopPhotosBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialButton action, @NonNull ConstraintLayout buttonsLayout,
            @NonNull AppCompatTextView contractReturnHelper,
            @NonNull RentalAdditionalBlockHelpersConstructorStopPhotosBinding helperLayout,
            @NonNull CustomPhotosAddingView photosAddingView, @NonNull AppCompatTextView stateName,
            @NonNull AppCompatImageView swipeIcon, @NonNull ViewUserCommentCard viewUserCommentCard) {
        this.rootView = rootView;
        this.action = action;
        this.buttonsLayout = buttonsLayout;
        this.contractReturnHelper = contractReturnHelper;
        this.helperLayout = helperLayout;
        this.photosAddingView = photosAddingView;
        this.stateName = stateName;
        this.swipeIcon = swipeIcon;
        this.viewUserCommentCard = viewUserCommentCard;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentObjectRentStopPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to build the root's layout params; attachToParent set to true with a
     * null parent makes addView throw a NullPointerException.
     */
    @NonNull
    public static FragmentObjectRentStopPhotosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_object_rent_stop_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentObjectRentStopPhotosBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each break lands on the throw below, with id still set to the lookup that failed.
        missingId: {
            id = R.id.action;
            MaterialButton action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.buttonsLayout;
            ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.contractReturnHelper;
            AppCompatTextView contractReturnHelper = ViewBindings.findChildViewById(rootView, id);
            if (contractReturnHelper == null) {
                break missingId;
            }

            // Found as a plain View, because only the nested binding's bind needs its exact type.
            id = R.id.helperLayout;
            View helperLayout = ViewBindings.findChildViewById(rootView, id);
            if (helperLayout == null) {
                break missingId;
            }
            // The nested bind does the checks for that block. If it throws, its exception leaves
            // this method and the lookups below never run.
            RentalAdditionalBlockHelpersConstructorStopPhotosBinding binding_helperLayout = RentalAdditionalBlockHelpersConstructorStopPhotosBinding.bind(helperLayout);

            id = R.id.photosAddingView;
            CustomPhotosAddingView photosAddingView = ViewBindings.findChildViewById(rootView, id);
            if (photosAddingView == null) {
                break missingId;
            }

            id = R.id.stateName;
            AppCompatTextView stateName = ViewBindings.findChildViewById(rootView, id);
            if (stateName == null) {
                break missingId;
            }

            id = R.id.swipeIcon;
            AppCompatImageView swipeIcon = ViewBindings.findChildViewById(rootView, id);
            if (swipeIcon == null) {
                break missingId;
            }

            id = R.id.viewUserCommentCard;
            ViewUserCommentCard viewUserCommentCard = ViewBindings.findChildViewById(rootView, id);
            if (viewUserCommentCard == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a root that is not a
            // LinearLayoutCompat fails with ClassCastException at this point.
            return new FragmentObjectRentStopPhotosBinding((LinearLayoutCompat) rootView, action,
                    buttonsLayout, contractReturnHelper, binding_helperLayout, photosAddingView,
                    stateName, swipeIcon, viewUserCommentCard);
        }
        // Converts the numeric id of the failed lookup into its resource name, for example one
        // ending in id/stateName, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
