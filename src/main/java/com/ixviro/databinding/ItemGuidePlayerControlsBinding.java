/*
 * Wraps the inflated player-controls layout and gives typed references to its twelve child views
 * plus its LinearLayout root, which is also exposed as guidePlayerControlsRoot. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated view to
 * bind. Both paths end in bind, which looks each view up by id once and stores it in a final
 * field. A layout lacking any required id fails at bind time with a NullPointerException naming
 * that id.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.ixviro.R;

public final class ItemGuidePlayerControlsBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same object as guidePlayerControlsRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guidePlayerControls15SecondsAheadButton;

  @NonNull
  public final ImageView guidePlayerControls15SecondsBackButton;

  @NonNull
  public final TextView guidePlayerControlsChapter;

  @NonNull
  public final TextView guidePlayerControlsCurrentTime;

  @NonNull
  public final ImageView guidePlayerControlsImage;

  @NonNull
  public final TextView guidePlayerControlsInfo;

  @NonNull
  public final ImageView guidePlayerControlsNextButton;

  @NonNull
  public final ImageView guidePlayerControlsPlaybackToggleButton;

  @NonNull
  public final ImageView guidePlayerControlsPrevButton;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so this field and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout guidePlayerControlsRoot;

  @NonNull
  public final Slider guidePlayerControlsSlider;

  @NonNull
  public final TextView guidePlayerControlsTitle;

  @NonNull
  public final TextView guidePlayerControlsTotalTime;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked non-null there.
   */
  private ItemGuidePlayerControlsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView guidePlayerControls15SecondsAheadButton,
      @NonNull ImageView guidePlayerControls15SecondsBackButton,
      @NonNull TextView guidePlayerControlsChapter, @NonNull TextView guidePlayerControlsCurrentTime,
      @NonNull ImageView guidePlayerControlsImage, @NonNull TextView guidePlayerControlsInfo,
      @NonNull ImageView guidePlayerControlsNextButton,
      @NonNull ImageView guidePlayerControlsPlaybackToggleButton,
      @NonNull ImageView guidePlayerControlsPrevButton,
      @NonNull LinearLayout guidePlayerControlsRoot, @NonNull Slider guidePlayerControlsSlider,
      @NonNull TextView guidePlayerControlsTitle, @NonNull TextView guidePlayerControlsTotalTime) {
    this.rootView = rootView;
    this.guidePlayerControls15SecondsAheadButton = guidePlayerControls15SecondsAheadButton;
    this.guidePlayerControls15SecondsBackButton = guidePlayerControls15SecondsBackButton;
    this.guidePlayerControlsChapter = guidePlayerControlsChapter;
    this.guidePlayerControlsCurrentTime = guidePlayerControlsCurrentTime;
    this.guidePlayerControlsImage = guidePlayerControlsImage;
    this.guidePlayerControlsInfo = guidePlayerControlsInfo;
    this.guidePlayerControlsNextButton = guidePlayerControlsNextButton;
    this.guidePlayerControlsPlaybackToggleButton = guidePlayerControlsPlaybackToggleButton;
    this.guidePlayerControlsPrevButton = guidePlayerControlsPrevButton;
    this.guidePlayerControlsRoot = guidePlayerControlsRoot;
    this.guidePlayerControlsSlider = guidePlayerControlsSlider;
    this.guidePlayerControlsTitle = guidePlayerControlsTitle;
    this.guidePlayerControlsTotalTime = guidePlayerControlsTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the layout are not applied and the
   * view is left unattached.
   */
  @NonNull
  public static ItemGuidePlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidePlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the new root
    // is returned rather than the parent. A given parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.item_guide_player_controls, parent, false);
    // Attaching is done by hand afterwards. With attachToParent true the parent must be non-null,
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere. rootView must be a LinearLayout holding all twelve
   * ids, or the cast or a lookup below fails.
   */
  @NonNull
  public static ItemGuidePlayerControlsBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // The labeled block lets every failed lookup jump to one error path while id still holds the
    // id that failed. Lookups run in a fixed order, so only the first absent view is reported: if
    // both the chapter and slider views are absent, the message names guidePlayerControlsChapter.
    missingId: {
      id = R.id.guidePlayerControls15SecondsAheadButton;
      ImageView guidePlayerControls15SecondsAheadButton = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerControls15SecondsAheadButton == null) {
        break missingId;
      }

      id = R.id.guidePlayerControls15SecondsBackButton;
      ImageView guidePlayerControls15SecondsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerControls15SecondsBackButton == null) {
        break missingId;
      }

      id = R.id.guidePlayerControlsChapter;
      TextView guidePlayerControlsChapter = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerControlsChapter == null) {
        break missingId;
      }

      id = R.id.guidePlayerControlsCurrentTime;
      TextView guidePlayerControlsCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerControlsCurrentTime == null) {
        break missingId;
      }

      id = R.id.guidePlayerControlsImage;
      ImageView guidePlayerControlsImage = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerControlsImage == null) {
        break missingId;
      }

      id = R.id.guidePlayerControlsInfo;
      TextView guidePlayerControlsInfo = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerControlsInfo == null) {
        break missingId;
      }

      id = R.id.guidePlayerControlsNextButton;
      ImageView guidePlayerControlsNextButton = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerControlsNextButton == null) {
        break missingId;
      }

      id = R.id.guidePlayerControlsPlaybackToggleButton;
      ImageView guidePlayerControlsPlaybackToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerControlsPlaybackToggleButton == null) {
        break missingId;
      }

      id = R.id.guidePlayerControlsPrevButton;
      ImageView guidePlayerControlsPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerControlsPrevButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here, before the slider is searched for.
      LinearLayout guidePlayerControlsRoot = (LinearLayout) rootView;

      id = R.id.guidePlayerControlsSlider;
      Slider guidePlayerControlsSlider = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerControlsSlider == null) {
        break missingId;
      }

      id = R.id.guidePlayerControlsTitle;
      TextView guidePlayerControlsTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerControlsTitle == null) {
        break missingId;
      }

      id = R.id.guidePlayerControlsTotalTime;
      TextView guidePlayerControlsTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerControlsTotalTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view, so no field of the binding is null.
      return new ItemGuidePlayerControlsBinding((LinearLayout) rootView,
          guidePlayerControls15SecondsAheadButton, guidePlayerControls15SecondsBackButton,
          guidePlayerControlsChapter, guidePlayerControlsCurrentTime, guidePlayerControlsImage,
          guidePlayerControlsInfo, guidePlayerControlsNextButton,
          guidePlayerControlsPlaybackToggleButton, guidePlayerControlsPrevButton,
          guidePlayerControlsRoot, guidePlayerControlsSlider, guidePlayerControlsTitle,
          guidePlayerControlsTotalTime);
    }
    // Resolves the numeric id left by the last attempted lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding. Because it is an unchecked exception,
    // callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
