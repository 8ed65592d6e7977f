package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;

/**
 * Binding for item_instruction_step.
 */
public final class ItemInstructionStepBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView instructionImage;

    @NonNull
    public final AppCompatTextView instructionText;

    private ItemInstructionStepBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView instructionImage, @NonNull AppCompatTextView instructionText) {
        this.rootView = rootView;
        this.instructionImage = instructionImage;
        this.instructionText = instructionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInstructionStepBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater generates no layout params for the root, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInstructionStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets parent supply layout params without attaching, so the
        // result is the inflated view rather than parent. When attachToParent is true, parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_instruction_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInstructionStepBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.instructionImage;
            AppCompatImageView instructionImage = ViewBindings.findChildViewById(rootView, id);
            if (instructionImage == null) {
                break missingId;
            }

            id = R.id.instructionText;
            AppCompatTextView instructionText = ViewBindings.findChildViewById(rootView, id);
            if (instructionText == null) {
                break missingId;
            }

            return new ItemInstructionStepBinding((LinearLayout) rootView, instructionImage, instructionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
