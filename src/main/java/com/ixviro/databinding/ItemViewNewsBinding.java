/*
 * Binds the news feed item layout, including two nested layouts that come with bindings of their
 * own. inflate builds the tree from R.layout.item_view_news and passes it to bind, which looks up
 * eighteen child ids in a fixed order. For layoutAddFriend and layoutComments, the found view is
 * handed to ViewAddFriendBinding.bind and ViewCommentBinding.bind, and the returned bindings are
 * stored in place of the views. The result is either a binding with every reference filled or a
 * NullPointerException naming the first id this method could not find.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.GoalIndicatorImageView;
import com.ixviro.presentation.custom.widget.NumberCommaTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemViewNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any view type under the divider id.
   */
  @NonNull
  public final View divider;

  /**
   * Holds the view found under id item_news_progress; the id and the field name differ in
   * spelling.
   */
  @NonNull
  public final FrameLayout itemNewsProgress;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBlogImage;

  @NonNull
  public final GoalIndicatorImageView ivStepsGoalCompleted;

  @NonNull
  public final LinearLayout layoutActivityPoints;

  /**
   * Holds a nested binding rather than a view, built by ViewAddFriendBinding.bind from the view
   * found under id layoutAddFriend; the included layout's children are reached through it.
   */
  @NonNull
  public final ViewAddFriendBinding layoutAddFriend;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * Same pattern as layoutAddFriend, built by ViewCommentBinding.bind from the view with id
   * layoutComments.
   */
  @NonNull
  public final ViewCommentBinding layoutComments;

  @NonNull
  public final LinearLayout layoutStepsPoints;

  @NonNull
  public final NumberCommaTextView tvActivityValue;

  @NonNull
  public final TextView tvBlogText;

  @NonNull
  public final NumberCommaTextView tvPointsCount;

  @NonNull
  public final TextView tvStepsTitle;

  @NonNull
  public final NumberCommaTextView tvStepsValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNickName;

  /**
   * Private; bind is the only caller and passes the two nested bindings in place of their views.
   */
  private ItemViewNewsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FrameLayout itemNewsProgress, @NonNull CircleImageView ivAvatar,
      @NonNull AppCompatImageView ivBlogImage,
      @NonNull GoalIndicatorImageView ivStepsGoalCompleted,
      @NonNull LinearLayout layoutActivityPoints, @NonNull ViewAddFriendBinding layoutAddFriend,
      @NonNull LinearLayout layoutButtons, @NonNull ViewCommentBinding layoutComments,
      @NonNull LinearLayout layoutStepsPoints, @NonNull NumberCommaTextView tvActivityValue,
      @NonNull TextView tvBlogText, @NonNull NumberCommaTextView tvPointsCount,
      @NonNull TextView tvStepsTitle, @NonNull NumberCommaTextView tvStepsValue,
      @NonNull TextView tvTime, @NonNull TextView tvUserName, @NonNull TextView tvUserNickName) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemNewsProgress = itemNewsProgress;
    this.ivAvatar = ivAvatar;
    this.ivBlogImage = ivBlogImage;
    this.ivStepsGoalCompleted = ivStepsGoalCompleted;
    this.layoutActivityPoints = layoutActivityPoints;
    this.layoutAddFriend = layoutAddFriend;
    this.layoutButtons = layoutButtons;
    this.layoutComments = layoutComments;
    this.layoutStepsPoints = layoutStepsPoints;
    this.tvActivityValue = tvActivityValue;
    this.tvBlogText = tvBlogText;
    this.tvPointsCount = tvPointsCount;
    this.tvStepsTitle = tvStepsTitle;
    this.tvStepsValue = tvStepsValue;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.tvUserNickName = tvUserNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewNewsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // id is set before every lookup, so a break leaves it on the failing id. For example, with
    // tvTime missing, the fifteen earlier lookups succeed and the message names tvTime.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_news_progress;
      FrameLayout itemNewsProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemNewsProgress == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBlogImage;
      AppCompatImageView ivBlogImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBlogImage == null) {
        break missingId;
      }

      id = R.id.ivStepsGoalCompleted;
      GoalIndicatorImageView ivStepsGoalCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivStepsGoalCompleted == null) {
        break missingId;
      }

      id = R.id.layoutActivityPoints;
      LinearLayout layoutActivityPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityPoints == null) {
        break missingId;
      }

      id = R.id.layoutAddFriend;
      // Looked up as a plain View because it only serves as the input to the nested bind below.
      View layoutAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddFriend == null) {
        break missingId;
      }
      // Runs as soon as the view is found, before the remaining lookups, so this nested bind
      // happens even when a later id turns out missing; its result is then dropped. Anything it
      // throws passes straight out of this method rather than through the missingId path.
      ViewAddFriendBinding binding_layoutAddFriend = ViewAddFriendBinding.bind(layoutAddFriend);

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutComments;
      View layoutComments = ViewBindings.findChildViewById(rootView, id);
      if (layoutComments == null) {
        break missingId;
      }
      // Same timing as the add-friend binding: it is bound before layoutStepsPoints and the later
      // ids are checked.
      ViewCommentBinding binding_layoutComments = ViewCommentBinding.bind(layoutComments);

      id = R.id.layoutStepsPoints;
      LinearLayout layoutStepsPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepsPoints == null) {
        break missingId;
      }

      id = R.id.tvActivityValue;
      NumberCommaTextView tvActivityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityValue == null) {
        break missingId;
      }

      id = R.id.tvBlogText;
      TextView tvBlogText = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogText == null) {
        break missingId;
      }

      id = R.id.tvPointsCount;
      NumberCommaTextView tvPointsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsCount == null) {
        break missingId;
      }

      id = R.id.tvStepsTitle;
      TextView tvStepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsTitle == null) {
        break missingId;
      }

      id = R.id.tvStepsValue;
      NumberCommaTextView tvStepsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsValue == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserNickName;
      TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickName == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eighteen lookups and both nested binds
      // succeed, so those failures surface first.
      return new ItemViewNewsBinding((ConstraintLayout) rootView, divider, itemNewsProgress,
          ivAvatar, ivBlogImage, ivStepsGoalCompleted, layoutActivityPoints, binding_layoutAddFriend,
          layoutButtons, binding_layoutComments, layoutStepsPoints, tvActivityValue, tvBlogText,
          tvPointsCount, tvStepsTitle, tvStepsValue, tvTime, tvUserName, tvUserNickName);
    }
    // Reached only via a break, when id names the first missing child; getResourceName turns it
    // into its package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
