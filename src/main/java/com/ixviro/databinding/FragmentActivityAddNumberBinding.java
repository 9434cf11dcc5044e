/*
 * Binds the fragment_activity_add_number layout to one immutable object. The layout is a
 * ConstraintLayout holding input widgets, a swipe-refresh container, custom widgets from the app's
 * presentation package and a nested loader view. inflate builds the view tree and passes its root
 * to bind. bind resolves 24 required children in a fixed order, wraps one of them in its own
 * LayoutLoaderBinding, and calls the private constructor only after all are found. The first
 * missing id stops the lookups and is reported in a NullPointerException, so a binding is never
 * returned partly filled.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.slider.Slider;
import com.ixviro.R;
import com.ixviro.presentation.custom.TipView;
import com.ixviro.presentation.custom.widget.AddActivityHeader;
import com.ixviro.presentation.custom.widget.BeWellSwipeRefreshLayout;
import com.ixviro.presentation.custom.widget.NumberPickerView;
import com.ixviro.presentation.custom.widget.TotalSleepTimeView;
import com.ixviro.presentation.custom.widget.UnderlinedTextView;

public final class FragmentActivityAddNumberBinding implements ViewBinding {

  /**
   * The layout root returned by getRoot. Unlike the children, it has no separate public field
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view. The child found under this id is passed to
   * LayoutLoaderBinding.bind and the result is stored, so that layout's own views are reached
   * through this object.
   */
  @NonNull
  public final LayoutLoaderBinding activityAddNumberProgress;
  /**
   * Barrier is a ConstraintLayout helper. It is looked up like the visible views and is just as
   * required.
   */
  @NonNull
  public final Barrier barier;
  @NonNull
  public final EditText editText;
  @NonNull
  public final LinearLayoutCompat googleFitDataContainer;
  @NonNull
  public final TextView googleFitDataDate;
  @NonNull
  public final AppCompatImageView googleFitDataIcon;
  @NonNull
  public final TextView googleFitDataValue;
  /**
   * This and several later fields use custom widget types from the app's presentation package. If
   * the layout declares a different class for any of these ids, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AddActivityHeader header;
  @NonNull
  public final AppCompatImageView numberIcon;
  @NonNull
  public final NumberPicker numberPicker;
  @NonNull
  public final NumberPickerView numberPickerIcon;
  @NonNull
  public final TextView pullDown;
  @NonNull
  public final RadioGroup radioGroup;
  @NonNull
  public final Slider slider;
  @NonNull
  public final BeWellSwipeRefreshLayout swipeRefreshLayout;
  @NonNull
  public final AppCompatTextView syncing;
  @NonNull
  public final LinearLayoutCompat syncingContainer;
  @NonNull
  public final FlexboxLayout tags;
  @NonNull
  public final TextView textView;
  @NonNull
  public final TotalSleepTimeView timePicker;
  @NonNull
  public final TipView tip;
  @NonNull
  public final TextView tvSecondDescription;
  @NonNull
  public final TextView tvUnits;
  @NonNull
  public final UnderlinedTextView viewAll;

  /**
   * Private and takes every view as non-null, so an instance exists only once bind has found all
   * of them.
   */
  private FragmentActivityAddNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoaderBinding activityAddNumberProgress, @NonNull Barrier barier,
      @NonNull EditText editText, @NonNull LinearLayoutCompat googleFitDataContainer,
      @NonNull TextView googleFitDataDate, @NonNull AppCompatImageView googleFitDataIcon,
      @NonNull TextView googleFitDataValue, @NonNull AddActivityHeader header,
      @NonNull AppCompatImageView numberIcon, @NonNull NumberPicker numberPicker,
      @NonNull NumberPickerView numberPickerIcon, @NonNull TextView pullDown,
      @NonNull RadioGroup radioGroup, @NonNull Slider slider,
      @NonNull BeWellSwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView syncing,
      @NonNull LinearLayoutCompat syncingContainer, @NonNull FlexboxLayout tags,
      @NonNull TextView textView, @NonNull TotalSleepTimeView timePicker, @NonNull TipView tip,
      @NonNull TextView tvSecondDescription, @NonNull TextView tvUnits,
      @NonNull UnderlinedTextView viewAll) {
    // The constructor only stores references and sets up no listeners or state, so any
    // configuration of these views is left to the caller.
    this.rootView = rootView;
    this.activityAddNumberProgress = activityAddNumberProgress;
    this.barier = barier;
    this.editText = editText;
    this.googleFitDataContainer = googleFitDataContainer;
    this.googleFitDataDate = googleFitDataDate;
    this.googleFitDataIcon = googleFitDataIcon;
    this.googleFitDataValue = googleFitDataValue;
    this.header = header;
    this.numberIcon = numberIcon;
    this.numberPicker = numberPicker;
    this.numberPickerIcon = numberPickerIcon;
    this.pullDown = pullDown;
    this.radioGroup = radioGroup;
    this.slider = slider;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.syncing = syncing;
    this.syncingContainer = syncingContainer;
    this.tags = tags;
    this.textView = textView;
    this.timePicker = timePicker;
    this.tip = tip;
    this.tvSecondDescription = tvSecondDescription;
    this.tvUnits = tvUnits;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityAddNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityAddNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.fragment_activity_add_number, parent, false);
    if (attachToParent) {
      // Attaching is done by hand and only on request. parent must then be non-null, or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityAddNumberBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it identifies the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.activityAddNumberProgress;
      // Fetched as a plain View because it is not stored directly but handed to the nested binding
      // below.
      View activityAddNumberProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityAddNumberProgress == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws leaves this
      // method before the later ids are checked.
      LayoutLoaderBinding binding_activityAddNumberProgress = LayoutLoaderBinding.bind(activityAddNumberProgress);

      id = R.id.barier;
      // Each lookup below follows the same rule: set id, search the root's descendants, and break
      // out on null.
      Barrier barier = ViewBindings.findChildViewById(rootView, id);
      if (barier == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.googleFitDataContainer;
      LinearLayoutCompat googleFitDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleFitDataContainer == null) {
        break missingId;
      }

      id = R.id.googleFitDataDate;
      TextView googleFitDataDate = ViewBindings.findChildViewById(rootView, id);
      if (googleFitDataDate == null) {
        break missingId;
      }

      id = R.id.googleFitDataIcon;
      AppCompatImageView googleFitDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (googleFitDataIcon == null) {
        break missingId;
      }

      id = R.id.googleFitDataValue;
      TextView googleFitDataValue = ViewBindings.findChildViewById(rootView, id);
      if (googleFitDataValue == null) {
        break missingId;
      }

      id = R.id.header;
      AddActivityHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.numberIcon;
      AppCompatImageView numberIcon = ViewBindings.findChildViewById(rootView, id);
      if (numberIcon == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.numberPickerIcon;
      NumberPickerView numberPickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerIcon == null) {
        break missingId;
      }

      id = R.id.pullDown;
      TextView pullDown = ViewBindings.findChildViewById(rootView, id);
      if (pullDown == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The search covers every descendant of the root, not only its direct children, so views
      // nested inside other containers are found the same way.
      BeWellSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.syncing;
      AppCompatTextView syncing = ViewBindings.findChildViewById(rootView, id);
      if (syncing == null) {
        break missingId;
      }

      id = R.id.syncingContainer;
      LinearLayoutCompat syncingContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncingContainer == null) {
        break missingId;
      }

      id = R.id.tags;
      FlexboxLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TotalSleepTimeView timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tip;
      TipView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tvSecondDescription;
      TextView tvSecondDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDescription == null) {
        break missingId;
      }

      id = R.id.tvUnits;
      TextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      id = R.id.viewAll;
      UnderlinedTextView viewAll = ViewBindings.findChildViewById(rootView, id);
      // viewAll is the last required child. Getting past this check means every lookup succeeded.
      if (viewAll == null) {
        break missingId;
      }

      // Once all lookups succeed, the root is cast to ConstraintLayout and the constructor
      // receives the nested binding in place of the raw loader view.
      return new FragmentActivityAddNumberBinding((ConstraintLayout) rootView,
          binding_activityAddNumberProgress, barier, editText, googleFitDataContainer,
          googleFitDataDate, googleFitDataIcon, googleFitDataValue, header, numberIcon, numberPicker,
          numberPickerIcon, pullDown, radioGroup, slider, swipeRefreshLayout, syncing,
          syncingContainer, tags, textView, timePicker, tip, tvSecondDescription, tvUnits, viewAll);
    }
    // Example: a layout without tvUnits leaves id equal to R.id.tvUnits. getResourceName then
    // yields its package:id/tvUnits name, and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
