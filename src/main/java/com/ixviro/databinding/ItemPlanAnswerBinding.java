/*
 * Binds a layout made of a single TextView, exposed only as the root; no children are looked up.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviro.R;

public final class ItemPlanAnswerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPlanAnswerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the TextView is returned; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_plan_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanAnswerBinding bind(@NonNull View rootView) {
    // The only check before the cast; a root that is not a TextView throws ClassCastException
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPlanAnswerBinding((TextView) rootView);
  }
}
