/*
 * Wraps the sync-steps layout: a cancel image, a connect button, an UnderlinedTextView for the
 * maybe-later action, a heart image, and title and description texts, all under a ConstraintLayout
 * root. The inflate overloads inflate R.layout.fragment_sync_steps and pass the root to bind. bind
 * resolves the six children by id in order and throws, naming the first one absent.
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

public final class FragmentSyncStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final UnderlinedTextView btnMaybeLater;

  @NonNull
  public final AppCompatImageView ivHeart;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its only caller, and each reference is stored once and never replaced.
   */
  private FragmentSyncStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCancel, @NonNull Button btnConnect,
      @NonNull UnderlinedTextView btnMaybeLater, @NonNull AppCompatImageView ivHeart,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConnect = btnConnect;
    this.btnMaybeLater = btnMaybeLater;
    this.ivHeart = ivHeart;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached; add getRoot() to a container
    // yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it only uses parent for layout params; addView below
    // then attaches once, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sync_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncStepsBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    // Leaving the block by break skips the return, so reaching the throw means id holds the child
    // not found; with btnCancel and btnConnect present but btnMaybeLater missing, the message
    // names btnMaybeLater.
    missingId: {
      id = R.id.btnCancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConnect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnMaybeLater;
      // The custom type comes from this local's declaration; a view with this id of another class
      // fails here with ClassCastException, not with the missing-view error.
      UnderlinedTextView btnMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (btnMaybeLater == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      AppCompatImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentSyncStepsBinding((ConstraintLayout) rootView, btnCancel, btnConnect,
          btnMaybeLater, ivHeart, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
