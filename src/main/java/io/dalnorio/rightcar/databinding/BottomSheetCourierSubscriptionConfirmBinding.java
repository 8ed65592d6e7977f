/*
 * Holds direct references to the title, content text and the confirm and cancel buttons of one
 * bottom sheet layout, so callers can reach these views without repeated lookups. Both inflate
 * overloads build the view tree and then hand it to bind; a caller that already has the tree can
 * call bind directly. bind looks up all four children, throws a NullPointerException naming the
 * first id it cannot find, and only then calls the private constructor. As a result, every
 * instance holds four non-null views plus the LinearLayout root.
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

import com.google.android.material.button.MaterialButton;

import io.dalnorio.rightcar.R;

/**
 * View binding of bottom_sheet_courier_subscription_confirm (root LinearLayout).
 */
public final class BottomSheetCourierSubscriptionConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialButton confirmAction;

  @NonNull
  public final MaterialButton cancelAction;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already checked for null.
   */
  private BottomSheetCourierSubscriptionConfirmBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView content, @NonNull MaterialButton confirmAction, @NonNull MaterialButton cancelAction) {
    this.rootView = rootView;
    this.title = title;
    this.content = content;
    this.confirmAction = confirmAction;
    this.cancelAction = cancelAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCourierSubscriptionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCourierSubscriptionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachment turned off so the inflater can still build layout
    // params for it. If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_courier_subscription_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCourierSubscriptionConfirmBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.confirmAction;
      MaterialButton confirmAction = ViewBindings.findChildViewById(rootView, id);
      if (confirmAction == null) {
        break missingId;
      }
      id = R.id.cancelAction;
      MaterialButton cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root handed to bind is not a LinearLayout, even
      // when all four children were found.
      return new BottomSheetCourierSubscriptionConfirmBinding((LinearLayout) rootView, title, content, confirmAction, cancelAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
