/*
 * Wraps the restore-account layout under a LinearLayout root. It holds the close ImageView and two
 * included sections, each reached through its own nested binding. inflate creates the tree and
 * hands it to bind. bind finds the close view, then each include, and binds every include as soon
 * as it is found. It throws at the first of these three views that is absent. Switching between
 * the two sections is left to the code using the binding.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Binding for fragment_restore_account: the close button, the e-mail section and the success
 * section shown in its place once the link is mailed.
 */
public final class FragmentRestoreAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ViewRestoreAccountEmailBinding emailSectionRestorePassword;

  @NonNull
  public final ViewRestoreAccountSuccessBinding successEmailSection;

  private FragmentRestoreAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonClose,
      @NonNull ViewRestoreAccountEmailBinding emailSectionRestorePassword,
      @NonNull ViewRestoreAccountSuccessBinding successEmailSection) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.emailSectionRestorePassword = emailSectionRestorePassword;
    this.successEmailSection = successEmailSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestoreAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form returns an unattached root without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestoreAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies only layout params; the view is not attached during inflation.
    View root = inflater.inflate(R.layout.fragment_restore_account, parent, false);
    // Attaching calls addView on the parent directly, so it is valid only when parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestoreAccountBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports that view. For example, if buttonClose is
    // found but the email include is not, the error names R.id.emailSectionRestorePassword.
    missingId: {
      id = R.id.buttonClose;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.emailSectionRestorePassword;
      // The include is fetched as a bare View, because its inner views are resolved by the nested
      // binding rather than here.
      View emailSectionRestorePassword = ViewBindings.findChildViewById(rootView, id);
      if (emailSectionRestorePassword == null) {
        break missingId;
      }
      // The email section is bound before the success section is even looked up, so any failure
      // inside this nested bind surfaces first.
      ViewRestoreAccountEmailBinding binding_emailSectionRestorePassword =
          ViewRestoreAccountEmailBinding.bind(emailSectionRestorePassword);

      id = R.id.successEmailSection;
      View successEmailSection = ViewBindings.findChildViewById(rootView, id);
      if (successEmailSection == null) {
        break missingId;
      }
      // Same pattern for the second include: the raw view is found, then handed to its own binding
      // class.
      ViewRestoreAccountSuccessBinding binding_successEmailSection =
          ViewRestoreAccountSuccessBinding.bind(successEmailSection);

      // The fields hold the nested bindings, not the raw include roots, so callers reach section
      // views through them.
      return new FragmentRestoreAccountBinding((LinearLayout) rootView, buttonClose,
          binding_emailSectionRestorePassword, binding_successEmailSection);
    }
    // The id is converted to its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
