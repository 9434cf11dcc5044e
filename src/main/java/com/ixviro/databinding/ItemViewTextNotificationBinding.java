/*
 * Binds item_view_text_notification, holding its LinearLayout root, a close image, a header
 * TextView and a WebView field named tvText. inflate creates the layout and passes it to bind,
 * which returns a binding with all three children set or throws, naming the first missing id.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Typed references to the views of R.layout.item_view_text_notification, all non-null after bind.
 */
public final class ItemViewTextNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TextView tvHeader;

  /**
   * Despite the tv prefix this field is a WebView, so its content is loaded through WebView
   * methods rather than setText.
   */
  @NonNull
  public final WebView tvText;

  private ItemViewTextNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnClose,
      @NonNull TextView tvHeader,
      @NonNull WebView tvText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvHeader = tvHeader;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTextNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only. The root is added with addView when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static ItemViewTextNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_text_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTextNotificationBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the failed id; the return at
    // its end is the only way out without the throw.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvText;
      // The assignment checks the found view against WebView. Another view class under this id
      // throws ClassCastException instead of reaching the null check.
      WebView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is a different type.
      return new ItemViewTextNotificationBinding((LinearLayout) rootView,
          btnClose,
          tvHeader,
          tvText);
    }
    // Example: with tvHeader missing, btnClose passes, the next lookup returns null, and the
    // message ends with the resource name for R.id.tvHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

