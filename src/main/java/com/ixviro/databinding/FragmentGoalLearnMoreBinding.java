/*
 * Binds the fragment_goal_learn_more layout: a ScrollView root holding an icon, three text views
 * and a close control. The inflate overloads create the tree from that layout and pass its root to
 * bind. bind resolves five IDs in turn and throws on the first one that is missing, so every
 * public field of a returned instance is non-null.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class FragmentGoalLearnMoreBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView goalLearnMoreContent;

  @NonNull
  public final ImageView goalLearnMoreIcon;

  @NonNull
  public final TextView goalLearnMoreNote;

  @NonNull
  public final TextView goalLearnMoreTitle;

  /**
   * Declared as a TextView, not a Button; click handling on it is set through the plain View
   * listener API.
   */
  @NonNull
  public final TextView goallearnMoreCloseButton;

  /**
   * Private, so instances come only from bind, with all five views already found.
   */
  private FragmentGoalLearnMoreBinding(@NonNull ScrollView rootView,
      @NonNull TextView goalLearnMoreContent, @NonNull ImageView goalLearnMoreIcon,
      @NonNull TextView goalLearnMoreNote, @NonNull TextView goalLearnMoreTitle,
      @NonNull TextView goallearnMoreCloseButton) {
    this.rootView = rootView;
    this.goalLearnMoreContent = goalLearnMoreContent;
    this.goalLearnMoreIcon = goalLearnMoreIcon;
    this.goalLearnMoreNote = goalLearnMoreNote;
    this.goalLearnMoreTitle = goalLearnMoreTitle;
    this.goallearnMoreCloseButton = goallearnMoreCloseButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_goal_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks goalLearnMoreContent, goalLearnMoreIcon, goalLearnMoreNote, goalLearnMoreTitle and
   * goallearnMoreCloseButton in that order. For example, if the note and the close button are both
   * absent, the search stops at the note.
   */
  @NonNull
  public static FragmentGoalLearnMoreBinding bind(@NonNull View rootView) {
    int id;
    // Every break lands after this block, and the variable id still holds the ID that was not
    // found.
    missingId: {
      id = R.id.goalLearnMoreContent;
      TextView goalLearnMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (goalLearnMoreContent == null) {
        break missingId;
      }

      id = R.id.goalLearnMoreIcon;
      ImageView goalLearnMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (goalLearnMoreIcon == null) {
        break missingId;
      }

      id = R.id.goalLearnMoreNote;
      TextView goalLearnMoreNote = ViewBindings.findChildViewById(rootView, id);
      if (goalLearnMoreNote == null) {
        break missingId;
      }

      id = R.id.goalLearnMoreTitle;
      TextView goalLearnMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (goalLearnMoreTitle == null) {
        break missingId;
      }

      // The ID is spelled goallearnMoreCloseButton, with a lower-case l, unlike the other four
      // IDs.
      id = R.id.goallearnMoreCloseButton;
      TextView goallearnMoreCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (goallearnMoreCloseButton == null) {
        break missingId;
      }

      // The root must be a ScrollView; another root class throws ClassCastException here, after
      // every lookup has passed.
      return new FragmentGoalLearnMoreBinding((ScrollView) rootView, goalLearnMoreContent,
          goalLearnMoreIcon, goalLearnMoreNote, goalLearnMoreTitle, goallearnMoreCloseButton);
    }
    // Turns the stored ID into a readable name such as "com.ixviro:id/goalLearnMoreIcon"
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding whose field would be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
