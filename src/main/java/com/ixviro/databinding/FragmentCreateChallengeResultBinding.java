/*
 * View binding for the create-challenge result layout, whose root is a ScrollView. inflate creates
 * the tree and passes its root to bind. bind resolves each child by id in a fixed order. The map
 * child is an included layout, held as a nested ItemSelectMapBinding rather than as a view. A
 * missing id stops the process with a NullPointerException that names it.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BackButtonView;

/**
 * Binding for fragment_create_challenge_result: the new challenge reviewed before it is created.
 */
public final class FragmentCreateChallengeResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView bClose;

  @NonNull
  public final TextView challengeName;

  @NonNull
  public final TextView dailyGoal;

  @NonNull
  public final TextView date;

  @NonNull
  public final MaterialButton done;

  /**
   * A nested binding; its views are reached through it, and its root is the view found under
   * R.id.map.
   */
  @NonNull
  public final ItemSelectMapBinding map;

  @NonNull
  public final BackButtonView title;

  @NonNull
  public final TextView totalGoal;

  /**
   * Private; bind is the only caller, after all lookups have succeeded.
   */
  private FragmentCreateChallengeResultBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView bClose, @NonNull TextView challengeName,
      @NonNull TextView dailyGoal, @NonNull TextView date, @NonNull MaterialButton done,
      @NonNull ItemSelectMapBinding map, @NonNull BackButtonView title,
      @NonNull TextView totalGoal) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.challengeName = challengeName;
    this.dailyGoal = dailyGoal;
    this.date = date;
    this.done = done;
    this.map = map;
    this.title = title;
    this.totalGoal = totalGoal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateChallengeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateChallengeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_create_challenge_result, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateChallengeResultBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out here with id set to the failed id; later views are not checked.
    missingId: {
      id = R.id.bClose;
      AppCompatImageView bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.challengeName;
      TextView challengeName = ViewBindings.findChildViewById(rootView, id);
      if (challengeName == null) {
        break missingId;
      }

      id = R.id.dailyGoal;
      TextView dailyGoal = ViewBindings.findChildViewById(rootView, id);
      if (dailyGoal == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.map;
      // Looked up as a plain View first, so a missing include is reported under R.id.map like any
      // other view.
      View map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }
      // The include's own children are resolved by ItemSelectMapBinding.bind against the include's
      // root, not against this screen's root.
      ItemSelectMapBinding binding_map = ItemSelectMapBinding.bind(map);

      id = R.id.title;
      BackButtonView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalGoal;
      TextView totalGoal = ViewBindings.findChildViewById(rootView, id);
      if (totalGoal == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; another root type throws
      // ClassCastException.
      return new FragmentCreateChallengeResultBinding((ScrollView) rootView, bClose, challengeName,
          dailyGoal, date, done, binding_map, title, totalGoal);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
