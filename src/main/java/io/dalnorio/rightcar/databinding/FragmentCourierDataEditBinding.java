/*
 * Binds the fragment_courier_data_edit layout, whose root is a LinearLayout, to a toolbar, two
 * text-input blocks and two buttons. inflate builds the tree and passes the root to bind. bind
 * looks up five ids in order and wraps each of the two included input blocks in its own
 * LayoutInputTextViewBinding. Either every field is filled or an exception names the first missing
 * id.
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

import com.google.android.material.button.MaterialButton;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

/**
 * View binding of fragment_courier_data_edit (root LinearLayout).
 */
public final class FragmentCourierDataEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * A nested binding built from the view with id inputTextViewNumber, giving access to the views
   * inside that include.
   */
  @NonNull
  public final LayoutInputTextViewBinding inputTextViewNumber;

  /**
   * A second binding of the same include class, built from a different root view, so its fields
   * are distinct from those of inputTextViewNumber.
   */
  @NonNull
  public final LayoutInputTextViewBinding inputTextViewSerialIoT;

  @NonNull
  public final MaterialButton qrScanner;

  @NonNull
  public final MaterialButton simInfoAction;

  private FragmentCourierDataEditBinding(@NonNull LinearLayout rootView, @NonNull ToolbarView toolbarView, @NonNull LayoutInputTextViewBinding inputTextViewNumber, @NonNull LayoutInputTextViewBinding inputTextViewSerialIoT, @NonNull MaterialButton qrScanner, @NonNull MaterialButton simInfoAction) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.inputTextViewNumber = inputTextViewNumber;
    this.inputTextViewSerialIoT = inputTextViewSerialIoT;
    this.qrScanner = qrScanner;
    this.simInfoAction = simInfoAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierDataEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierDataEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives this layout's root; the optional attach is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_courier_data_edit, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierDataEditBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.inputTextViewNumber;
      // Looked up as a plain View because only the included root is needed here; its contents are
      // resolved by the nested bind on the next step.
      View inputTextViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputTextViewNumber == null) {
        break missingId;
      }
      // The nested bind checks the include's own children immediately, so a problem inside it is
      // reported before inputTextViewSerialIoT, qrScanner or simInfoAction is looked up.
      LayoutInputTextViewBinding inputTextViewNumberBinding = LayoutInputTextViewBinding.bind(inputTextViewNumber);
      id = R.id.inputTextViewSerialIoT;
      View inputTextViewSerialIoT = ViewBindings.findChildViewById(rootView, id);
      if (inputTextViewSerialIoT == null) {
        break missingId;
      }
      // Same include class bound again from the second root, so the two nested bindings never
      // share views.
      LayoutInputTextViewBinding inputTextViewSerialIoTBinding = LayoutInputTextViewBinding.bind(inputTextViewSerialIoT);
      id = R.id.qrScanner;
      MaterialButton qrScanner = ViewBindings.findChildViewById(rootView, id);
      if (qrScanner == null) {
        break missingId;
      }
      id = R.id.simInfoAction;
      MaterialButton simInfoAction = ViewBindings.findChildViewById(rootView, id);
      if (simInfoAction == null) {
        break missingId;
      }

      // Reached only when all five lookups and both nested binds succeed; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new FragmentCourierDataEditBinding((LinearLayout) rootView, toolbarView, inputTextViewNumberBinding, inputTextViewSerialIoTBinding, qrScanner, simInfoAction);
    }
    // Turns the failing id, for example R.id.qrScanner, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
