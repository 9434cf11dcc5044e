/*
 * Binds the fragment_news_comments layout, rooted in a LinearLayout, to typed fields, including a
 * nested ItemViewNewsBinding for the view at R.id.layoutNews. inflate builds the tree and passes
 * its root to bind, which finds each required child by ID in order. The included view is handed on
 * to ItemViewNewsBinding.bind, and the outer binding is built only when every lookup has
 * succeeded. The first missing ID is reported in a NullPointerException.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class FragmentNewsCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final EditText etCommentText;

  /**
   * Not a view but a nested binding, built in bind from the view found at R.id.layoutNews.
   */
  @NonNull
  public final ItemViewNewsBinding layoutNews;

  @NonNull
  public final LinearLayout newsCommentsCommentsProgress;

  @NonNull
  public final RecyclerView rvComments;

  private FragmentNewsCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull ImageButton btnSend,
      @NonNull EditText etCommentText, @NonNull ItemViewNewsBinding layoutNews,
      @NonNull LinearLayout newsCommentsCommentsProgress, @NonNull RecyclerView rvComments) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.etCommentText = etCommentText;
    this.layoutNews = layoutNews;
    this.newsCommentsCommentsProgress = newsCommentsCommentsProgress;
    this.rvComments = rvComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no LayoutParams come from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the layout root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.fragment_news_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsCommentsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etCommentText;
      EditText etCommentText = ViewBindings.findChildViewById(rootView, id);
      if (etCommentText == null) {
        break missingId;
      }

      id = R.id.layoutNews;
      // Found as a plain View because it is passed on to ItemViewNewsBinding.bind instead of being
      // stored directly.
      View layoutNews = ViewBindings.findChildViewById(rootView, id);
      if (layoutNews == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by this nested bind propagates
      // before the progress and comments views are checked.
      ItemViewNewsBinding binding_layoutNews = ItemViewNewsBinding.bind(layoutNews);

      id = R.id.newsCommentsCommentsProgress;
      LinearLayout newsCommentsCommentsProgress = ViewBindings.findChildViewById(rootView, id);
      if (newsCommentsCommentsProgress == null) {
        break missingId;
      }

      id = R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, is stored in layoutNews.
      return new FragmentNewsCommentsBinding((LinearLayout) rootView, btnBack, btnSend, etCommentText,
          binding_layoutNews, newsCommentsCommentsProgress, rvComments);
    }
    // id holds the last ID tried; a missing send button gives a message ending with
    // package:id/btnSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
