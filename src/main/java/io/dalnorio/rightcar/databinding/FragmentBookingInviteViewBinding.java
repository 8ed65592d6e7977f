/*
 * Binds fragment_booking_invite_view, whose root is a LinearLayoutCompat, to twelve required
 * children: eight AppCompatTextViews, a MaterialButton, a nested LinearLayoutCompat, a
 * MediaGalleryView and a ToolbarView. inflate creates the tree and hands it to bind. bind looks
 * the children up in alphabetical order of their id names and passes them to the private
 * constructor only when every lookup succeeds. The finished holder stores references and sets no
 * text, listeners or media itself; callers do that through the public fields.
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
import com.google.android.material.button.MaterialButton;
import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.MediaGalleryView;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

/**
 * Holds direct references to the views of the fragment_booking_invite_view layout.
 */
public final class FragmentBookingInviteViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView aboutModelValue;

  @NonNull
  public final AppCompatTextView aboutNumberValue;

  @NonNull
  public final AppCompatTextView aboutTimeEndValue;

  @NonNull
  public final AppCompatTextView aboutTimeStartValue;

  /**
   * Only the button reference is kept; no click listener is attached here, so callers must set one
   * after binding.
   */
  @NonNull
  public final MaterialButton actionAccept;

  @NonNull
  public final AppCompatTextView addressValue;

  /**
   * Found like the others by ViewBindings.findChildViewById, which searches below rootView and
   * skips rootView itself. It may therefore sit at any depth under the root, but it can never be
   * the root.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final MediaGalleryView mediaGalleryView;

  @NonNull
  public final AppCompatTextView messageValue;

  @NonNull
  public final AppCompatTextView participantsValue;

  @NonNull
  public final AppCompatTextView timerLabel;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * Private, so instances come only from bind after each argument has been checked non-null. The
   * parameter order matches the field order and the lookup order in bind.
   */
  private FragmentBookingInviteViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView aboutModelValue,
      @NonNull AppCompatTextView aboutNumberValue,
      @NonNull AppCompatTextView aboutTimeEndValue,
      @NonNull AppCompatTextView aboutTimeStartValue,
      @NonNull MaterialButton actionAccept,
      @NonNull AppCompatTextView addressValue,
      @NonNull LinearLayoutCompat contentLayout,
      @NonNull MediaGalleryView mediaGalleryView,
      @NonNull AppCompatTextView messageValue,
      @NonNull AppCompatTextView participantsValue,
      @NonNull AppCompatTextView timerLabel,
      @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.aboutModelValue = aboutModelValue;
    this.aboutNumberValue = aboutNumberValue;
    this.aboutTimeEndValue = aboutTimeEndValue;
    this.aboutTimeStartValue = aboutTimeStartValue;
    this.actionAccept = actionAccept;
    this.addressValue = addressValue;
    this.contentLayout = contentLayout;
    this.mediaGalleryView = mediaGalleryView;
    this.messageValue = messageValue;
    this.participantsValue = participantsValue;
    this.timerLabel = timerLabel;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; the root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentBookingInviteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingInviteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here plus the manual addView keeps the returned root the inflated
    // layout rather than parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_booking_invite_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingInviteViewBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so whichever lookup breaks out leaves its own id here.
    int id;
    // Traced case: if mediaGalleryView is missing, the first seven lookups succeed and id becomes
    // R.id.mediaGalleryView. The break then skips the last four lookups and the constructor, so
    // the error names the first missing view in lookup order, not every missing one.
    missingId: {
      id = R.id.aboutModelValue;
      AppCompatTextView aboutModelValue = ViewBindings.findChildViewById(rootView, id);
      if (aboutModelValue == null) {
        break missingId;
      }

      id = R.id.aboutNumberValue;
      AppCompatTextView aboutNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (aboutNumberValue == null) {
        break missingId;
      }

      id = R.id.aboutTimeEndValue;
      AppCompatTextView aboutTimeEndValue = ViewBindings.findChildViewById(rootView, id);
      if (aboutTimeEndValue == null) {
        break missingId;
      }

      id = R.id.aboutTimeStartValue;
      AppCompatTextView aboutTimeStartValue = ViewBindings.findChildViewById(rootView, id);
      if (aboutTimeStartValue == null) {
        break missingId;
      }

      id = R.id.actionAccept;
      MaterialButton actionAccept = ViewBindings.findChildViewById(rootView, id);
      if (actionAccept == null) {
        break missingId;
      }

      id = R.id.addressValue;
      AppCompatTextView addressValue = ViewBindings.findChildViewById(rootView, id);
      if (addressValue == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mediaGalleryView;
      MediaGalleryView mediaGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (mediaGalleryView == null) {
        break missingId;
      }

      id = R.id.messageValue;
      AppCompatTextView messageValue = ViewBindings.findChildViewById(rootView, id);
      if (messageValue == null) {
        break missingId;
      }

      id = R.id.participantsValue;
      AppCompatTextView participantsValue = ViewBindings.findChildViewById(rootView, id);
      if (participantsValue == null) {
        break missingId;
      }

      id = R.id.timerLabel;
      AppCompatTextView timerLabel = ViewBindings.findChildViewById(rootView, id);
      if (timerLabel == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other class fails with
      // ClassCastException.
      return new FragmentBookingInviteViewBinding((LinearLayoutCompat) rootView, aboutModelValue, aboutNumberValue, aboutTimeEndValue, aboutTimeStartValue, actionAccept, addressValue, contentLayout, mediaGalleryView, messageValue, participantsValue, timerLabel, toolbarView);
    }
    // Converts the id to its package:type/entry name so the exception message identifies the view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
