/*
 * Binds layout_input_text_view, whose root is a TextInputLayout, and exposes that root a second
 * time as textAreaTIL together with the TextInputEditText below it. bind looks up only the edit
 * text, because the text input layout is the root and is taken from rootView directly.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.dalnorio.rightcar.R;

/**
 * View binding of layout_input_text_view (root TextInputLayout).
 */
public final class LayoutInputTextViewBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and textAreaTIL are interchangeable and a
   * change made through one is seen through the other.
   */
  @NonNull
  public final TextInputLayout textAreaTIL;

  @NonNull
  public final TextInputEditText textAreaET;

  private LayoutInputTextViewBinding(@NonNull TextInputLayout rootView, @NonNull TextInputLayout textAreaTIL, @NonNull TextInputEditText textAreaET) {
    this.rootView = rootView;
    this.textAreaTIL = textAreaTIL;
    this.textAreaET = textAreaET;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_input_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputTextViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      // Only textAreaET is searched. The root's own id is never looked up, which is why
      // textAreaTIL cannot be missing.
      id = R.id.textAreaET;
      TextInputEditText textAreaET = ViewBindings.findChildViewById(rootView, id);
      if (textAreaET == null) {
        break missingId;
      }

      // rootView is cast twice to TextInputLayout to fill both rootView and textAreaTIL. A root of
      // another type throws ClassCastException.
      return new LayoutInputTextViewBinding((TextInputLayout) rootView, (TextInputLayout) rootView, textAreaET);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
