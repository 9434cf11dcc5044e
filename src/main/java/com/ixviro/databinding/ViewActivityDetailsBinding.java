/*
 * Gathers the nine metric icons of a merge layout into final fields after inflating them straight
 * into a caller's ViewGroup. inflate requires that parent, adds the layout's children to it and
 * binds against the parent itself, so getRoot returns the caller's container rather than a new
 * view. bind looks up each icon in a fixed order and stops at the first one that is absent,
 * reporting it by resource name.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

/**
 * Binding for the <merge> layout R.layout.view_activity_details: one icon per metric, added to
 * the parent (an ActivityDetailsImageViewSet).
 */
public final class ViewActivityDetailsBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view given to bind. No cast is applied, so any View
   * type is accepted as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivExercise;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivMeditation;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final ImageView ivNutrition;

  @NonNull
  public final ImageView ivSleep;

  @NonNull
  public final ImageView ivSteps;

  @NonNull
  public final ImageView ivWater;

  @NonNull
  public final ImageView ivWeight;

  private ViewActivityDetailsBinding(@NonNull View rootView, @NonNull ImageView ivExercise,
      @NonNull ImageView ivHeart, @NonNull ImageView ivMeditation, @NonNull ImageView ivMood,
      @NonNull ImageView ivNutrition, @NonNull ImageView ivSleep, @NonNull ImageView ivSteps,
      @NonNull ImageView ivWater, @NonNull ImageView ivWeight) {
    this.rootView = rootView;
    this.ivExercise = ivExercise;
    this.ivHeart = ivHeart;
    this.ivMeditation = ivMeditation;
    this.ivMood = ivMood;
    this.ivNutrition = ivNutrition;
    this.ivSleep = ivSleep;
    this.ivSteps = ivSteps;
    this.ivWater = ivWater;
    this.ivWeight = ivWeight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the @NonNull annotation is not enforced at runtime. A null parent
    // fails here with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_activity_details, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewActivityDetailsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it names the view that was missing.
    // For example, if ivExercise and ivHeart are found but ivMeditation is not, the exception
    // names R.id.ivMeditation, and ivMood through ivWeight are never searched.
    int id;
    missingId: {
      id = R.id.ivExercise;
      // findChildViewById is generic and the assignment casts its result, so a child with this id
      // but of a class other than ImageView throws ClassCastException rather than the missing-view
      // exception.
      ImageView ivExercise = ViewBindings.findChildViewById(rootView, id);
      if (ivExercise == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivMeditation;
      ImageView ivMeditation = ViewBindings.findChildViewById(rootView, id);
      if (ivMeditation == null) {
        break missingId;
      }

      id = R.id.ivMood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.ivNutrition;
      ImageView ivNutrition = ViewBindings.findChildViewById(rootView, id);
      if (ivNutrition == null) {
        break missingId;
      }

      id = R.id.ivSleep;
      ImageView ivSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivSleep == null) {
        break missingId;
      }

      id = R.id.ivSteps;
      ImageView ivSteps = ViewBindings.findChildViewById(rootView, id);
      if (ivSteps == null) {
        break missingId;
      }

      id = R.id.ivWater;
      ImageView ivWater = ViewBindings.findChildViewById(rootView, id);
      if (ivWater == null) {
        break missingId;
      }

      id = R.id.ivWeight;
      ImageView ivWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivWeight == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which is why every public field can
      // carry @NonNull.
      return new ViewActivityDetailsBinding(rootView, ivExercise, ivHeart, ivMeditation, ivMood,
          ivNutrition, ivSleep, ivSteps, ivWater, ivWeight);
    }
    // getResourceName turns the int id into its readable resource name for the message. It throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
