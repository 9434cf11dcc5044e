/*
 * Binds the fragment_wheel_picker layout, exposing an apply text view, a NumberPicker and a
 * TimePicker under a LinearLayoutCompat root. Both inflate overloads end in bind, which resolves
 * apply, numberPicker and timePicker in that order. Bind throws a NullPointerException naming the
 * first missing id, so it succeeds only if both pickers are present in the layout.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;

public final class FragmentWheelPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TimePicker timePicker;

  private FragmentWheelPickerBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView apply,
      @NonNull NumberPicker numberPicker, @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.apply = apply;
    this.numberPicker = numberPicker;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root; attaching, when asked for, is a
    // separate addView on parent.
    View root = inflater.inflate(R.layout.fragment_wheel_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWheelPickerBinding bind(@NonNull View rootView) {
    int id;
    // Id is reassigned before each lookup, so after a break it still names the missing view; for
    // example, a missing timePicker reports that id even though apply and numberPicker were found.
    missingId: {
      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the top element of the layout is a
      // LinearLayoutCompat.
      return new FragmentWheelPickerBinding((LinearLayoutCompat) rootView, apply, numberPicker,
          timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
