/*
 * Binds an ImageView and a TextView called tvEnd that the merge layout places directly into its
 * host. inflate adds them to the given parent and binds with that parent as root. bind alone also
 * works on a host that already holds both views. A missing view ends in a NullPointerException
 * naming its id.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Binding for the <merge> layout R.layout.view_progress_circular, the children of ProgressCircular.
 */
public final class ViewProgressCircularBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvEnd;

  /**
   * rootView is stored uncast, since the host may be any View.
   */
  private ViewProgressCircularBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView tvEnd) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvEnd = tvEnd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressCircularBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here with a named
    // exception before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_progress_circular, parent);
    // bind receives parent because the merged views now sit inside it.
    return bind(parent);
  }

  @NonNull
  public static ViewProgressCircularBinding bind(@NonNull View rootView) {
    int id;
    // imageView is checked before tvEnd, so a message naming imageView says nothing about whether
    // tvEnd exists.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      return new ViewProgressCircularBinding(rootView, imageView, tvEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
