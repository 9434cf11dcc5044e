/*
 * Holds typed references into the tags layout: a close image, an AppCompatEditText search field, a
 * FlexboxLayout of tags and a title, under a LinearLayoutCompat root. Either inflate overload
 * inflates R.layout.fragment_tags and hands the root to bind. bind finds the four children in
 * order and throws on the first missing one.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixviro.R;

public final class FragmentTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView bClose;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final FlexboxLayout tags;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create an instance; every reference is set once here.
   */
  private FragmentTagsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView bClose, @NonNull AppCompatEditText search,
      @NonNull FlexboxLayout tags, @NonNull TextView title) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.search = search;
    this.tags = tags;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached; add getRoot() to a container
    // yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets its layout params apply without attaching; the addView below
    // attaches when asked and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagsBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    // Order is bClose, search, tags, title; if search and title are both absent, the break happens
    // at search, so the error names search.
    missingId: {
      id = R.id.bClose;
      AppCompatImageView bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tags;
      FlexboxLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root itself; a root that is not a LinearLayoutCompat throws ClassCastException
      // instead of the missing-view error.
      return new FragmentTagsBinding((LinearLayoutCompat) rootView, bClose, search, tags, title);
    }
    // Runs only after a break; the readable resource name of the failing id is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
