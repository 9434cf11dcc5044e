/*
 * Binds the fragment_activity_tab layout, whose root is a LinearLayoutCompat, to two
 * SegmentedButton views, a SegmentedButtonGroup and a ViewPager2. inflate builds the tree and
 * calls bind. bind finds the four views in order and either returns a fully set instance or throws
 * a NullPointerException naming the first missing id.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.ixviro.R;

public final class FragmentActivityTabBinding implements ViewBinding {
  /**
   * Held as LinearLayoutCompat because bind casts the root to that type, which getRoot then
   * returns.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SegmentedButton activityLog;

  @NonNull
  public final SegmentedButton dashboard;

  @NonNull
  public final SegmentedButtonGroup groups;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Reached only from bind, once all four lookups succeed.
   */
  private FragmentActivityTabBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SegmentedButton activityLog, @NonNull SegmentedButton dashboard,
      @NonNull SegmentedButtonGroup groups, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.activityLog = activityLog;
    this.dashboard = dashboard;
    this.groups = groups;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root for bind; attaching, if
    // asked, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityTabBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Order decides the report: with activityLog and pager both absent, the break comes at
      // activityLog and the message names it.
      id = R.id.activityLog;
      SegmentedButton activityLog = ViewBindings.findChildViewById(rootView, id);
      if (activityLog == null) {
        break missingId;
      }

      id = R.id.dashboard;
      SegmentedButton dashboard = ViewBindings.findChildViewById(rootView, id);
      if (dashboard == null) {
        break missingId;
      }

      id = R.id.groups;
      SegmentedButtonGroup groups = ViewBindings.findChildViewById(rootView, id);
      if (groups == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here.
      return new FragmentActivityTabBinding((LinearLayoutCompat) rootView, activityLog, dashboard,
          groups, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
