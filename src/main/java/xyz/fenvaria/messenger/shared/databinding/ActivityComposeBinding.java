/*
 * Resolves seven views of the activity_compose layout beneath a RelativeLayout root: the toolbar
 * holder, toolbar, contact entry, recent contacts list, loading bar, floating button and bottom
 * bar. inflate produces the layout and passes it to bind. bind checks each id through b_2.Z in a
 * fixed order and throws a NullPointerException naming the first id whose result is null. The
 * private constructor runs only when every check passes.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ex.chips.RecipientEditTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.roughike.bottombar.BottomBar;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.WhitableToolbar;

/**
 * Field types include library and app view classes (RecipientEditTextView, BottomBar,
 * WhitableToolbar), so the layout must declare those exact classes for the casts in bind to
 * succeed.
 */
public final class ActivityComposeBinding {
  /**
   * The root view of this binding.
   */
  private final RelativeLayout rootView;

  /**
   * View: bottom_navigation
   */
  public final BottomBar bottomNavigation;

  /**
   * View: contact_entry
   */
  public final RecipientEditTextView contactEntry;

  /**
   * View: fab
   */
  public final FloatingActionButton fab;

  /**
   * View: loading
   */
  public final ProgressBar loading;

  /**
   * View: recent_contacts
   */
  public final RecyclerView recentContacts;

  /**
   * View: toolbar
   */
  public final WhitableToolbar toolbar;

  /**
   * View: toolbar_holder
   */
  public final RelativeLayout toolbarHolder;

  private ActivityComposeBinding(
    RelativeLayout rootView,
    BottomBar bottomNavigation,
    RecipientEditTextView contactEntry,
    FloatingActionButton fab,
    ProgressBar loading,
    RecyclerView recentContacts,
    WhitableToolbar toolbar,
    RelativeLayout toolbarHolder
  ) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contactEntry = contactEntry;
    this.fab = fab;
    this.loading = loading;
    this.recentContacts = recentContacts;
    this.toolbar = toolbar;
    this.toolbarHolder = toolbarHolder;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent and so no parent layout parameters on the root.
   */
  public static ActivityComposeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since otherwise addView is called on it.
   */
  public static ActivityComposeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself instead of the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.activity_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is bottom_navigation, contact_entry, fab, loading, recent_contacts, toolbar,
   * toolbar_holder; if both fab and toolbar are absent, the exception names fab.
   */
  public static ActivityComposeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomBar bottomNavigation = (BottomBar) b_2.Z(id, rootView);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.contact_entry;
      RecipientEditTextView contactEntry = (RecipientEditTextView) b_2.Z(id, rootView);
      if (contactEntry == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) b_2.Z(id, rootView);
      if (fab == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = (ProgressBar) b_2.Z(id, rootView);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recent_contacts;
      RecyclerView recentContacts = (RecyclerView) b_2.Z(id, rootView);
      if (recentContacts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      WhitableToolbar toolbar = (WhitableToolbar) b_2.Z(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      RelativeLayout toolbarHolder = (RelativeLayout) b_2.Z(id, rootView);
      if (toolbarHolder == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, the same class as toolbarHolder, so those
      // two arguments compile in either position and must not be swapped.
      return new ActivityComposeBinding((RelativeLayout) rootView, bottomNavigation, contactEntry,
          fab, loading, recentContacts, toolbar, toolbarHolder);
    }
    // id still holds the value from the failing step, because each step assigns it before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
