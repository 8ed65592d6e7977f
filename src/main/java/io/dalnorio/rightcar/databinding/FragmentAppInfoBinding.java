/*
 * Binds fragment_app_info: a LinearLayout root with an included toolbar and two
 * AppCompatTextViews. bind finds the include's root by R.id.toolbarMain and wraps it in a
 * LayoutToolbarMainBinding before it looks up versionApp and poweredBy. inflate only creates the
 * tree and delegates to bind.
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
 * View binding of fragment_app_info (root LinearLayout).
 */
public final class FragmentAppInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a nested binding rather than a View, so the toolbar's inner views are reached as
   * fields of toolbarMain.
   */
  @NonNull
  public final LayoutToolbarMainBinding toolbarMain;

  @NonNull
  public final AppCompatTextView versionApp;

  @NonNull
  public final AppCompatTextView poweredBy;

  private FragmentAppInfoBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarMainBinding toolbarMain, @NonNull AppCompatTextView versionApp, @NonNull AppCompatTextView poweredBy) {
    this.rootView = rootView;
    this.toolbarMain = toolbarMain;
    this.versionApp = versionApp;
    this.poweredBy = poweredBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params and attaches afterwards, so bind gets the new
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.toolbarMain;
      // The include is fetched as a plain View because only its id matters here;
      // LayoutToolbarMainBinding.bind decides how its contents are read.
      View toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }
      // Runs before the versionApp lookup, so the nested binding is already built even if a later
      // lookup breaks out; anything it throws propagates directly and never reaches the message
      // below.
      LayoutToolbarMainBinding toolbarMainBinding = LayoutToolbarMainBinding.bind(toolbarMain);
      id = R.id.versionApp;
      AppCompatTextView versionApp = ViewBindings.findChildViewById(rootView, id);
      if (versionApp == null) {
        break missingId;
      }
      id = R.id.poweredBy;
      AppCompatTextView poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root class fails with ClassCastException.
      return new FragmentAppInfoBinding((LinearLayout) rootView, toolbarMainBinding, versionApp, poweredBy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
