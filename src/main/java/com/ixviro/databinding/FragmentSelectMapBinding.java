/*
 * Exposes the map-selection layout's close icon, RecyclerView and Next button, held under a
 * LinearLayout root. inflate builds the tree from the layout resource and passes it to bind. bind
 * resolves the three children by id in order and throws at the first missing one. The adapter and
 * click handling belong to the caller.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixviro.R;

/**
 * Binding for fragment_select_map: the close button, the list of maps and Next.
 */
public final class FragmentSelectMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bClose;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialButton next;

  private FragmentSelectMapBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bClose, @NonNull RecyclerView list,
      @NonNull MaterialButton next) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.list = list;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent is used only to build layout params; adding the view is a separate step.
    View root = inflater.inflate(R.layout.fragment_select_map, parent, false);
    // Manual attaching invokes addView on parent, which therefore must be non-null when the flag
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectMapBinding bind(@NonNull View rootView) {
    int id;
    // The id left set at a break is the missing view. For example, a layout lacking only next ends
    // with R.id.next in the message.
    missingId: {
      id = R.id.bClose;
      AppCompatImageView bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // Reached only with all three children found; the LinearLayout cast throws
      // ClassCastException if the root type differs.
      return new FragmentSelectMapBinding((LinearLayout) rootView, bClose, list, next);
    }
    // The resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
