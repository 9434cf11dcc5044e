/*
 * Gives typed access to the views of the challenge edit screen, which is rooted in a ScrollView.
 * These include the text inputs, the date field with its blocker view, the calendar icon, error
 * texts, duration text, and the invite, delete and Next buttons. The embedded map row is wrapped
 * in its own ItemSelectMapBinding. inflate builds the tree from the layout and hands it to bind.
 * bind resolves fifteen children in the order they are declared, hands the map subtree to the
 * nested binding, and throws at the first child it cannot find. Callers then work only through the
 * public final fields and getRoot.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixviro.R;

/**
 * Binding for fragment_edit_challenge: a challenge's map, name, description, dates, step goal and
 * activities setting, with invite, save and delete.
 */
public final class FragmentEditChallengeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatCheckBox allow;

  @NonNull
  public final AppCompatImageView bClose;

  @NonNull
  public final AppCompatImageView calendar;

  @NonNull
  public final TextView challengeStartedError;

  @NonNull
  public final AppCompatEditText dateInput;

  @NonNull
  public final View dateInputBlocker;

  @NonNull
  public final TextView delete;

  @NonNull
  public final AppCompatEditText descriptionInput;

  @NonNull
  public final TextView durationSpinner;

  @NonNull
  public final Button invite;

  @NonNull
  public final ItemSelectMapBinding map;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final AppCompatEditText stepInput;

  private FragmentEditChallengeBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox allow, @NonNull AppCompatImageView bClose,
      @NonNull AppCompatImageView calendar, @NonNull TextView challengeStartedError,
      @NonNull AppCompatEditText dateInput, @NonNull View dateInputBlocker,
      @NonNull TextView delete, @NonNull AppCompatEditText descriptionInput,
      @NonNull TextView durationSpinner, @NonNull Button invite, @NonNull ItemSelectMapBinding map,
      @NonNull TextView nameError, @NonNull AppCompatEditText nameInput,
      @NonNull MaterialButton next, @NonNull AppCompatEditText stepInput) {
    this.rootView = rootView;
    this.allow = allow;
    this.bClose = bClose;
    this.calendar = calendar;
    this.challengeStartedError = challengeStartedError;
    this.dateInput = dateInput;
    this.dateInputBlocker = dateInputBlocker;
    this.delete = delete;
    this.descriptionInput = descriptionInput;
    this.durationSpinner = durationSpinner;
    this.invite = invite;
    this.map = map;
    this.nameError = nameError;
    this.nameInput = nameInput;
    this.next = next;
    this.stepInput = stepInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller is responsible for adding it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is not added to it during
    // inflation.
    View root = inflater.inflate(R.layout.fragment_edit_challenge, parent, false);
    // A true flag with a null parent would reach addView on null, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditChallengeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view that was missing. For example,
    // if allow through durationSpinner all resolve but invite is absent, id equals R.id.invite at
    // the break and that name goes into the exception.
    missingId: {
      id = R.id.allow;
      AppCompatCheckBox allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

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

      id = R.id.challengeStartedError;
      TextView challengeStartedError = ViewBindings.findChildViewById(rootView, id);
      if (challengeStartedError == null) {
        break missingId;
      }

      id = R.id.dateInput;
      AppCompatEditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.dateInputBlocker;
      // This lookup is typed as a plain View, so any view type carrying this id satisfies the
      // check.
      View dateInputBlocker = ViewBindings.findChildViewById(rootView, id);
      if (dateInputBlocker == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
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

      id = R.id.invite;
      Button invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.map;
      // The included layout is first found as a bare View; its inner children are resolved by the
      // nested binding on the next line.
      View map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }
      // This runs right after the map view is found and before nameError is looked up. Any failure
      // inside the nested bind therefore surfaces ahead of the checks on the remaining views.
      ItemSelectMapBinding binding_map = ItemSelectMapBinding.bind(map);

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

      id = R.id.stepInput;
      AppCompatEditText stepInput = ViewBindings.findChildViewById(rootView, id);
      if (stepInput == null) {
        break missingId;
      }

      // The nested binding_map, not the raw map view, goes into the constructor, so callers reach
      // the row's views through the map field. The ScrollView cast is done only after all children
      // resolve.
      return new FragmentEditChallengeBinding((ScrollView) rootView, allow, bClose, calendar,
          challengeStartedError, dateInput, dateInputBlocker, delete, descriptionInput,
          durationSpinner, invite, binding_map, nameError, nameInput, next, stepInput);
    }
    // The numeric id is converted to its resource name so the thrown message identifies which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
