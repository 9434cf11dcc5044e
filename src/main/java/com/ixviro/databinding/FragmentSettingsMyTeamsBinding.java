/*
 * Binds the fragment_settings_my_teams layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds the back button, two buttons, header, a LinearLayout, the
 * RecyclerView and a plain View by ID and stores them through the private constructor. Every field
 * is set once and is never null afterwards; a missing ID aborts bind with a NullPointerException
 * naming that ID.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BackButtonView;

public final class FragmentSettingsMyTeamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView btnBack;

  @NonNull
  public final Button btnCreateTeam;

  @NonNull
  public final Button btnOpenTeams;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout layoutNoMyTeams;

  @NonNull
  public final RecyclerView rvTeams;

  /**
   * Typed only as View, so bind accepts whatever widget carries the ID view; callers that need a
   * specific type must cast.
   */
  @NonNull
  public final View view;

  private FragmentSettingsMyTeamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView btnBack, @NonNull Button btnCreateTeam, @NonNull Button btnOpenTeams,
      @NonNull TextView header, @NonNull LinearLayout layoutNoMyTeams, @NonNull RecyclerView rvTeams,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCreateTeam = btnCreateTeam;
    this.btnOpenTeams = btnOpenTeams;
    this.header = header;
    this.layoutNoMyTeams = layoutNoMyTeams;
    this.rvTeams = rvTeams;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsMyTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMyTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but is not attached here; the next step adds root to parent
    // only on request, and with attachToParent true a null parent throws.
    View root = inflater.inflate(R.layout.fragment_settings_my_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMyTeamsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always names the lookup in progress, so breaking out leaves the first missing ID; for
    // example, if btnCreateTeam is absent, id is R.id.btnCreateTeam and btnOpenTeams onward are
    // never searched.
    missingId: {
      id = R.id.btnBack;
      BackButtonView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCreateTeam;
      Button btnCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTeam == null) {
        break missingId;
      }

      id = R.id.btnOpenTeams;
      Button btnOpenTeams = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTeams == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layoutNoMyTeams;
      LinearLayout layoutNoMyTeams = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoMyTeams == null) {
        break missingId;
      }

      id = R.id.rvTeams;
      RecyclerView rvTeams = ViewBindings.findChildViewById(rootView, id);
      if (rvTeams == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a ConstraintLayout fails
      // this cast.
      return new FragmentSettingsMyTeamsBinding((ConstraintLayout) rootView, btnBack, btnCreateTeam,
          btnOpenTeams, header, layoutNoMyTeams, rvTeams, view);
    }
    // Converts the recorded ID into its resource name for the message, so the failure names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
