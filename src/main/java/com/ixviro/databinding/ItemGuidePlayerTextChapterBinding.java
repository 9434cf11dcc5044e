/*
 * Binds one chapter page of the text player: a NestedScrollView root containing a TextWebView for
 * the content and two TextViews for the name and title. inflate either attaches the result to a
 * parent or leaves it free, then delegates to bind. bind resolves the three children by id and
 * casts the root. The scroll-view field is the root itself, so the binding exposes the same
 * NestedScrollView twice.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.TextWebView;

public final class ItemGuidePlayerTextChapterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextWebView guidePlayerTextChapterContent;

  @NonNull
  public final TextView guidePlayerTextChapterName;

  /**
   * Set to the root in bind, so it is identical to what getRoot returns.
   */
  @NonNull
  public final NestedScrollView guidePlayerTextChapterScrollView;

  @NonNull
  public final TextView guidePlayerTextChapterTitle;

  private ItemGuidePlayerTextChapterBinding(@NonNull NestedScrollView rootView,
      @NonNull TextWebView guidePlayerTextChapterContent,
      @NonNull TextView guidePlayerTextChapterName,
      @NonNull NestedScrollView guidePlayerTextChapterScrollView,
      @NonNull TextView guidePlayerTextChapterTitle) {
    this.rootView = rootView;
    this.guidePlayerTextChapterContent = guidePlayerTextChapterContent;
    this.guidePlayerTextChapterName = guidePlayerTextChapterName;
    this.guidePlayerTextChapterScrollView = guidePlayerTextChapterScrollView;
    this.guidePlayerTextChapterTitle = guidePlayerTextChapterTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuidePlayerTextChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the layout are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidePlayerTextChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the page root is returned; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_guide_player_text_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidePlayerTextChapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // Lookup order is content, name, then title. The first absent view ends the block and is the
    // one reported.
    missingId: {
      id = R.id.guidePlayerTextChapterContent;
      TextWebView guidePlayerTextChapterContent = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerTextChapterContent == null) {
        break missingId;
      }

      id = R.id.guidePlayerTextChapterName;
      TextView guidePlayerTextChapterName = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerTextChapterName == null) {
        break missingId;
      }

      // The cast happens between the name and title lookups. A root that is not a NestedScrollView
      // throws ClassCastException before the title is checked.
      NestedScrollView guidePlayerTextChapterScrollView = (NestedScrollView) rootView;

      id = R.id.guidePlayerTextChapterTitle;
      TextView guidePlayerTextChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerTextChapterTitle == null) {
        break missingId;
      }

      return new ItemGuidePlayerTextChapterBinding((NestedScrollView) rootView,
          guidePlayerTextChapterContent, guidePlayerTextChapterName,
          guidePlayerTextChapterScrollView, guidePlayerTextChapterTitle);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
