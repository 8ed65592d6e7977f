/*
 * Binds an inflated item_registration_photo_field tree: a LinearLayoutCompat root with a hint
 * text, an image and a label text. inflate creates the tree and calls bind. bind looks up the
 * three children in the order hint, image, label, and throws a NullPointerException with the
 * resource name of the first one missing. The constructor is private, so every instance comes from
 * bind with all three views found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dalnorio.rightcar.R;

/**
 * Binding for item_registration_photo_field: one photo of the registration form, its label and hint.
 */
public final class ItemRegistrationPhotoFieldBinding implements ViewBinding {
    /**
     * Returned by getRoot; its type matches the cast in bind.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView registrationPhotoHint;

    /**
     * Required like the two texts; a layout without this id fails in bind.
     */
    @NonNull
    public final AppCompatImageView registrationPhotoImage;

    @NonNull
    public final AppCompatTextView registrationPhotoLabel;

    private ItemRegistrationPhotoFieldBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView registrationPhotoHint,
            @NonNull AppCompatImageView registrationPhotoImage,
            @NonNull AppCompatTextView registrationPhotoLabel) {
        this.rootView = rootView;
        this.registrationPhotoHint = registrationPhotoHint;
        this.registrationPhotoImage = registrationPhotoImage;
        this.registrationPhotoLabel = registrationPhotoLabel;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRegistrationPhotoFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRegistrationPhotoFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only while attachToParent is false, since otherwise addView is called
        // on it.
        View root = inflater.inflate(R.layout.item_registration_photo_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegistrationPhotoFieldBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Example: with the hint and image present and the label absent, the first two lookups
        // succeed, id ends as R.id.registrationPhotoLabel, and the message names that id.
        missingId: {
            id = R.id.registrationPhotoHint;
            AppCompatTextView registrationPhotoHint = ViewBindings.findChildViewById(rootView, id);
            if (registrationPhotoHint == null) {
                break missingId;
            }

            id = R.id.registrationPhotoImage;
            AppCompatImageView registrationPhotoImage = ViewBindings.findChildViewById(rootView, id);
            if (registrationPhotoImage == null) {
                break missingId;
            }

            id = R.id.registrationPhotoLabel;
            AppCompatTextView registrationPhotoLabel = ViewBindings.findChildViewById(rootView, id);
            if (registrationPhotoLabel == null) {
                break missingId;
            }

            // A root that is not a LinearLayoutCompat throws ClassCastException here, even when
            // all children were found.
            return new ItemRegistrationPhotoFieldBinding((LinearLayoutCompat) rootView,
                registrationPhotoHint, registrationPhotoImage, registrationPhotoLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
