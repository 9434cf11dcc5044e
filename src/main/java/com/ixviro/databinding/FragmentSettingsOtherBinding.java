/*
 * Binds the fragment_settings_other layout, whose thirteen required views include several custom
 * widgets. inflate creates the tree with LayoutInflater and hands the root to bind. bind searches
 * the tree for each ID in a fixed order and passes them to the private constructor only when all
 * thirteen are found. Fields are final and set once, so a binding always refers to a single
 * inflated tree whose root getRoot returns. Any missing ID stops bind with a NullPointerException
 * naming that ID.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BackButtonView;
import com.ixviro.presentation.custom.widget.ButtonSwitchWithDescription;
import com.ixviro.presentation.custom.widget.ButtonWithDescriptionAndValue;
import com.ixviro.presentation.custom.widget.UnderlinedTextView;

public final class FragmentSettingsOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView btnBack;

  /**
   * bind assigns the view found at this ID to an UnderlinedTextView variable, so a different
   * widget class at that ID surfaces as a ClassCastException in bind.
   */
  @NonNull
  public final UnderlinedTextView btnDeleteAccount;

  @NonNull
  public final UnderlinedTextView btnSendLogs;

  @NonNull
  public final Button btnUnsubscribeAllEmails;

  /**
   * A LinearLayoutCompat container rather than a control; bind still treats it as required like
   * every other field.
   */
  @NonNull
  public final LinearLayoutCompat goals;

  @NonNull
  public final TextView header;

  @NonNull
  public final ButtonWithDescriptionAndValue settingsOtherUnits;

  /**
   * One of five ButtonSwitchWithDescription fields; bind requires each of them separately, so
   * removing any single switch from the layout breaks binding of the whole screen.
   */
  @NonNull
  public final ButtonSwitchWithDescription switchViewAccountDeletion;

  @NonNull
  public final ButtonSwitchWithDescription switchViewAdminEmails;

  @NonNull
  public final ButtonSwitchWithDescription switchViewComments;

  @NonNull
  public final ButtonSwitchWithDescription switchViewMilestoneEmails;

  @NonNull
  public final ButtonSwitchWithDescription switchViewWeeklyStatEmails;

  /**
   * Typed only as View; any widget with the ID view satisfies bind.
   */
  @NonNull
  public final View view;

  /**
   * Takes the views in the same order bind finds them and only stores them.
   */
  private FragmentSettingsOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView btnBack, @NonNull UnderlinedTextView btnDeleteAccount,
      @NonNull UnderlinedTextView btnSendLogs, @NonNull Button btnUnsubscribeAllEmails,
      @NonNull LinearLayoutCompat goals, @NonNull TextView header,
      @NonNull ButtonWithDescriptionAndValue settingsOtherUnits,
      @NonNull ButtonSwitchWithDescription switchViewAccountDeletion,
      @NonNull ButtonSwitchWithDescription switchViewAdminEmails,
      @NonNull ButtonSwitchWithDescription switchViewComments,
      @NonNull ButtonSwitchWithDescription switchViewMilestoneEmails,
      @NonNull ButtonSwitchWithDescription switchViewWeeklyStatEmails, @NonNull View view) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnSendLogs = btnSendLogs;
    this.btnUnsubscribeAllEmails = btnUnsubscribeAllEmails;
    this.goals = goals;
    this.header = header;
    this.settingsOtherUnits = settingsOtherUnits;
    this.switchViewAccountDeletion = switchViewAccountDeletion;
    this.switchViewAdminEmails = switchViewAdminEmails;
    this.switchViewComments = switchViewComments;
    this.switchViewMilestoneEmails = switchViewMilestoneEmails;
    this.switchViewWeeklyStatEmails = switchViewWeeklyStatEmails;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static FragmentSettingsOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching; parent is used only for layout params, and
    // attaching is left to the next check, which throws on a null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_settings_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as it contains every ID below; the lookups
   * run under rootView.
   */
  @NonNull
  public static FragmentSettingsOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each search is what lets the code after this block report the failing ID.
    // With btnSendLogs missing, the two earlier views are found, id becomes R.id.btnSendLogs, and
    // the break skips the remaining ten lookups and the constructor.
    missingId: {
      id = R.id.btnBack;
      BackButtonView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      UnderlinedTextView btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btnSendLogs;
      UnderlinedTextView btnSendLogs = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLogs == null) {
        break missingId;
      }

      id = R.id.btnUnsubscribeAllEmails;
      Button btnUnsubscribeAllEmails = ViewBindings.findChildViewById(rootView, id);
      if (btnUnsubscribeAllEmails == null) {
        break missingId;
      }

      id = R.id.goals;
      LinearLayoutCompat goals = ViewBindings.findChildViewById(rootView, id);
      if (goals == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.settingsOtherUnits;
      ButtonWithDescriptionAndValue settingsOtherUnits = ViewBindings.findChildViewById(rootView, id);
      if (settingsOtherUnits == null) {
        break missingId;
      }

      id = R.id.switchViewAccountDeletion;
      ButtonSwitchWithDescription switchViewAccountDeletion = ViewBindings.findChildViewById(rootView, id);
      if (switchViewAccountDeletion == null) {
        break missingId;
      }

      id = R.id.switchViewAdminEmails;
      ButtonSwitchWithDescription switchViewAdminEmails = ViewBindings.findChildViewById(rootView, id);
      if (switchViewAdminEmails == null) {
        break missingId;
      }

      id = R.id.switchViewComments;
      ButtonSwitchWithDescription switchViewComments = ViewBindings.findChildViewById(rootView, id);
      if (switchViewComments == null) {
        break missingId;
      }

      id = R.id.switchViewMilestoneEmails;
      ButtonSwitchWithDescription switchViewMilestoneEmails = ViewBindings.findChildViewById(rootView, id);
      if (switchViewMilestoneEmails == null) {
        break missingId;
      }

      id = R.id.switchViewWeeklyStatEmails;
      ButtonSwitchWithDescription switchViewWeeklyStatEmails = ViewBindings.findChildViewById(rootView, id);
      if (switchViewWeeklyStatEmails == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all thirteen views exist; the root must itself be a ConstraintLayout or
      // the cast throws.
      return new FragmentSettingsOtherBinding((ConstraintLayout) rootView, btnBack, btnDeleteAccount,
          btnSendLogs, btnUnsubscribeAllEmails, goals, header, settingsOtherUnits,
          switchViewAccountDeletion, switchViewAdminEmails, switchViewComments,
          switchViewMilestoneEmails, switchViewWeeklyStatEmails, view);
    }
    // getResourceName yields the full name, such as package:id/btnSendLogs, which is concatenated
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
