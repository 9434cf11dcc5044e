/*
 * Binds the clear ImageView and the EditText that the merge layout adds straight into a host
 * container. inflate needs that host: it adds the merged children to it and binds with the host as
 * root. bind alone suits a host already holding the children. A missing view ends in a
 * NullPointerException naming its id.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Binding for the <merge> layout R.layout.view_search, the children of SearchView.
 */
public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final EditText editText;

  /**
   * The root is kept as a plain View, since the host type is not fixed.
   */
  private ViewSearchBinding(@NonNull View rootView, @NonNull ImageView btnClear,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.editText = editText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time; this rejects null with a named exception before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_search, parent);
    // parent is bound because the merged views were added under it.
    return bind(parent);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    int id;
    // btnClear is checked before editText, and only the first missing id is reported.
    missingId: {
      id = R.id.btnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      return new ViewSearchBinding(rootView, btnClear, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
