/*
 * Binds the views of one bank_card_item row to typed fields: three images (icon, main and menu)
 * and two texts (name and valid-until) under a LinearLayout root. A caller can inflate a new row,
 * optionally inside a parent, or bind an existing view. Either way bind finds each of the five
 * children by id in order and throws if any is absent, so every field of an instance is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;

/**
 * Binding for bank_card_item.
 */
public final class BankCardItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivBankCardIcon;

    @NonNull
    public final AppCompatImageView ivBankCardMain;

    @NonNull
    public final AppCompatImageView ivBankCardMenu;

    @NonNull
    public final AppCompatTextView tvBankCardName;

    @NonNull
    public final AppCompatTextView tvBankCardValidUntil;

    private BankCardItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBankCardIcon, @NonNull AppCompatImageView ivBankCardMain, @NonNull AppCompatImageView ivBankCardMenu, @NonNull AppCompatTextView tvBankCardName, @NonNull AppCompatTextView tvBankCardValidUntil) {
        this.rootView = rootView;
        this.ivBankCardIcon = ivBankCardIcon;
        this.ivBankCardMain = ivBankCardMain;
        this.ivBankCardMenu = ivBankCardMenu;
        this.tvBankCardName = tvBankCardName;
        this.tvBankCardValidUntil = tvBankCardValidUntil;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * With a parent and attachToParent false, the row takes its layout params from that parent but
     * is not added to it; with true, it is added right after inflation.
     */
    @NonNull
    public static BankCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the layout's root is returned. The addView below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.bank_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankCardItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.ivBankCardIcon;
            // Each lookup searches the whole tree below the root, so a child nested in an inner
            // group is still found.
            AppCompatImageView ivBankCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBankCardIcon == null) {
                break missingId;
            }

            id = R.id.ivBankCardMain;
            AppCompatImageView ivBankCardMain = ViewBindings.findChildViewById(rootView, id);
            if (ivBankCardMain == null) {
                break missingId;
            }

            id = R.id.ivBankCardMenu;
            AppCompatImageView ivBankCardMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivBankCardMenu == null) {
                break missingId;
            }

            id = R.id.tvBankCardName;
            AppCompatTextView tvBankCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvBankCardName == null) {
                break missingId;
            }

            id = R.id.tvBankCardValidUntil;
            AppCompatTextView tvBankCardValidUntil = ViewBindings.findChildViewById(rootView, id);
            if (tvBankCardValidUntil == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast requires the row's root to be a
            // LinearLayout.
            return new BankCardItemBinding((LinearLayout) rootView, ivBankCardIcon, ivBankCardMain, ivBankCardMenu, tvBankCardName, tvBankCardValidUntil);
        }
        // Reached only through a break. A row without ivBankCardMenu gives a message ending in the
        // resource name id/ivBankCardMenu.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
