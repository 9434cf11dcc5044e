/*
 * Collects the friend-invite screen's views under a LinearLayout root: the close icon, a
 * MaterialButton held in the field named create, the RecyclerView list, the search field, the
 * back-title view and the no-results text. inflate creates the tree from the layout resource and
 * forwards it to bind. bind pulls each child out by id in declaration order and stops with an
 * exception at the first one missing. The binding itself holds no state beyond these final
 * references.
 */
package com.ixviro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixviro.R;
import com.ixviro.presentation.custom.widget.BackButtonView;

/**
 * Binding for fragment_invite_friends: the search field, the friends to invite and Done.
 */
public final class FragmentInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bClose;

  @NonNull
  public final MaterialButton create;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final BackButtonView title;

  @NonNull
  public final TextView tvNoResults;

  private FragmentInviteFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bClose, @NonNull MaterialButton create,
      @NonNull RecyclerView list, @NonNull AppCompatEditText search, @NonNull BackButtonView title,
      @NonNull TextView tvNoResults) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.create = create;
    this.list = list;
    this.search = search;
    this.title = title;
    this.tvNoResults = tvNoResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the returned root is unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; adding the view is left to the
    // check below.
    View root = inflater.inflate(R.layout.fragment_invite_friends, parent, false);
    // Attaching happens only on request and calls addView on the parent, so a true flag needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so at a break it identifies the missing view. For
    // example, if bClose, create and list resolve but search does not, the error names
    // R.id.search.
    missingId: {
      id = R.id.bClose;
      AppCompatImageView bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.create;
      MaterialButton create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title;
      BackButtonView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvNoResults;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      // All six children are non-null by this point, which keeps the @NonNull field contract. The
      // LinearLayout cast throws ClassCastException if the layout root has a different type.
      return new FragmentInviteFriendsBinding((LinearLayout) rootView, bClose, create, list, search,
          title, tvNoResults);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
