/*
 * Binds the enable-notifications layout, rooted at a ConstraintLayout, to typed references for its
 * five child views. inflate builds the tree from R.layout.fragment_enable_notifications and passes
 * the root to bind, which looks each view up by id in a fixed order and throws at the first one
 * that is absent.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.UnderlinedTextView;

public final class FragmentEnableNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final Button btnEnable;

  /**
   * Typed as the project's UnderlinedTextView, so the view with this id in the layout must be of
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UnderlinedTextView btnMaybeLater;

  @NonNull
  public final AppCompatImageView imgNotifications;

  @NonNull
  public final TextView tvTitle;

  private FragmentEnableNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCancel, @NonNull Button btnEnable,
      @NonNull UnderlinedTextView btnMaybeLater, @NonNull AppCompatImageView imgNotifications,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnable = btnEnable;
    this.btnMaybeLater = btnMaybeLater;
    this.imgNotifications = imgNotifications;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnableNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnableNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by the addView below, and
    // only when attachToParent is true, which also needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enable_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnableNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both btnCancel and tvTitle are missing,
      // the break happens at btnCancel and only that name appears in the message.
      id = R.id.btnCancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEnable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.btnMaybeLater;
      UnderlinedTextView btnMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (btnMaybeLater == null) {
        break missingId;
      }

      id = R.id.imgNotifications;
      AppCompatImageView imgNotifications = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifications == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentEnableNotificationsBinding((ConstraintLayout) rootView, btnCancel,
          btnEnable, btnMaybeLater, imgNotifications, tvTitle);
    }
    // id is whatever was set just before the break, so getResourceName turns the failing id into
    // its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
