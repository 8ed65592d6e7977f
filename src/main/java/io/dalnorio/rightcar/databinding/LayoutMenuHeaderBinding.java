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
 * View binding of layout_menu_header (root LinearLayout).
 */
public final class LayoutMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView menuHeaderUserName;

  @NonNull
  public final View boshSwitcher;

  private LayoutMenuHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView menuHeaderUserName, @NonNull View boshSwitcher) {
    this.rootView = rootView;
    this.menuHeaderUserName = menuHeaderUserName;
    this.boshSwitcher = boshSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.menuHeaderUserName;
      AppCompatTextView menuHeaderUserName = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderUserName == null) {
        break missingId;
      }
      id = R.id.boshSwitcher;
      View boshSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (boshSwitcher == null) {
        break missingId;
      }

      return new LayoutMenuHeaderBinding((LinearLayout) rootView, menuHeaderUserName, boshSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
