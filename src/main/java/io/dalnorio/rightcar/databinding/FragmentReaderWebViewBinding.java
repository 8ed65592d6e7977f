/*
 * Wraps an inflated fragment_reader_web_view tree in typed references. inflate builds the tree and
 * hands it to bind, which finds the progress bar, the web view and the included toolbar under the
 * root; the private constructor only stores what bind found. Every public field is final and
 * non-null once a binding exists, because bind throws rather than return a partial object.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dalnorio.rightcar.R;

/**
 * Binding for fragment_reader_web_view: the toolbar with the document's name, the web view and its loader.
 */
public final class FragmentReaderWebViewBinding implements ViewBinding {
    /**
     * The root of the tree, returned by getRoot. bind casts the view it is given to
     * LinearLayoutCompat, so a root of any other type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ProgressBar readerProgress;

    @NonNull
    public final WebView readerWebView;

    /**
     * Holds the binding of the included toolbar layout rather than its root view, so the toolbar's
     * own children are reached through this object.
     */
    @NonNull
    public final ToolbarMainLayoutBinding toolbarMain;

    private FragmentReaderWebViewBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ProgressBar readerProgress, @NonNull WebView readerWebView,
            @NonNull ToolbarMainLayoutBinding toolbarMain) {
        this.rootView = rootView;
        this.readerProgress = readerProgress;
        this.readerWebView = readerWebView;
        this.toolbarMain = toolbarMain;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReaderWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReaderWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters without adding
        // the view yet; it is added afterwards only on request. With attachToParent true, parent
        // must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_reader_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReaderWebViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step writes its resource id into id before searching, so a failed lookup breaks out
        // with that id still set. If readerProgress and readerWebView are both absent, only
        // readerProgress is reported.
        missingId: {
            id = R.id.readerProgress;
            ProgressBar readerProgress = ViewBindings.findChildViewById(rootView, id);
            if (readerProgress == null) {
                break missingId;
            }

            id = R.id.readerWebView;
            WebView readerWebView = ViewBindings.findChildViewById(rootView, id);
            if (readerWebView == null) {
                break missingId;
            }

            id = R.id.toolbarMain;
            View toolbarMain = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMain == null) {
                break missingId;
            }
            ToolbarMainLayoutBinding binding_toolbarMain = ToolbarMainLayoutBinding.bind(toolbarMain);

            return new FragmentReaderWebViewBinding((LinearLayoutCompat) rootView, readerProgress,
                readerWebView, binding_toolbarMain);
        }
        // getResourceName turns the int id into package:id/name form, so the message reads e.g.
        // "Missing required view with ID: <package>:id/readerWebView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
