/*
 * Binds the challenges screen layout to typed references, so callers reach its views without
 * looking them up by id each time. Callers either call inflate, which builds the view tree from
 * R.layout.fragment_challenges and hands its root to bind, or call bind directly on a tree they
 * already hold. bind looks up nine views by id in a fixed order and throws at the first one it
 * cannot find, so a binding it returns has every field set. The root is reached only through
 * getRoot.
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

public final class FragmentChallengesBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and handed out by getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's top element must be one or a ClassCastException is thrown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SegmentedButton btnChallenges;

  @NonNull
  public final SegmentedButton btnInvites;

  @NonNull
  public final SegmentedButton btnJoin;

  @NonNull
  public final LinearLayout layoutNoResults;

  @NonNull
  public final RecyclerView rvChallenges;

  @NonNull
  public final SegmentedButtonGroup segmentedButtonFragmentChallenges;

  @NonNull
  public final BeWellSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoResultsDescription;

  @NonNull
  public final TextView tvNoResultsTitle;

  private FragmentChallengesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SegmentedButton btnChallenges, @NonNull SegmentedButton btnInvites,
      @NonNull SegmentedButton btnJoin, @NonNull LinearLayout layoutNoResults,
      @NonNull RecyclerView rvChallenges,
      @NonNull SegmentedButtonGroup segmentedButtonFragmentChallenges,
      @NonNull BeWellSwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvNoResultsDescription, @NonNull TextView tvNoResultsTitle) {
    this.rootView = rootView;
    this.btnChallenges = btnChallenges;
    this.btnInvites = btnInvites;
    this.btnJoin = btnJoin;
    this.layoutNoResults = layoutNoResults;
    this.rvChallenges = rvChallenges;
    this.segmentedButtonFragmentChallenges = segmentedButtonFragmentChallenges;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoResultsDescription = tvNoResultsDescription;
    this.tvNoResultsTitle = tvNoResultsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached so that attaching depends only on the flag below.
    View root = inflater.inflate(R.layout.fragment_challenges, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the return, landing on the
    // error path below; id then still holds the id that failed.
    missingId: {
      id = R.id.btnChallenges;
      // findChildViewById looks below the root rather than at the root itself, and returns null
      // when no view carries the id, which is what the check after each lookup tests.
      SegmentedButton btnChallenges = ViewBindings.findChildViewById(rootView, id);
      if (btnChallenges == null) {
        break missingId;
      }

      id = R.id.btnInvites;
      SegmentedButton btnInvites = ViewBindings.findChildViewById(rootView, id);
      if (btnInvites == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      SegmentedButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.layoutNoResults;
      LinearLayout layoutNoResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResults == null) {
        break missingId;
      }

      id = R.id.rvChallenges;
      RecyclerView rvChallenges = ViewBindings.findChildViewById(rootView, id);
      if (rvChallenges == null) {
        break missingId;
      }

      id = R.id.segmentedButtonFragmentChallenges;
      SegmentedButtonGroup segmentedButtonFragmentChallenges = ViewBindings.findChildViewById(rootView, id);
      if (segmentedButtonFragmentChallenges == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      BeWellSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoResultsDescription;
      TextView tvNoResultsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultsDescription == null) {
        break missingId;
      }

      id = R.id.tvNoResultsTitle;
      TextView tvNoResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultsTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; each local was assigned through a generic
      // lookup, so a view of the wrong class under one of these ids would already have thrown
      // ClassCastException.
      return new FragmentChallengesBinding((ConstraintLayout) rootView, btnChallenges, btnInvites,
          btnJoin, layoutNoResults, rvChallenges, segmentedButtonFragmentChallenges,
          swipeRefreshLayout, tvNoResultsDescription, tvNoResultsTitle);
    }
    // Reached only through a break, so the message names the first missing view: if btnChallenges
    // is found but btnInvites is not, id still holds R.id.btnInvites and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
