/*
 * Binds the fragment_workshop_pdfviewer layout's back and share text views and its WebView to
 * typed fields. The inflate methods inflate the layout and pass the root to bind, which checks the
 * three ids in order and throws a NullPointerException that names the first missing one. If all
 * are found, it casts the root to FrameLayout and builds the binding.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class FragmentWorkshopPdfviewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView shareButton;

  /**
   * Holds a plain platform WebView; nothing in this binding loads content or configures settings
   * on it.
   */
  @NonNull
  public final WebView workshopPdfWebView;

  private FragmentWorkshopPdfviewerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView backButton, @NonNull TextView shareButton,
      @NonNull WebView workshopPdfWebView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.workshopPdfWebView = workshopPdfWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkshopPdfviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkshopPdfviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters. Attaching is done below with
    // addView, so the inflated root and not the parent is what gets bound.
    View root = inflater.inflate(R.layout.fragment_workshop_pdfviewer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkshopPdfviewerBinding bind(@NonNull View rootView) {
    // Breaks out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.workshopPdfWebView;
      WebView workshopPdfWebView = ViewBindings.findChildViewById(rootView, id);
      if (workshopPdfWebView == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a root that is not a
      // FrameLayout throws a ClassCastException here.
      return new FragmentWorkshopPdfviewerBinding((FrameLayout) rootView, backButton, shareButton,
          workshopPdfWebView);
    }
    // For example, if only shareButton is missing, id holds R.id.shareButton, and its resource
    // name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
