/*
 * Binds the interest row layout: a LinearLayout root with a title TextView and a RecyclerView for
 * the topics. inflate creates the tree and bind resolves both children by id, throwing if either
 * is absent. The binding only holds the list; the caller must give the RecyclerView its adapter
 * and layout manager.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Holds the views of R.layout.item_browse_topics_interest: an interest's name over its horizontal list of topics.
 */
public final class ItemBrowseTopicsInterestBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to LinearLayout; a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView browseTopicsInterestName;

  /**
   * Only the view is held here; nothing in this class gives it an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView browseTopicsInterestTopicsList;

  private ItemBrowseTopicsInterestBinding(@NonNull LinearLayout rootView, @NonNull TextView browseTopicsInterestName, @NonNull RecyclerView browseTopicsInterestTopicsList) {
    this.rootView = rootView;
    this.browseTopicsInterestName = browseTopicsInterestName;
    this.browseTopicsInterestTopicsList = browseTopicsInterestTopicsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowseTopicsInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowseTopicsInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row itself while still taking layout params from parent.
    // The manual addView below attaches it when asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_browse_topics_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowseTopicsInterestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: the name first, then the list. If both are missing, the error
    // names browseTopicsInterestName.
    missingId: {
      id = R.id.browseTopicsInterestName;
      TextView browseTopicsInterestName = ViewBindings.findChildViewById(rootView, id);
      if (browseTopicsInterestName == null) {
        break missingId;
      }

      id = R.id.browseTopicsInterestTopicsList;
      RecyclerView browseTopicsInterestTopicsList = ViewBindings.findChildViewById(rootView, id);
      if (browseTopicsInterestTopicsList == null) {
        break missingId;
      }

      return new ItemBrowseTopicsInterestBinding((LinearLayout) rootView, browseTopicsInterestName, browseTopicsInterestTopicsList);
    }
    // Turns the numeric id left by the break into its resource name, giving a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
