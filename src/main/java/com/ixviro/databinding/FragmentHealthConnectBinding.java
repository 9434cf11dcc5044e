/*
 * Binds the fragment_health_connect layout, rooted at a LinearLayout, to nine child views: a
 * BackButtonView, five SwitchMaterial toggles, two MaterialButtons and a ScrollView. inflate
 * builds the tree and hands it to bind, which checks each id in a fixed order and only then
 * constructs the holder, so every public field is non-null once an instance exists. A missing view
 * stops binding at the first absent id and throws with its resource name.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BackButtonView;

public final class FragmentHealthConnectBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the supplied view to LinearLayout, so a different root
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackButtonView healthConnectBackButton;

  @NonNull
  public final SwitchMaterial healthConnectExercise;

  @NonNull
  public final SwitchMaterial healthConnectHeartRate;

  @NonNull
  public final MaterialButton healthConnectOpenButton;

  @NonNull
  public final MaterialButton healthConnectSaveButton;

  @NonNull
  public final ScrollView healthConnectScrollView;

  @NonNull
  public final SwitchMaterial healthConnectSleep;

  @NonNull
  public final SwitchMaterial healthConnectSteps;

  @NonNull
  public final SwitchMaterial healthConnectWeight;

  /**
   * Private constructor; bind is its sole caller, reached only after all nine lookups passed.
   */
  private FragmentHealthConnectBinding(@NonNull LinearLayout rootView,
      @NonNull BackButtonView healthConnectBackButton,
      @NonNull SwitchMaterial healthConnectExercise,
      @NonNull SwitchMaterial healthConnectHeartRate,
      @NonNull MaterialButton healthConnectOpenButton,
      @NonNull MaterialButton healthConnectSaveButton,
      @NonNull ScrollView healthConnectScrollView, @NonNull SwitchMaterial healthConnectSleep,
      @NonNull SwitchMaterial healthConnectSteps, @NonNull SwitchMaterial healthConnectWeight) {
    this.rootView = rootView;
    this.healthConnectBackButton = healthConnectBackButton;
    this.healthConnectExercise = healthConnectExercise;
    this.healthConnectHeartRate = healthConnectHeartRate;
    this.healthConnectOpenButton = healthConnectOpenButton;
    this.healthConnectSaveButton = healthConnectSaveButton;
    this.healthConnectScrollView = healthConnectScrollView;
    this.healthConnectSleep = healthConnectSleep;
    this.healthConnectSteps = healthConnectSteps;
    this.healthConnectWeight = healthConnectWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so attachment goes only through the explicit addView; the parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.fragment_health_connect, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root has already joined the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHealthConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the block by break jumps to the throw below, with id naming the lookup that failed.
    missingId: {
      // Ids are assigned just before each lookup; if the back button and exercise switch resolve
      // but healthConnectHeartRate does not, id ends as R.id.healthConnectHeartRate and that is
      // the name reported.
      id = R.id.healthConnectBackButton;
      BackButtonView healthConnectBackButton = ViewBindings.findChildViewById(rootView, id);
      if (healthConnectBackButton == null) {
        break missingId;
      }

      id = R.id.healthConnectExercise;
      SwitchMaterial healthConnectExercise = ViewBindings.findChildViewById(rootView, id);
      if (healthConnectExercise == null) {
        break missingId;
      }

      id = R.id.healthConnectHeartRate;
      SwitchMaterial healthConnectHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (healthConnectHeartRate == null) {
        break missingId;
      }

      id = R.id.healthConnectOpenButton;
      MaterialButton healthConnectOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (healthConnectOpenButton == null) {
        break missingId;
      }

      id = R.id.healthConnectSaveButton;
      MaterialButton healthConnectSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (healthConnectSaveButton == null) {
        break missingId;
      }

      id = R.id.healthConnectScrollView;
      ScrollView healthConnectScrollView = ViewBindings.findChildViewById(rootView, id);
      if (healthConnectScrollView == null) {
        break missingId;
      }

      id = R.id.healthConnectSleep;
      SwitchMaterial healthConnectSleep = ViewBindings.findChildViewById(rootView, id);
      if (healthConnectSleep == null) {
        break missingId;
      }

      id = R.id.healthConnectSteps;
      SwitchMaterial healthConnectSteps = ViewBindings.findChildViewById(rootView, id);
      if (healthConnectSteps == null) {
        break missingId;
      }

      id = R.id.healthConnectWeight;
      SwitchMaterial healthConnectWeight = ViewBindings.findChildViewById(rootView, id);
      if (healthConnectWeight == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast needs a LinearLayout root.
      return new FragmentHealthConnectBinding((LinearLayout) rootView, healthConnectBackButton,
          healthConnectExercise, healthConnectHeartRate, healthConnectOpenButton,
          healthConnectSaveButton, healthConnectScrollView, healthConnectSleep, healthConnectSteps,
          healthConnectWeight);
    }
    // Resolves the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named; lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
