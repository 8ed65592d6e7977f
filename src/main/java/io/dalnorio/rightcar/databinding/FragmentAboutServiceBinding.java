/*
 * Wraps fragment_about_service: a LinearLayout root holding a ToolbarView, three LinearLayouts,
 * three RecyclerViews and two AppCompatTextViews. Callers get an instance only through inflate or
 * bind. inflate creates the view tree from the layout and hands it to bind, which looks up the
 * nine children in a fixed order and stops at the first one that is absent. The resulting object
 * only stores references, so adapters and texts are set by callers through the public fields after
 * binding.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dalnorio.rightcar.R;
import io.dalnorio.rightcar.presentation.customview.ToolbarView;

/**
 * View binding of fragment_about_service (root LinearLayout).
 */
public final class FragmentAboutServiceBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it typed as LinearLayout
   * rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final LinearLayout contactLayout;

  /**
   * Each public view field is final and set once by the constructor, so a binding stays tied to
   * the tree it was bound on; a newly inflated tree needs a new instance from inflate or bind.
   */
  @NonNull
  public final RecyclerView contactsRV;

  @NonNull
  public final LinearLayout socialLayout;

  @NonNull
  public final RecyclerView socialRV;

  @NonNull
  public final LinearLayout documentsLayout;

  @NonNull
  public final RecyclerView documentsRV;

  @NonNull
  public final AppCompatTextView versionApp;

  @NonNull
  public final AppCompatTextView poweredBy;

  private FragmentAboutServiceBinding(@NonNull LinearLayout rootView, @NonNull ToolbarView toolbarView, @NonNull LinearLayout contactLayout, @NonNull RecyclerView contactsRV, @NonNull LinearLayout socialLayout, @NonNull RecyclerView socialRV, @NonNull LinearLayout documentsLayout, @NonNull RecyclerView documentsRV, @NonNull AppCompatTextView versionApp, @NonNull AppCompatTextView poweredBy) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.contactLayout = contactLayout;
    this.contactsRV = contactsRV;
    this.socialLayout = socialLayout;
    this.socialRV = socialRV;
    this.documentsLayout = documentsLayout;
    this.documentsRV = documentsRV;
    this.versionApp = versionApp;
    this.poweredBy = poweredBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params from it, but attaches by hand so bind
   * always sees the inflated root; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentAboutServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutServiceBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // The labeled block gives every lookup a direct jump to the error path; its end is reached
    // only by a break, because a successful run returns from inside it. Example: if socialRV is
    // absent, the first four lookups succeed, the fifth breaks out, and the remaining four lookups
    // and the constructor are skipped.
    missingId: {
      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      id = R.id.contactLayout;
      LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }
      id = R.id.contactsRV;
      RecyclerView contactsRV = ViewBindings.findChildViewById(rootView, id);
      if (contactsRV == null) {
        break missingId;
      }
      id = R.id.socialLayout;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }
      id = R.id.socialRV;
      RecyclerView socialRV = ViewBindings.findChildViewById(rootView, id);
      if (socialRV == null) {
        break missingId;
      }
      id = R.id.documentsLayout;
      LinearLayout documentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentsLayout == null) {
        break missingId;
      }
      id = R.id.documentsRV;
      RecyclerView documentsRV = ViewBindings.findChildViewById(rootView, id);
      if (documentsRV == null) {
        break missingId;
      }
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

      // The cast assumes the layout root is a LinearLayout; a different root class throws
      // ClassCastException here.
      return new FragmentAboutServiceBinding((LinearLayout) rootView, toolbarView, contactLayout, contactsRV, socialLayout, socialRV, documentsLayout, documentsRV, versionApp, poweredBy);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message ends
    // with a readable name such as id/socialRV instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
