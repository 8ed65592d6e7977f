/*
 * Binds the agreements bottom sheet to typed fields for its action button, its checkbox and its
 * agreements RecyclerView. Control always reaches bind, either from one of the two inflate
 * overloads or from a caller that already owns the view tree. bind resolves the three children in
 * a fixed order: the action button, then the checkbox, then the list. It throws on the first one
 * it cannot find, so a returned binding never holds a null field.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import io.dalnorio.rightcar.R;

/**
 * Binding for bottom_sheet_fragment_agreements.
 */
public final class BottomSheetFragmentAgreementsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton bottomDialogAction;

    @NonNull
    public final MaterialCheckBox checkboxAgreements;

    @NonNull
    public final RecyclerView rvAgreements;

    /**
     * Only bind calls this, after every argument has passed its null check. The fields are final
     * and are never reassigned.
     */
    private BottomSheetFragmentAgreementsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton bottomDialogAction, @NonNull MaterialCheckBox checkboxAgreements, @NonNull RecyclerView rvAgreements) {
        this.rootView = rootView;
        this.bottomDialogAction = bottomDialogAction;
        this.checkboxAgreements = checkboxAgreements;
        this.rvAgreements = rvAgreements;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetFragmentAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a container: the root is neither sized for a parent nor
        // attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFragmentAgreementsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; attaching is done here by hand so that bind always
        // receives the layout's own root. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.bottom_sheet_fragment_agreements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFragmentAgreementsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break from this block skips the constructor call and goes to the error path. Because
        // id is set before each lookup, a layout with no checkboxAgreements stops at the second
        // check and reports R.id.checkboxAgreements, even if rvAgreements is missing too.
        missingId: {
            id = R.id.bottomDialogAction;
            MaterialButton bottomDialogAction = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogAction == null) {
                break missingId;
            }

            id = R.id.checkboxAgreements;
            MaterialCheckBox checkboxAgreements = ViewBindings.findChildViewById(rootView, id);
            if (checkboxAgreements == null) {
                break missingId;
            }

            id = R.id.rvAgreements;
            RecyclerView rvAgreements = ViewBindings.findChildViewById(rootView, id);
            if (rvAgreements == null) {
                break missingId;
            }

            return new BottomSheetFragmentAgreementsBinding((LinearLayout) rootView, bottomDialogAction, checkboxAgreements, rvAgreements);
        }
        // getResourceName turns the numeric id into a readable resource name for the message. It
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
