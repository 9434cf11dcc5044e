/*
 * View binding for the create-challenge detail layout, whose root is a ScrollView. inflate creates
 * the tree and passes its root to bind. bind looks up ten child views in a fixed order and stops
 * at the first one missing. It then throws a NullPointerException that names that id, and it
 * returns a binding only when every lookup succeeds, so each public field is non-null.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BackButtonView;

/**
 * Binding for fragment_create_challenge_detail: name, description, start date (typed or picked
 * in the calendar) and duration of a new challenge.
 */
public final class FragmentCreateChallengeDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView bClose;

  @NonNull
  public final AppCompatImageView calendar;

  @NonNull
  public final AppCompatEditText dateInput;

  /**
   * Declared as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View dateInputBlocker;

  @NonNull
  public final AppCompatEditText descriptionInput;

  /**
   * Bound as a TextView, so the layout's view under this id must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView durationSpinner;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final MaterialButton next;

  /**
   * A custom widget; the generic lookup result is assigned to this type, so a view of another
   * class under this id would fail with ClassCastException.
   */
  @NonNull
  public final BackButtonView title;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private FragmentCreateChallengeDetailBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView bClose, @NonNull AppCompatImageView calendar,
      @NonNull AppCompatEditText dateInput, @NonNull View dateInputBlocker,
      @NonNull AppCompatEditText descriptionInput, @NonNull TextView durationSpinner,
      @NonNull TextView nameError, @NonNull AppCompatEditText nameInput,
      @NonNull MaterialButton next, @NonNull BackButtonView title) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.calendar = calendar;
    this.dateInput = dateInput;
    this.dateInputBlocker = dateInputBlocker;
    this.descriptionInput = descriptionInput;
    this.durationSpinner = durationSpinner;
    this.nameError = nameError;
    this.nameInput = nameInput;
    this.next = next;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateChallengeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own ScrollView and not the
    // parent; attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_create_challenge_detail, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateChallengeDetailBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id of the failed
    // lookup for the error message.
    int id;
    // The lookups run in field order; the first null breaks out, and later views are not checked.
    missingId: {
      id = R.id.bClose;
      AppCompatImageView bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.calendar;
      AppCompatImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.dateInput;
      AppCompatEditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.dateInputBlocker;
      View dateInputBlocker = ViewBindings.findChildViewById(rootView, id);
      if (dateInputBlocker == null) {
        break missingId;
      }

      id = R.id.descriptionInput;
      AppCompatEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.durationSpinner;
      TextView durationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (durationSpinner == null) {
        break missingId;
      }

      id = R.id.nameError;
      TextView nameError = ViewBindings.findChildViewById(rootView, id);
      if (nameError == null) {
        break missingId;
      }

      id = R.id.nameInput;
      AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.title;
      BackButtonView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a ScrollView; another root type throws ClassCastException.
      return new FragmentCreateChallengeDetailBinding((ScrollView) rootView, bClose, calendar,
          dateInput, dateInputBlocker, descriptionInput, durationSpinner, nameError, nameInput,
          next, title);
    }
    // The full resource name, such as package:id/entry, identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
