/*
 * Binds the item_faq layout, a MaterialCardView with a question text and an answer text. inflate
 * creates the tree and gives its root to bind, which resolves the question first and the answer
 * second. bind throws NullPointerException naming the first missing id, and builds a binding only
 * when both views are found.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.dalnorio.rightcar.R;

/**
 * View binding of item_faq (root MaterialCardView).
 */
public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView question;

  @NonNull
  public final AppCompatTextView answer;

  private ItemFaqBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView question, @NonNull AppCompatTextView answer) {
    this.rootView = rootView;
    this.question = question;
    this.answer = answer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and attachToParent false, so the card is left detached.
   */
  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the card itself is returned. The addView below attaches it only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.question;
      AppCompatTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }
      // Reached only after question was found, so when both views are absent the message names
      // question.
      id = R.id.answer;
      AppCompatTextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      // The cast assumes the root is a MaterialCardView and throws ClassCastException otherwise.
      return new ItemFaqBinding((MaterialCardView) rootView, question, answer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
