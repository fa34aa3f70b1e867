/*
 * Holds typed references to eight views found in the fragment_private layout, whose root must be a
 * ConstraintLayout. Either inflate overload builds the tree and passes its root to bind. bind
 * looks the views up by id in a fixed order and constructs the binding only when all eight are
 * present; otherwise it throws, naming the first id that was not found. The fields are final, so
 * one instance always points at the same tree.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentPrivateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivContact;

  @NonNull
  public final AppCompatImageView ivConversation;

  @NonNull
  public final LinearLayout tab;

  @NonNull
  public final RelativeLayout tabContact;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final RelativeLayout tabConversation;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvConversation;

  private FragmentPrivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivContact, @NonNull AppCompatImageView ivConversation,
      @NonNull LinearLayout tab, @NonNull RelativeLayout tabContact,
      @NonNull FrameLayout tabContainer, @NonNull RelativeLayout tabConversation,
      @NonNull TextView tvContact, @NonNull TextView tvConversation) {
    this.rootView = rootView;
    this.ivContact = ivContact;
    this.ivConversation = ivConversation;
    this.tab = tab;
    this.tabContact = tabContact;
    this.tabContainer = tabContainer;
    this.tabConversation = tabConversation;
    this.tvContact = tvContact;
    this.tvConversation = tvConversation;
  }

  /**
   * Returns the ConstraintLayout passed to bind, the object a caller would add to or return as its
   * view hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so placing getRoot in a hierarchy is left to the
   * caller.
   */
  @NonNull
  public static FragmentPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root,
    // while the returned view is still the layout's own root.
    View root = inflater.inflate(R.layout.fragment_private, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is updated before each lookup; if, for example, tab_container comes back null, the block
    // ends with id equal to R.id.tab_container, and the two text views are never looked up.
    missingId: {
      id = R.id.iv_contact;
      AppCompatImageView ivContact = DpConverter.findView(id, rootView);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.iv_conversation;
      AppCompatImageView ivConversation = DpConverter.findView(id, rootView);
      if (ivConversation == null) {
        break missingId;
      }

      id = R.id.tab;
      LinearLayout tab = DpConverter.findView(id, rootView);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tab_contact;
      RelativeLayout tabContact = DpConverter.findView(id, rootView);
      if (tabContact == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = DpConverter.findView(id, rootView);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_conversation;
      RelativeLayout tabConversation = DpConverter.findView(id, rootView);
      if (tabConversation == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = DpConverter.findView(id, rootView);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_conversation;
      TextView tvConversation = DpConverter.findView(id, rootView);
      if (tvConversation == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentPrivateBinding((ConstraintLayout) rootView, ivContact, ivConversation, tab,
          tabContact, tabContainer, tabConversation, tvContact, tvConversation);
    }
    // getResourceName converts the id into its package:type/name form so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
