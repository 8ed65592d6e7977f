/*
 * Builds a typed holder for the document_only_title_item layout, whose root is a
 * LinearLayoutCompat with one required AppCompatTextView, title. Both inflate overloads end in
 * bind. bind finds title under the given root and either returns a holder or throws a
 * NullPointerException that names the missing id. The holder's references never change after
 * construction.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dalnorio.rightcar.R;

/**
 * Binding for document_only_title_item: one document's title.
 */
public final class DocumentOnlyTitleItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView title;

    private DocumentOnlyTitleItemBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container from which to build layout params for the
     * root, so any layout_ attributes on the root element get no parent to apply to.
     */
    @NonNull
    public static DocumentOnlyTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentOnlyTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately means bind always receives the new
        // root; inflating with attach set to true would return parent instead. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.document_only_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentOnlyTitleItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayoutCompat; any other root class fails
            // here with ClassCastException.
            return new DocumentOnlyTitleItemBinding((LinearLayoutCompat) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
