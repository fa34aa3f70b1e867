/*
 * Exposes the views of the dialog_fragment_prompt_default_sms layout through an object with a
 * TopRoundedFrameLayout root, two image views, a RecyclerView and four text views. inflate is the
 * usual entry: it inflates the layout, attaches it to parent on request and passes the root to
 * bind. bind checks the seven children in a fixed order and constructs the holder only when none
 * is null; otherwise it throws an exception carrying the resource name of the first null child.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.ui.view.TopRoundedFrameLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class DialogFragmentPromptDefaultSmsBinding {
  @NonNull
  private final TopRoundedFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivPromptDefaultSmsClose;

  @NonNull
  public final AppCompatImageView ivPromptDefaultSmsTop;

  @NonNull
  public final RecyclerView rvPromptDefaultSms;

  @NonNull
  public final AppCompatTextView tvPromptDefaultSmsCancel;

  @NonNull
  public final AppCompatTextView tvPromptDefaultSmsHint;

  @NonNull
  public final AppCompatTextView tvPromptDefaultSmsSet;

  @NonNull
  public final AppCompatTextView tvPromptDefaultSmsTitle;

  /**
   * Private and reached only from bind, so the fields can be treated as non-null wherever an
   * instance exists.
   */
  private DialogFragmentPromptDefaultSmsBinding(@NonNull TopRoundedFrameLayout rootView,
      @NonNull AppCompatImageView ivPromptDefaultSmsClose,
      @NonNull AppCompatImageView ivPromptDefaultSmsTop,
      @NonNull RecyclerView rvPromptDefaultSms, @NonNull AppCompatTextView tvPromptDefaultSmsCancel,
      @NonNull AppCompatTextView tvPromptDefaultSmsHint,
      @NonNull AppCompatTextView tvPromptDefaultSmsSet,
      @NonNull AppCompatTextView tvPromptDefaultSmsTitle) {
    this.rootView = rootView;
    this.ivPromptDefaultSmsClose = ivPromptDefaultSmsClose;
    this.ivPromptDefaultSmsTop = ivPromptDefaultSmsTop;
    this.rvPromptDefaultSms = rvPromptDefaultSms;
    this.tvPromptDefaultSmsCancel = tvPromptDefaultSmsCancel;
    this.tvPromptDefaultSmsHint = tvPromptDefaultSmsHint;
    this.tvPromptDefaultSmsSet = tvPromptDefaultSmsSet;
    this.tvPromptDefaultSmsTitle = tvPromptDefaultSmsTitle;
  }

  @NonNull
  public TopRoundedFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached view: passes a null parent and false, which avoids the addView call in
   * the three-argument overload.
   */
  @NonNull
  public static DialogFragmentPromptDefaultSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPromptDefaultSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so its layout params can apply to the root, but attach stays false so the
    // inflater returns the root rather than parent; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_fragment_prompt_default_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPromptDefaultSmsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labeled block lets a null check jump straight to the throw with id still set; only
    // passing all seven checks reaches the return.
    missingId: {
      id = R.id.iv_prompt_default_sms_close;
      AppCompatImageView ivPromptDefaultSmsClose = (AppCompatImageView) b_2.Z(
          id, rootView);
      if (ivPromptDefaultSmsClose == null) {
        break missingId;
      }

      id = R.id.iv_prompt_default_sms_top;
      AppCompatImageView ivPromptDefaultSmsTop = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivPromptDefaultSmsTop == null) {
        break missingId;
      }

      id = R.id.rv_prompt_default_sms;
      RecyclerView rvPromptDefaultSms = (RecyclerView) b_2.Z(id, rootView);
      if (rvPromptDefaultSms == null) {
        break missingId;
      }

      id = R.id.tv_prompt_default_sms_cancel;
      AppCompatTextView tvPromptDefaultSmsCancel = (AppCompatTextView) b_2.Z(
          id, rootView);
      if (tvPromptDefaultSmsCancel == null) {
        break missingId;
      }

      id = R.id.tv_prompt_default_sms_hint;
      AppCompatTextView tvPromptDefaultSmsHint = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvPromptDefaultSmsHint == null) {
        break missingId;
      }

      id = R.id.tv_prompt_default_sms_set;
      AppCompatTextView tvPromptDefaultSmsSet = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvPromptDefaultSmsSet == null) {
        break missingId;
      }

      // Last check: reaching the throw with id set here means the first six children were non-null
      // and only the title came back null.
      id = R.id.tv_prompt_default_sms_title;
      AppCompatTextView tvPromptDefaultSmsTitle = (AppCompatTextView) b_2.Z(
          id, rootView);
      if (tvPromptDefaultSmsTitle == null) {
        break missingId;
      }

      return new DialogFragmentPromptDefaultSmsBinding((TopRoundedFrameLayout) rootView,
          ivPromptDefaultSmsClose, ivPromptDefaultSmsTop, rvPromptDefaultSms,
          tvPromptDefaultSmsCancel, tvPromptDefaultSmsHint, tvPromptDefaultSmsSet,
          tvPromptDefaultSmsTitle);
    }
    // The message uses the resource name from getResourceName, for example one ending in
    // id/rv_prompt_default_sms when the RecyclerView check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
