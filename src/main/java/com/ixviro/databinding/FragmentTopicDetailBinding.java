/*
 * Wraps the fragment_topic_detail layout so callers get its ten named child views as typed final
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. Bind resolves each id under that root in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find; otherwise it passes every view to the
 * private constructor. The loader child is kept as a nested LayoutLoaderBinding built from its own
 * root view rather than as a plain view, and no field changes after construction.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.CompanionChipList;
import com.ixviro.presentation.custom.widget.TextWebView;

public final class FragmentTopicDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView topicDetailBackButton;

  @NonNull
  public final LinearLayout topicDetailExpertGuidesList;

  @NonNull
  public final ImageView topicDetailImage;

  @NonNull
  public final TextView topicDetailInfo;

  @NonNull
  public final TextWebView topicDetailIntro;

  /**
   * Nested binding for the loader layout; its inner views are reached through this object rather
   * than through this class's fields.
   */
  @NonNull
  public final LayoutLoaderBinding topicDetailLoader;

  @NonNull
  public final ScrollView topicDetailScrollView;

  @NonNull
  public final LinearLayout topicDetailStrategiesContainer;

  @NonNull
  public final CompanionChipList topicDetailStrategiesList;

  @NonNull
  public final TextView topicDetailTitle;

  private FragmentTopicDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView topicDetailBackButton, @NonNull LinearLayout topicDetailExpertGuidesList,
      @NonNull ImageView topicDetailImage, @NonNull TextView topicDetailInfo,
      @NonNull TextWebView topicDetailIntro, @NonNull LayoutLoaderBinding topicDetailLoader,
      @NonNull ScrollView topicDetailScrollView,
      @NonNull LinearLayout topicDetailStrategiesContainer,
      @NonNull CompanionChipList topicDetailStrategiesList, @NonNull TextView topicDetailTitle) {
    this.rootView = rootView;
    this.topicDetailBackButton = topicDetailBackButton;
    this.topicDetailExpertGuidesList = topicDetailExpertGuidesList;
    this.topicDetailImage = topicDetailImage;
    this.topicDetailInfo = topicDetailInfo;
    this.topicDetailIntro = topicDetailIntro;
    this.topicDetailLoader = topicDetailLoader;
    this.topicDetailScrollView = topicDetailScrollView;
    this.topicDetailStrategiesContainer = topicDetailStrategiesContainer;
    this.topicDetailStrategiesList = topicDetailStrategiesList;
    this.topicDetailTitle = topicDetailTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and any attaching is done by hand below; this way
    // bind receives the layout root rather than the parent that attach mode would return, while a
    // non-null parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried, so the
    // exception below names the first missing view in this check order.
    missingId: {
      id = R.id.topicDetailBackButton;
      TextView topicDetailBackButton = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailBackButton == null) {
        break missingId;
      }

      id = R.id.topicDetailExpertGuidesList;
      LinearLayout topicDetailExpertGuidesList = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailExpertGuidesList == null) {
        break missingId;
      }

      id = R.id.topicDetailImage;
      ImageView topicDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailImage == null) {
        break missingId;
      }

      id = R.id.topicDetailInfo;
      TextView topicDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailInfo == null) {
        break missingId;
      }

      id = R.id.topicDetailIntro;
      TextWebView topicDetailIntro = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailIntro == null) {
        break missingId;
      }

      // The loader is looked up as a plain View and only then wrapped, because its nested binding
      // is built from that view's own subtree.
      id = R.id.topicDetailLoader;
      View topicDetailLoader = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailLoader == null) {
        break missingId;
      }
      LayoutLoaderBinding binding_topicDetailLoader = LayoutLoaderBinding.bind(topicDetailLoader);

      id = R.id.topicDetailScrollView;
      ScrollView topicDetailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailScrollView == null) {
        break missingId;
      }

      id = R.id.topicDetailStrategiesContainer;
      LinearLayout topicDetailStrategiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailStrategiesContainer == null) {
        break missingId;
      }

      id = R.id.topicDetailStrategiesList;
      CompanionChipList topicDetailStrategiesList = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailStrategiesList == null) {
        break missingId;
      }

      id = R.id.topicDetailTitle;
      TextView topicDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new FragmentTopicDetailBinding((FrameLayout) rootView, topicDetailBackButton,
          topicDetailExpertGuidesList, topicDetailImage, topicDetailInfo, topicDetailIntro,
          binding_topicDetailLoader, topicDetailScrollView, topicDetailStrategiesContainer,
          topicDetailStrategiesList, topicDetailTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing title is
    // reported in a form such as package:id/topicDetailTitle rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
