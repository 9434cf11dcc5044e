/*
 * Holds direct, typed references to the views of the fragment_main layout, whose root is a
 * DrawerLayout. inflate builds the view tree from that layout and passes its root to bind, and
 * bind can also be called on a tree that already exists. bind looks up each required child once
 * and stops with a NullPointerException that names the first missing ID, so every public field is
 * non-null once an instance exists. The fields are final, so they keep pointing at the views found
 * at bind time.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixviro.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final LinearLayoutCompat mainContent;

  @NonNull
  public final FragmentContainerView mainDrawerContent;

  /**
   * Not found by ID: bind stores the root view itself here, because the drawer is the root of the
   * layout.
   */
  @NonNull
  public final DrawerLayout mainDrawerLayout;

  @NonNull
  public final FragmentContainerView mainFragmentContainer;

  @NonNull
  public final ImageView mainHamburgerButton;

  @NonNull
  public final LinearLayout mainHamburgerContainer;

  private FragmentMainBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull LinearLayoutCompat mainContent, @NonNull FragmentContainerView mainDrawerContent,
      @NonNull DrawerLayout mainDrawerLayout, @NonNull FragmentContainerView mainFragmentContainer,
      @NonNull ImageView mainHamburgerButton, @NonNull LinearLayout mainHamburgerContainer) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.mainContent = mainContent;
    this.mainDrawerContent = mainDrawerContent;
    this.mainDrawerLayout = mainDrawerLayout;
    this.mainFragmentContainer = mainFragmentContainer;
    this.mainHamburgerButton = mainHamburgerButton;
    this.mainHamburgerContainer = mainHamburgerContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes do not become LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params are built for it, but attach is always false
    // here: inflating with attach set to true would return the parent instead of the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      // findChildViewById searches the children of the root, not the root itself; a view of
      // another type at this ID fails with ClassCastException on assignment.
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.mainContent;
      LinearLayoutCompat mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.mainDrawerContent;
      FragmentContainerView mainDrawerContent = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a DrawerLayout.
      DrawerLayout mainDrawerLayout = (DrawerLayout) rootView;

      id = R.id.mainFragmentContainer;
      FragmentContainerView mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.mainHamburgerButton;
      ImageView mainHamburgerButton = ViewBindings.findChildViewById(rootView, id);
      if (mainHamburgerButton == null) {
        break missingId;
      }

      id = R.id.mainHamburgerContainer;
      LinearLayout mainHamburgerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainHamburgerContainer == null) {
        break missingId;
      }

      return new FragmentMainBinding((DrawerLayout) rootView, bottomNavigationView, mainContent,
          mainDrawerContent, mainDrawerLayout, mainFragmentContainer, mainHamburgerButton,
          mainHamburgerContainer);
    }
    // id still holds the last ID tried, so the message names the first absent view; for a missing
    // hamburger button it ends with the resource name in the form package:id/mainHamburgerButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
