/*
 * Wraps an inflated fragment_rent_start_instructions tree in typed references to two buttons, a
 * toolbar view, a ViewPager2 and its dots indicator. inflate hands the new tree to bind, which
 * looks up all five views and passes them to the private constructor, or throws naming the first
 * absent one. The class holds the references only; it sets no adapter, listener or link between
 * the pager and the indicator.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

/**
 * Binding for fragment_rent_start_instructions.
 */
public final class FragmentRentStartInstructionsBinding implements ViewBinding {
    /**
     * The root of the tree, returned by getRoot. bind casts its argument to LinearLayout, so a
     * root of another type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnAction;

    @NonNull
    public final MaterialButton btnHideInstructions;

    /**
     * The toolbar here is a ToolbarView custom view referenced directly, not a nested binding of
     * an included layout.
     */
    @NonNull
    public final ToolbarView toolbarView;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Only the reference is kept; nothing here attaches this indicator to viewPager2.
     */
    @NonNull
    public final WormDotsIndicator wormDotsIndicator;

    private FragmentRentStartInstructionsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAction, @NonNull MaterialButton btnHideInstructions, @NonNull ToolbarView toolbarView, @NonNull ViewPager2 viewPager2, @NonNull WormDotsIndicator wormDotsIndicator) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnHideInstructions = btnHideInstructions;
        this.toolbarView = toolbarView;
        this.viewPager2 = viewPager2;
        this.wormDotsIndicator = wormDotsIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRentStartInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRentStartInstructionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so parent only supplies layout parameters. With
        // attachToParent true the view is added by hand, and parent must then be non-null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_rent_start_instructions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRentStartInstructionsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order btnAction, btnHideInstructions, toolbarView, viewPager2,
        // wormDotsIndicator. id is set before each search, so the first one absent is the one
        // reported.
        missingId: {
            id = R.id.btnAction;
            MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btnHideInstructions;
            MaterialButton btnHideInstructions = ViewBindings.findChildViewById(rootView, id);
            if (btnHideInstructions == null) {
                break missingId;
            }

            id = R.id.toolbarView;
            // findChildViewById is generic, so the assignment to ToolbarView casts the result; a
            // view with this id but of an unrelated type fails here with ClassCastException.
            ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            id = R.id.wormDotsIndicator;
            WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (wormDotsIndicator == null) {
                break missingId;
            }

            return new FragmentRentStartInstructionsBinding((LinearLayout) rootView, btnAction, btnHideInstructions, toolbarView, viewPager2, wormDotsIndicator);
        }
        // getResourceName yields package:id/name, e.g. "Missing required view with ID:
        // <package>:id/viewPager2".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
