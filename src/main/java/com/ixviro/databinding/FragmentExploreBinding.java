/*
 * Binds the explore screen layout, rooted at a FrameLayout, to typed references for its article,
 * topic, workshop and task sections. inflate builds the tree from R.layout.fragment_explore and
 * passes the root to bind, which looks up each id in turn and throws at the first one absent.
 * Three ids point at sub-layouts rather than plain views: for those, bind finds the sub-tree's
 * root and wraps it in that sub-layout's own binding class, so callers reach those children
 * through exploreLoader, exploreTaskGuide and exploreTaskStrategy. Each nested bind runs as soon
 * as its root is found, before any later id is checked.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixviro.R;

public final class FragmentExploreBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts the incoming view to FrameLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView exploreArticleContainer;

  @NonNull
  public final TextView exploreArticleDuration;

  @NonNull
  public final ImageView exploreArticleImage;

  @NonNull
  public final TextView exploreArticleSummary;

  @NonNull
  public final TextView exploreArticleTag;

  @NonNull
  public final TextView exploreArticleTitle;

  @NonNull
  public final Button exploreArticleViewAll;

  @NonNull
  public final Button exploreBrowseAllTopics;

  @NonNull
  public final TextView exploreFeaturedContentHeader;

  /**
   * Stored as a FragmentExploreSplashBinding rather than a view; its getRoot gives the
   * LinearLayout found under the exploreLoader id.
   */
  @NonNull
  public final FragmentExploreSplashBinding exploreLoader;

  @NonNull
  public final ScrollView exploreScrollView;

  /**
   * Both task fields use the same binding class over two separate sub-trees found by different
   * ids, so each holds its own set of child references.
   */
  @NonNull
  public final ItemExploreTaskBinding exploreTaskGuide;

  @NonNull
  public final ItemExploreTaskBinding exploreTaskStrategy;

  @NonNull
  public final MaterialCardView exploreTopicContainer;

  @NonNull
  public final ImageView exploreTopicImage;

  @NonNull
  public final TextView exploreTopicSummary;

  @NonNull
  public final TextView exploreTopicTitle;

  @NonNull
  public final Button exploreTopicViewAll;

  @NonNull
  public final Button exploreViewPlan;

  @NonNull
  public final MaterialCardView exploreWorkshopContainer;

  @NonNull
  public final TextView exploreWorkshopDuration;

  @NonNull
  public final ImageView exploreWorkshopImage;

  @NonNull
  public final TextView exploreWorkshopTime;

  @NonNull
  public final TextView exploreWorkshopTitle;

  @NonNull
  public final Button exploreWorkshopViewAll;

  /**
   * Only bind calls this private constructor, after every lookup and nested bind has succeeded, so
   * no field is ever left null.
   */
  private FragmentExploreBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView exploreArticleContainer,
      @NonNull TextView exploreArticleDuration, @NonNull ImageView exploreArticleImage,
      @NonNull TextView exploreArticleSummary, @NonNull TextView exploreArticleTag,
      @NonNull TextView exploreArticleTitle, @NonNull Button exploreArticleViewAll,
      @NonNull Button exploreBrowseAllTopics, @NonNull TextView exploreFeaturedContentHeader,
      @NonNull FragmentExploreSplashBinding exploreLoader,
      @NonNull ScrollView exploreScrollView, @NonNull ItemExploreTaskBinding exploreTaskGuide,
      @NonNull ItemExploreTaskBinding exploreTaskStrategy,
      @NonNull MaterialCardView exploreTopicContainer, @NonNull ImageView exploreTopicImage,
      @NonNull TextView exploreTopicSummary, @NonNull TextView exploreTopicTitle,
      @NonNull Button exploreTopicViewAll, @NonNull Button exploreViewPlan,
      @NonNull MaterialCardView exploreWorkshopContainer,
      @NonNull TextView exploreWorkshopDuration, @NonNull ImageView exploreWorkshopImage,
      @NonNull TextView exploreWorkshopTime, @NonNull TextView exploreWorkshopTitle,
      @NonNull Button exploreWorkshopViewAll) {
    this.rootView = rootView;
    this.exploreArticleContainer = exploreArticleContainer;
    this.exploreArticleDuration = exploreArticleDuration;
    this.exploreArticleImage = exploreArticleImage;
    this.exploreArticleSummary = exploreArticleSummary;
    this.exploreArticleTag = exploreArticleTag;
    this.exploreArticleTitle = exploreArticleTitle;
    this.exploreArticleViewAll = exploreArticleViewAll;
    this.exploreBrowseAllTopics = exploreBrowseAllTopics;
    this.exploreFeaturedContentHeader = exploreFeaturedContentHeader;
    this.exploreLoader = exploreLoader;
    this.exploreScrollView = exploreScrollView;
    this.exploreTaskGuide = exploreTaskGuide;
    this.exploreTaskStrategy = exploreTaskStrategy;
    this.exploreTopicContainer = exploreTopicContainer;
    this.exploreTopicImage = exploreTopicImage;
    this.exploreTopicSummary = exploreTopicSummary;
    this.exploreTopicTitle = exploreTopicTitle;
    this.exploreTopicViewAll = exploreTopicViewAll;
    this.exploreViewPlan = exploreViewPlan;
    this.exploreWorkshopContainer = exploreWorkshopContainer;
    this.exploreWorkshopDuration = exploreWorkshopDuration;
    this.exploreWorkshopImage = exploreWorkshopImage;
    this.exploreWorkshopTime = exploreWorkshopTime;
    this.exploreWorkshopTitle = exploreWorkshopTitle;
    this.exploreWorkshopViewAll = exploreWorkshopViewAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    // A true flag with a null parent fails here, since addView is called on parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path after it, with id
    // still set to the id that failed.
    missingId: {
      id = R.id.exploreArticleContainer;
      // findChildViewById searches below the root, not the root itself, and returns null when
      // nothing carries the id.
      MaterialCardView exploreArticleContainer = ViewBindings.findChildViewById(rootView, id);
      if (exploreArticleContainer == null) {
        break missingId;
      }

      id = R.id.exploreArticleDuration;
      TextView exploreArticleDuration = ViewBindings.findChildViewById(rootView, id);
      if (exploreArticleDuration == null) {
        break missingId;
      }

      id = R.id.exploreArticleImage;
      ImageView exploreArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (exploreArticleImage == null) {
        break missingId;
      }

      id = R.id.exploreArticleSummary;
      TextView exploreArticleSummary = ViewBindings.findChildViewById(rootView, id);
      if (exploreArticleSummary == null) {
        break missingId;
      }

      id = R.id.exploreArticleTag;
      TextView exploreArticleTag = ViewBindings.findChildViewById(rootView, id);
      if (exploreArticleTag == null) {
        break missingId;
      }

      id = R.id.exploreArticleTitle;
      TextView exploreArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (exploreArticleTitle == null) {
        break missingId;
      }

      id = R.id.exploreArticleViewAll;
      Button exploreArticleViewAll = ViewBindings.findChildViewById(rootView, id);
      if (exploreArticleViewAll == null) {
        break missingId;
      }

      id = R.id.exploreBrowseAllTopics;
      Button exploreBrowseAllTopics = ViewBindings.findChildViewById(rootView, id);
      if (exploreBrowseAllTopics == null) {
        break missingId;
      }

      id = R.id.exploreFeaturedContentHeader;
      TextView exploreFeaturedContentHeader = ViewBindings.findChildViewById(rootView, id);
      if (exploreFeaturedContentHeader == null) {
        break missingId;
      }

      id = R.id.exploreLoader;
      // Fetched as a plain View because its concrete class belongs to the included layout;
      // FragmentExploreSplashBinding.bind then casts it to LinearLayout and throws
      // ClassCastException if it is anything else.
      View exploreLoader = ViewBindings.findChildViewById(rootView, id);
      if (exploreLoader == null) {
        break missingId;
      }
      // The splash binding's own null test cannot fire here, because a null view already broke out
      // above.
      FragmentExploreSplashBinding binding_exploreLoader = FragmentExploreSplashBinding.bind(exploreLoader);

      id = R.id.exploreScrollView;
      ScrollView exploreScrollView = ViewBindings.findChildViewById(rootView, id);
      if (exploreScrollView == null) {
        break missingId;
      }

      id = R.id.exploreTaskGuide;
      // The view is kept only long enough to build its binding; the field receives the binding,
      // not this view.
      View exploreTaskGuide = ViewBindings.findChildViewById(rootView, id);
      if (exploreTaskGuide == null) {
        break missingId;
      }
      // Whatever ItemExploreTaskBinding.bind throws passes straight out of this method, since
      // nothing here catches it, and the checks for later ids never run.
      ItemExploreTaskBinding binding_exploreTaskGuide = ItemExploreTaskBinding.bind(exploreTaskGuide);

      id = R.id.exploreTaskStrategy;
      View exploreTaskStrategy = ViewBindings.findChildViewById(rootView, id);
      if (exploreTaskStrategy == null) {
        break missingId;
      }
      // If the guide sub-tree was found but this one is missing, the error names
      // exploreTaskStrategy and the guide binding already built is dropped.
      ItemExploreTaskBinding binding_exploreTaskStrategy = ItemExploreTaskBinding.bind(exploreTaskStrategy);

      id = R.id.exploreTopicContainer;
      MaterialCardView exploreTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (exploreTopicContainer == null) {
        break missingId;
      }

      id = R.id.exploreTopicImage;
      ImageView exploreTopicImage = ViewBindings.findChildViewById(rootView, id);
      if (exploreTopicImage == null) {
        break missingId;
      }

      id = R.id.exploreTopicSummary;
      TextView exploreTopicSummary = ViewBindings.findChildViewById(rootView, id);
      if (exploreTopicSummary == null) {
        break missingId;
      }

      id = R.id.exploreTopicTitle;
      TextView exploreTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (exploreTopicTitle == null) {
        break missingId;
      }

      id = R.id.exploreTopicViewAll;
      Button exploreTopicViewAll = ViewBindings.findChildViewById(rootView, id);
      if (exploreTopicViewAll == null) {
        break missingId;
      }

      id = R.id.exploreViewPlan;
      Button exploreViewPlan = ViewBindings.findChildViewById(rootView, id);
      if (exploreViewPlan == null) {
        break missingId;
      }

      id = R.id.exploreWorkshopContainer;
      MaterialCardView exploreWorkshopContainer = ViewBindings.findChildViewById(rootView, id);
      if (exploreWorkshopContainer == null) {
        break missingId;
      }

      id = R.id.exploreWorkshopDuration;
      TextView exploreWorkshopDuration = ViewBindings.findChildViewById(rootView, id);
      if (exploreWorkshopDuration == null) {
        break missingId;
      }

      id = R.id.exploreWorkshopImage;
      ImageView exploreWorkshopImage = ViewBindings.findChildViewById(rootView, id);
      if (exploreWorkshopImage == null) {
        break missingId;
      }

      id = R.id.exploreWorkshopTime;
      TextView exploreWorkshopTime = ViewBindings.findChildViewById(rootView, id);
      if (exploreWorkshopTime == null) {
        break missingId;
      }

      id = R.id.exploreWorkshopTitle;
      TextView exploreWorkshopTitle = ViewBindings.findChildViewById(rootView, id);
      if (exploreWorkshopTitle == null) {
        break missingId;
      }

      id = R.id.exploreWorkshopViewAll;
      Button exploreWorkshopViewAll = ViewBindings.findChildViewById(rootView, id);
      if (exploreWorkshopViewAll == null) {
        break missingId;
      }

      // The nested bindings, not their raw views, are passed here in the constructor's parameter
      // order.
      return new FragmentExploreBinding((FrameLayout) rootView, exploreArticleContainer,
          exploreArticleDuration, exploreArticleImage, exploreArticleSummary, exploreArticleTag,
          exploreArticleTitle, exploreArticleViewAll, exploreBrowseAllTopics,
          exploreFeaturedContentHeader, binding_exploreLoader, exploreScrollView,
          binding_exploreTaskGuide, binding_exploreTaskStrategy, exploreTopicContainer,
          exploreTopicImage, exploreTopicSummary, exploreTopicTitle, exploreTopicViewAll,
          exploreViewPlan, exploreWorkshopContainer, exploreWorkshopDuration, exploreWorkshopImage,
          exploreWorkshopTime, exploreWorkshopTitle, exploreWorkshopViewAll);
    }
    // Reached only through a break: for example, if every id up to exploreTopicImage resolves but
    // exploreTopicSummary does not, id holds R.id.exploreTopicSummary and the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
