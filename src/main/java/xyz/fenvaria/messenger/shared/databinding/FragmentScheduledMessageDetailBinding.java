/*
 * Binds the views of the fragment_scheduled_message_detail layout to typed fields, including a
 * RecipientEditTextView, a Spinner and a WhitableToolbar, under a RelativeLayout root. An instance
 * comes from inflate, which inflates the layout, optionally adds it to a parent and then calls
 * bind, or from calling bind directly on an inflated view. bind checks twelve child ids in a fixed
 * order and throws a NullPointerException naming the first whose lookup returns null, so every
 * public field of a built instance is non-null and final.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ex.chips.RecipientEditTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.WhitableToolbar;

public final class FragmentScheduledMessageDetailBinding {
  /**
   * Private and returned only by getRoot; bind's final cast means the layout root has to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout date;

  /**
   * The cast in bind requires the view at edit_text to be this chips type; a plain EditText there
   * would fail with ClassCastException, not the missing-view error.
   */
  @NonNull
  public final RecipientEditTextView editText;

  @NonNull
  public final EditText etText;

  @NonNull
  public final LinearLayout notice;

  @NonNull
  public final TextView ok;

  @NonNull
  public final LinearLayout repeat;

  @NonNull
  public final Spinner repeatInterval;

  @NonNull
  public final WhitableToolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTimeAfter;

  /**
   * Private, so the only path in is bind, after all twelve children have passed their null checks.
   */
  private FragmentScheduledMessageDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull TextView cancel, @NonNull LinearLayout date,
      @NonNull RecipientEditTextView editText, @NonNull EditText etText,
      @NonNull LinearLayout notice, @NonNull TextView ok, @NonNull LinearLayout repeat,
      @NonNull Spinner repeatInterval, @NonNull WhitableToolbar toolbar, @NonNull TextView tvDate,
      @NonNull TextView tvTimeAfter) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.cancel = cancel;
    this.date = date;
    this.editText = editText;
    this.etText = etText;
    this.notice = notice;
    this.ok = ok;
    this.repeat = repeat;
    this.repeatInterval = repeatInterval;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvTimeAfter = tvTimeAfter;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduledMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root keeps no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduledMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; the parent, if given,
    // only shapes its layout params here.
    View root = inflater.inflate(R.layout.fragment_scheduled_message_detail, parent, false);
    // When this is true, parent must not be null, since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attaching has already happened here, so if bind throws, the partly checked root stays
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentScheduledMessageDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // id is updated before every lookup, so a break leaves it naming the failing view; the order
      // here decides which id is reported when several are absent, e.g. with both ok and toolbar
      // gone the message names ok.
      id = R.id.btn_container;
      LinearLayout btnContainer = (LinearLayout) b_2.Z(id, rootView);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = (TextView) b_2.Z(id, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.date;
      LinearLayout date = (LinearLayout) b_2.Z(id, rootView);
      if (date == null) {
        break missingId;
      }

      id = R.id.edit_text;
      RecipientEditTextView editText = (RecipientEditTextView) b_2.Z(id, rootView);
      if (editText == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = (EditText) b_2.Z(id, rootView);
      if (etText == null) {
        break missingId;
      }

      id = R.id.notice;
      LinearLayout notice = (LinearLayout) b_2.Z(id, rootView);
      if (notice == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = (TextView) b_2.Z(id, rootView);
      if (ok == null) {
        break missingId;
      }

      id = R.id.repeat;
      LinearLayout repeat = (LinearLayout) b_2.Z(id, rootView);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.repeat_interval;
      Spinner repeatInterval = (Spinner) b_2.Z(id, rootView);
      if (repeatInterval == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast needs the view at toolbar to be this app's WhitableToolbar type, not just any
      // toolbar.
      WhitableToolbar toolbar = (WhitableToolbar) b_2.Z(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) b_2.Z(id, rootView);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time_after;
      TextView tvTimeAfter = (TextView) b_2.Z(id, rootView);
      if (tvTimeAfter == null) {
        break missingId;
      }

      // The root is cast only now, after every child was found, so a wrong root type yields
      // ClassCastException rather than the missing-view error.
      return new FragmentScheduledMessageDetailBinding((RelativeLayout) rootView, btnContainer,
          cancel, date, editText, etText, notice, ok, repeat, repeatInterval, toolbar, tvDate,
          tvTimeAfter);
    }
    // Reached only by a break; the numeric id is turned into its full resource name so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
