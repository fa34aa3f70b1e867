/*
 * Collects the views of the fragment_blacklist layout: a FrameLayout root with a LinearLayout, a
 * FloatingActionButton, an ImageView, a RecyclerView and a TextView. Callers either inflate the
 * layout or bind an existing root. bind resolves the five children in order and passes them to the
 * constructor, so a returned binding never holds a null field.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentBlacklistBinding {
  /**
   * The FrameLayout root is returned by getRoot; bind fails with ClassCastException on any other
   * root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noMessagesDescription;

  /**
   * Takes the five children in exactly the order bind found them.
   */
  private FragmentBlacklistBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull FloatingActionButton fab,
      @NonNull ImageView ivIcon, @NonNull RecyclerView list,
      @NonNull TextView noMessagesDescription) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fab = fab;
    this.ivIcon = ivIcon;
    this.list = list;
    this.noMessagesDescription = noMessagesDescription;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater with attach set to false, then adds the view itself.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing child. With empty_view and fab present but iv_icon absent, id ends
   * as R.id.iv_icon, and list and no_messages_description are never queried.
   */
  @NonNull
  public static FragmentBlacklistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) DpConverter.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab;
      // The cast to FloatingActionButton throws ClassCastException when a view with this id exists
      // but is of another type, before any null check runs.
      FloatingActionButton fab = (FloatingActionButton) DpConverter.findChildViewById(id, rootView);
      if (fab == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) DpConverter.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) DpConverter.findChildViewById(id, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_messages_description;
      TextView noMessagesDescription = (TextView) DpConverter.findChildViewById(id, rootView);
      if (noMessagesDescription == null) {
        break missingId;
      }

      return new FragmentBlacklistBinding((FrameLayout) rootView, emptyView, fab, ivIcon, list,
          noMessagesDescription);
    }
    // Looks up the resource name of the failed id, so the message shows the view's name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
