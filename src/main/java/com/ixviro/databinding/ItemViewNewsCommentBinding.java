/*
 * Binds the news comment item layout: a delete button, a circular avatar image and three text
 * views under a ConstraintLayout root. inflate creates the tree from
 * R.layout.item_view_news_comment and always goes through bind. bind checks the five ids in order
 * and returns a binding with all of them, or throws naming the first one absent.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemViewNewsCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDelete;

  /**
   * A CircleImageView from the de.hdodenhof circleimageview library, the same type the news item
   * binding uses for its avatar.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvCommentText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserNickName;

  /**
   * Private, so every instance comes from bind with all five views found.
   */
  private ItemViewNewsCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDelete, @NonNull CircleImageView ivAvatar,
      @NonNull TextView tvCommentText, @NonNull TextView tvTime, @NonNull TextView tvUserNickName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivAvatar = ivAvatar;
    this.tvCommentText = tvCommentText;
    this.tvTime = tvTime;
    this.tvUserNickName = tvUserNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewNewsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no layout params from a parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewNewsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the returned view is the
    // layout's own root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_news_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewNewsCommentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // Lookups run in the order btnDelete, ivAvatar, tvCommentText, tvTime, tvUserNickName. With
    // ivAvatar and tvTime both missing, the break happens at ivAvatar and only that id is
    // reported.
    missingId: {
      id = R.id.btnDelete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvCommentText;
      TextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserNickName;
      TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickName == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and runs only after all five lookups succeed.
      return new ItemViewNewsCommentBinding((ConstraintLayout) rootView, btnDelete, ivAvatar,
          tvCommentText, tvTime, tvUserNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
