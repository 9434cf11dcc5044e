/*
 * Binds the fragment_workshop_videoplayer layout's back text view and WebView to typed fields. The
 * inflate methods inflate the layout and hand the root to bind. bind checks the two ids in order
 * and throws a NullPointerException naming the first missing one; otherwise it casts the root to
 * FrameLayout and builds the binding.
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

public final class FragmentWorkshopVideoplayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView workshopVideoPlayerBackButton;

  /**
   * Holds a plain platform WebView; nothing in this binding configures it or loads content into
   * it.
   */
  @NonNull
  public final WebView workshopVideoPlayerWebView;

  private FragmentWorkshopVideoplayerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView workshopVideoPlayerBackButton,
      @NonNull WebView workshopVideoPlayerWebView) {
    this.rootView = rootView;
    this.workshopVideoPlayerBackButton = workshopVideoPlayerBackButton;
    this.workshopVideoPlayerWebView = workshopVideoPlayerWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkshopVideoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkshopVideoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters. Attaching is done separately so
    // that the inflated root itself is passed to bind.
    View root = inflater.inflate(R.layout.fragment_workshop_videoplayer, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkshopVideoplayerBinding bind(@NonNull View rootView) {
    // Breaks out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.workshopVideoPlayerBackButton;
      TextView workshopVideoPlayerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (workshopVideoPlayerBackButton == null) {
        break missingId;
      }

      id = R.id.workshopVideoPlayerWebView;
      WebView workshopVideoPlayerWebView = ViewBindings.findChildViewById(rootView, id);
      if (workshopVideoPlayerWebView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a FrameLayout throws a
      // ClassCastException here.
      return new FragmentWorkshopVideoplayerBinding((FrameLayout) rootView,
          workshopVideoPlayerBackButton, workshopVideoPlayerWebView);
    }
    // If the back button is missing, its id is the one reported, even when the WebView is missing
    // too, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
