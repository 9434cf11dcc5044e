/*
 * Gives typed access to the views of the fragment_manage_device layout, whose root is a
 * LinearLayout. inflate builds the tree from that layout and passes its root to bind, and bind can
 * also be called directly on a tree that is already inflated. bind resolves thirteen child views
 * by ID in a fixed order and builds the binding only after all of them are found, so no instance
 * exists with a null field. The first absent ID ends the search and is reported in a
 * NullPointerException. Because every field is final, callers see the views that existed at bind
 * time, even if the hierarchy changes later.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BackButtonView;

public final class FragmentManageDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackButtonView manageDeviceBackButton;

  @NonNull
  public final MaterialButton manageDeviceConfigureHealthConnectButton;

  @NonNull
  public final MaterialButton manageDeviceConnectFitbitButton;

  @NonNull
  public final MaterialButton manageDeviceConnectGoogleFitButton;

  @NonNull
  public final MaterialButton manageDeviceConnectHealthConnectButton;

  @NonNull
  public final MaterialButton manageDeviceConnectOtherButton;

  /**
   * Any TextView subclass at this ID passes the assignment in bind; a view of an unrelated type
   * throws ClassCastException.
   */
  @NonNull
  public final TextView manageDeviceConnectedDevice;

  /**
   * The connected and disconnected containers are both required. findViewById also matches views
   * whose visibility is GONE, so hiding either one never makes bind fail.
   */
  @NonNull
  public final LinearLayout manageDeviceConnectedLayout;

  @NonNull
  public final MaterialButton manageDeviceDisconnectButton;

  @NonNull
  public final LinearLayout manageDeviceDisconnectedLayout;

  @NonNull
  public final TextView manageDeviceLastSync;

  /**
   * Like the other public fields, it is non-null once bind returns, so callers need no null
   * checks.
   */
  @NonNull
  public final LinearProgressIndicator manageDeviceLoadingProgress;

  @NonNull
  public final MaterialButton manageDeviceSyncButton;

  /**
   * Private, so instances come only from bind, which has checked every argument; the order of the
   * arguments must match the call at the end of bind.
   */
  private FragmentManageDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull BackButtonView manageDeviceBackButton,
      @NonNull MaterialButton manageDeviceConfigureHealthConnectButton,
      @NonNull MaterialButton manageDeviceConnectFitbitButton,
      @NonNull MaterialButton manageDeviceConnectGoogleFitButton,
      @NonNull MaterialButton manageDeviceConnectHealthConnectButton,
      @NonNull MaterialButton manageDeviceConnectOtherButton,
      @NonNull TextView manageDeviceConnectedDevice,
      @NonNull LinearLayout manageDeviceConnectedLayout,
      @NonNull MaterialButton manageDeviceDisconnectButton,
      @NonNull LinearLayout manageDeviceDisconnectedLayout, @NonNull TextView manageDeviceLastSync,
      @NonNull LinearProgressIndicator manageDeviceLoadingProgress,
      @NonNull MaterialButton manageDeviceSyncButton) {
    this.rootView = rootView;
    this.manageDeviceBackButton = manageDeviceBackButton;
    this.manageDeviceConfigureHealthConnectButton = manageDeviceConfigureHealthConnectButton;
    this.manageDeviceConnectFitbitButton = manageDeviceConnectFitbitButton;
    this.manageDeviceConnectGoogleFitButton = manageDeviceConnectGoogleFitButton;
    this.manageDeviceConnectHealthConnectButton = manageDeviceConnectHealthConnectButton;
    this.manageDeviceConnectOtherButton = manageDeviceConnectOtherButton;
    this.manageDeviceConnectedDevice = manageDeviceConnectedDevice;
    this.manageDeviceConnectedLayout = manageDeviceConnectedLayout;
    this.manageDeviceDisconnectButton = manageDeviceDisconnectButton;
    this.manageDeviceDisconnectedLayout = manageDeviceDisconnectedLayout;
    this.manageDeviceLastSync = manageDeviceLastSync;
    this.manageDeviceLoadingProgress = manageDeviceLoadingProgress;
    this.manageDeviceSyncButton = manageDeviceSyncButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so the root carries no LayoutParams until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is left to the next step, so the
    // call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_manage_device, parent, false);
    if (attachToParent) {
      // addView runs before bind, but bind searches only inside the new root, so the parent's
      // other children cannot satisfy or disturb the lookups.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.manageDeviceBackButton;
      // Each child's findViewById searches its whole subtree, so the view may sit at any depth
      // below the root.
      BackButtonView manageDeviceBackButton = ViewBindings.findChildViewById(rootView, id);
      if (manageDeviceBackButton == null) {
        break missingId;
      }

      id = R.id.manageDeviceConfigureHealthConnectButton;
      // Each step assigns id before searching, so the error path always points at the view that
      // was just tried.
      MaterialButton manageDeviceConfigureHealthConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (manageDeviceConfigureHealthConnectButton == null) {
        break missingId;
      }

      id = R.id.manageDeviceConnectFitbitButton;
      MaterialButton manageDeviceConnectFitbitButton = ViewBindings.findChildViewById(rootView, id);
      if (manageDeviceConnectFitbitButton == null) {
        break missingId;
      }

      id = R.id.manageDeviceConnectGoogleFitButton;
      MaterialButton manageDeviceConnectGoogleFitButton = ViewBindings.findChildViewById(rootView, id);
      if (manageDeviceConnectGoogleFitButton == null) {
        break missingId;
      }

      id = R.id.manageDeviceConnectHealthConnectButton;
      MaterialButton manageDeviceConnectHealthConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (manageDeviceConnectHealthConnectButton == null) {
        break missingId;
      }

      id = R.id.manageDeviceConnectOtherButton;
      MaterialButton manageDeviceConnectOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (manageDeviceConnectOtherButton == null) {
        break missingId;
      }

      id = R.id.manageDeviceConnectedDevice;
      TextView manageDeviceConnectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (manageDeviceConnectedDevice == null) {
        break missingId;
      }

      id = R.id.manageDeviceConnectedLayout;
      LinearLayout manageDeviceConnectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageDeviceConnectedLayout == null) {
        break missingId;
      }

      id = R.id.manageDeviceDisconnectButton;
      MaterialButton manageDeviceDisconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (manageDeviceDisconnectButton == null) {
        break missingId;
      }

      id = R.id.manageDeviceDisconnectedLayout;
      LinearLayout manageDeviceDisconnectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageDeviceDisconnectedLayout == null) {
        break missingId;
      }

      id = R.id.manageDeviceLastSync;
      TextView manageDeviceLastSync = ViewBindings.findChildViewById(rootView, id);
      if (manageDeviceLastSync == null) {
        break missingId;
      }

      id = R.id.manageDeviceLoadingProgress;
      LinearProgressIndicator manageDeviceLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (manageDeviceLoadingProgress == null) {
        break missingId;
      }

      id = R.id.manageDeviceSyncButton;
      MaterialButton manageDeviceSyncButton = ViewBindings.findChildViewById(rootView, id);
      if (manageDeviceSyncButton == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast throws ClassCastException
      // if bind was given something other than a LinearLayout.
      return new FragmentManageDeviceBinding((LinearLayout) rootView, manageDeviceBackButton,
          manageDeviceConfigureHealthConnectButton, manageDeviceConnectFitbitButton,
          manageDeviceConnectGoogleFitButton, manageDeviceConnectHealthConnectButton,
          manageDeviceConnectOtherButton, manageDeviceConnectedDevice, manageDeviceConnectedLayout,
          manageDeviceDisconnectButton, manageDeviceDisconnectedLayout, manageDeviceLastSync,
          manageDeviceLoadingProgress, manageDeviceSyncButton);
    }
    // If the layout had no sync button, id would equal R.id.manageDeviceSyncButton here, and the
    // message would end with a resource name of the form package:id/manageDeviceSyncButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
