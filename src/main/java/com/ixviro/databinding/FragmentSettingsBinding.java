/*
 * Wraps the settings screen layout in a typed holder of its views. inflate turns the layout
 * resource into a view tree and hands its root to bind, which looks up each required child by ID
 * and passes them all to the private constructor. Once bind returns, every field refers to a view
 * inside the same tree that getRoot returns, so callers reach the avatar, labels, progress bar and
 * the ButtonMore rows without repeated lookups. A layout lacking any of these IDs fails in bind
 * with a NullPointerException naming the first missing ID, and no partly filled binding is
 * returned.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviro.R;
import com.ixviro.presentation.custom.widget.ButtonMore;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private, so no field is null once an
 * instance exists.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts it to
   * LinearLayout, so a layout with another root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonMore btnAboutUs;

  @NonNull
  public final ButtonMore btnAddManageDevice;

  @NonNull
  public final ButtonMore btnBadges;

  @NonNull
  public final ButtonMore btnLogOut;

  @NonNull
  public final ButtonMore btnOrganization;

  @NonNull
  public final ButtonMore btnOtherSettings;

  @NonNull
  public final ButtonMore btnPrivacyPolicy;

  @NonNull
  public final ButtonMore btnQuestions;

  @NonNull
  public final ButtonMore btnRateApp;

  @NonNull
  public final ButtonMore btnSupport;

  @NonNull
  public final ButtonMore btnTermsOfService;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout settingsItems;

  /**
   * Filled from the view with ID settings_version, not settingsVersion, so the field name and the
   * layout ID differ in spelling.
   */
  @NonNull
  public final TextView settingsVersion;

  @NonNull
  public final TextView tvLogoTitle;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only stores views that bind has already found and null-checked; it performs no lookups itself.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull ButtonMore btnAboutUs,
      @NonNull ButtonMore btnAddManageDevice, @NonNull ButtonMore btnBadges,
      @NonNull ButtonMore btnLogOut, @NonNull ButtonMore btnOrganization,
      @NonNull ButtonMore btnOtherSettings, @NonNull ButtonMore btnPrivacyPolicy,
      @NonNull ButtonMore btnQuestions, @NonNull ButtonMore btnRateApp,
      @NonNull ButtonMore btnSupport, @NonNull ButtonMore btnTermsOfService,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivLogo,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout settingsItems,
      @NonNull TextView settingsVersion, @NonNull TextView tvLogoTitle,
      @NonNull TextView tvNickName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnAboutUs = btnAboutUs;
    this.btnAddManageDevice = btnAddManageDevice;
    this.btnBadges = btnBadges;
    this.btnLogOut = btnLogOut;
    this.btnOrganization = btnOrganization;
    this.btnOtherSettings = btnOtherSettings;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnQuestions = btnQuestions;
    this.btnRateApp = btnRateApp;
    this.btnSupport = btnSupport;
    this.btnTermsOfService = btnTermsOfService;
    this.ivAvatar = ivAvatar;
    this.ivLogo = ivLogo;
    this.progressBar = progressBar;
    this.settingsItems = settingsItems;
    this.settingsVersion = settingsVersion;
    this.tvLogoTitle = tvLogoTitle;
    this.tvNickName = tvNickName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false keeps the
    // inflater from attaching the root, leaving that choice to the next step.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object's root is the same view that was added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the settings layout's IDs, such as one a fragment has
   * already inflated; the lookups search under rootView, and the result keeps references to the
   * views found.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the ID it is about to look up in id before searching, so a break out of
    // this labeled block leaves id at the first ID that failed. The checks run in field order:
    // with btnAboutUs present and btnAddManageDevice absent, id ends as R.id.btnAddManageDevice
    // and no later views are looked up.
    missingId: {
      id = R.id.btnAboutUs;
      ButtonMore btnAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutUs == null) {
        break missingId;
      }

      id = R.id.btnAddManageDevice;
      ButtonMore btnAddManageDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddManageDevice == null) {
        break missingId;
      }

      id = R.id.btnBadges;
      ButtonMore btnBadges = ViewBindings.findChildViewById(rootView, id);
      if (btnBadges == null) {
        break missingId;
      }

      id = R.id.btnLogOut;
      ButtonMore btnLogOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLogOut == null) {
        break missingId;
      }

      id = R.id.btnOrganization;
      ButtonMore btnOrganization = ViewBindings.findChildViewById(rootView, id);
      if (btnOrganization == null) {
        break missingId;
      }

      id = R.id.btnOtherSettings;
      ButtonMore btnOtherSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherSettings == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      ButtonMore btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnQuestions;
      ButtonMore btnQuestions = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestions == null) {
        break missingId;
      }

      id = R.id.btnRateApp;
      ButtonMore btnRateApp = ViewBindings.findChildViewById(rootView, id);
      if (btnRateApp == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      ButtonMore btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.btnTermsOfService;
      ButtonMore btnTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfService == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.settingsItems;
      LinearLayout settingsItems = ViewBindings.findChildViewById(rootView, id);
      if (settingsItems == null) {
        break missingId;
      }

      id = R.id.settings_version;
      TextView settingsVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersion == null) {
        break missingId;
      }

      id = R.id.tvLogoTitle;
      TextView tvLogoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoTitle == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast assumes the root itself is a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentSettingsBinding((LinearLayout) rootView, btnAboutUs, btnAddManageDevice,
          btnBadges, btnLogOut, btnOrganization, btnOtherSettings, btnPrivacyPolicy, btnQuestions,
          btnRateApp, btnSupport, btnTermsOfService, ivAvatar, ivLogo, progressBar, settingsItems,
          settingsVersion, tvLogoTitle, tvNickName, tvUserName);
    }
    // Turns the numeric ID left by the failed step into its full resource name, such as
    // package:id/btnAddManageDevice, so the error names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
