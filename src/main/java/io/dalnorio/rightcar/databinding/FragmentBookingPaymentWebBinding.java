/*
 * Binds fragment_booking_payment_web: a LinearLayoutCompat root holding a ToolbarView and an
 * android.webkit.WebView. inflate builds the tree and delegates to bind. bind returns a holder
 * only when both views are found, and it checks toolbarView before webView.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

/**
 * Holds direct references to the views of the fragment_booking_payment_web layout.
 */
public final class FragmentBookingPaymentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * Only the reference is held; no settings, client or content are applied to the WebView here, so
   * callers configure and load it after binding.
   */
  @NonNull
  public final WebView webView;

  private FragmentBookingPaymentWebBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ToolbarView toolbarView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingPaymentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for layout params and attaches afterwards, so bind receives the inflated
   * root; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentBookingPaymentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_booking_payment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingPaymentWebBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view,
    // toolbarView before webView.
    int id;
    missingId: {
      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; another root class throws
      // ClassCastException here.
      return new FragmentBookingPaymentWebBinding((LinearLayoutCompat) rootView, toolbarView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
