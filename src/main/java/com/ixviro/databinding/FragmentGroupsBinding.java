/*
 * Turns the fragment_groups layout into a holder whose final fields point at the root
 * ConstraintLayout and eight child views, so callers reach them without repeated id lookups.
 * Either inflate overload builds the view tree and hands it to bind. bind resolves each child by
 * id in a fixed order and constructs the holder only once all eight are found. If any lookup
 * fails, bind stops there and throws with that view's resource name, so no holder ever exists with
 * a missing field.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BeWellSwipeRefreshLayout;
import com.ixviro.presentation.custom.widget.SearchView;

public final class FragmentGroupsBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the incoming view to ConstraintLayout, so a layout
   * with a different root type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SegmentedButton btnFriends;

  @NonNull
  public final SegmentedButton btnTeams;

  @NonNull
  public final LinearLayout layoutNoMyFriends;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final SearchView searchViewGroupsFragment;

  @NonNull
  public final SegmentedButtonGroup segmentedButtonFragmentGroups;

  @NonNull
  public final BeWellSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoResults;

  /**
   * Private so instances only come from bind, which has already null-checked every argument.
   */
  private FragmentGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SegmentedButton btnFriends, @NonNull SegmentedButton btnTeams,
      @NonNull LinearLayout layoutNoMyFriends, @NonNull RecyclerView rvGroups,
      @NonNull SearchView searchViewGroupsFragment,
      @NonNull SegmentedButtonGroup segmentedButtonFragmentGroups,
      @NonNull BeWellSwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvNoResults) {
    this.rootView = rootView;
    this.btnFriends = btnFriends;
    this.btnTeams = btnTeams;
    this.layoutNoMyFriends = layoutNoMyFriends;
    this.rvGroups = rvGroups;
    this.searchViewGroupsFragment = searchViewGroupsFragment;
    this.segmentedButtonFragmentGroups = segmentedButtonFragmentGroups;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoResults = tvNoResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached and the caller
    // must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the addView below is the only place attachment happens, while
    // the parent can still supply layout params.
    View root = inflater.inflate(R.layout.fragment_groups, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the throw, with
    // id still holding the failed lookup.
    missingId: {
      // id is set before each lookup so a break names exactly the missing view; if btnFriends and
      // btnTeams resolve but layoutNoMyFriends does not, id ends as R.id.layoutNoMyFriends.
      id = R.id.btnFriends;
      SegmentedButton btnFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnFriends == null) {
        break missingId;
      }

      id = R.id.btnTeams;
      SegmentedButton btnTeams = ViewBindings.findChildViewById(rootView, id);
      if (btnTeams == null) {
        break missingId;
      }

      id = R.id.layoutNoMyFriends;
      LinearLayout layoutNoMyFriends = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoMyFriends == null) {
        break missingId;
      }

      id = R.id.rvGroups;
      RecyclerView rvGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvGroups == null) {
        break missingId;
      }

      id = R.id.search_view_groups_fragment;
      SearchView searchViewGroupsFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchViewGroupsFragment == null) {
        break missingId;
      }

      id = R.id.segmented_button_fragment_groups;
      SegmentedButtonGroup segmentedButtonFragmentGroups = ViewBindings.findChildViewById(rootView, id);
      if (segmentedButtonFragmentGroups == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      BeWellSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoResults;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      return new FragmentGroupsBinding((ConstraintLayout) rootView, btnFriends, btnTeams,
          layoutNoMyFriends, rvGroups, searchViewGroupsFragment, segmentedButtonFragmentGroups,
          swipeRefreshLayout, tvNoResults);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in the order above is reported, as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
