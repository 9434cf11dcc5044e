/*
 * Binds the questions layout under a LinearLayout root to three fields: a button, a close icon and
 * the RecyclerView. inflate produces the tree from the layout and passes it to bind. bind looks
 * each child up by id and throws at the first one it cannot find. Populating the RecyclerView and
 * handling clicks happen in whatever code holds the binding.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * The registration questions screen: the list of questions, its button and the close button.
 */
public final class FragmentQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentQuestionsBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull AppCompatImageView buttonClose, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.buttonClose = buttonClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and has no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout params; it is not added here.
    View root = inflater.inflate(R.layout.fragment_questions, parent, false);
    // This is the only place attaching happens, and it calls addView on parent, so a true flag
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All three children exist by this point. The root cast to LinearLayout throws
      // ClassCastException if the layout's top view has another type.
      return new FragmentQuestionsBinding((LinearLayout) rootView, button, buttonClose,
          recyclerView);
    }
    // The message carries the resource name of the id the block stopped at, for example the
    // recyclerView id when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
