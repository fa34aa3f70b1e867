/*
 * Gives typed access to the views of the activity_quick_message_popup layout, whose root is a
 * LinearLayout. Inflation and binding follow one path: both inflate overloads end in bind, which
 * resolves fourteen child ids, stops at the first one missing and otherwise hands every view to
 * the private constructor. Besides platform widgets, the layout must contain a RecyclerView, an
 * AppCompatImageView, a DrawableIndicator and a BannerViewPager, because bind casts to those exact
 * types.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * Data binding accessor for `activity_quick_message_popup.xml`
 */
public final class ActivityQuickMessagePopupBinding {
  /**
   * The LinearLayout root, returned unchanged by getRoot.
   */
  private final LinearLayout rootView;

  public final TextView btnCall;

  public final TextView btnEdit;

  public final TextView btnSecond;

  public final EditText etMessage;

  public final DrawableIndicator indicator;

  public final AppCompatImageView ivClose;

  public final LinearLayout llIndicatorView;

  public final LinearLayout llQuickMessagePopupIndicator;

  public final LinearLayout llSendView;

  public final RecyclerView rvPopupView;

  public final ImageView send;

  public final TextView tvCount;

  public final View vQuickMessagePopupIndicatorPlaceholder;

  public final BannerViewPager viewpager;

  /**
   * Private; only bind calls it, passing arguments in this order after checking that each one is
   * non-null.
   */
  private ActivityQuickMessagePopupBinding(LinearLayout rootView, TextView btnCall,
      TextView btnEdit, TextView btnSecond, EditText etMessage, DrawableIndicator indicator,
      AppCompatImageView ivClose, LinearLayout llIndicatorView,
      LinearLayout llQuickMessagePopupIndicator, LinearLayout llSendView, RecyclerView rvPopupView,
      ImageView send, TextView tvCount, View vQuickMessagePopupIndicatorPlaceholder,
      BannerViewPager viewpager) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnEdit = btnEdit;
    this.btnSecond = btnSecond;
    this.etMessage = etMessage;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.llIndicatorView = llIndicatorView;
    this.llQuickMessagePopupIndicator = llQuickMessagePopupIndicator;
    this.llSendView = llSendView;
    this.rvPopupView = rvPopupView;
    this.send = send;
    this.tvCount = tvCount;
    this.vQuickMessagePopupIndicatorPlaceholder = vQuickMessagePopupIndicatorPlaceholder;
    this.viewpager = viewpager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickMessagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickMessagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root and not the parent, while the parent, if
    // any, still supplies layout params. The root is then added by hand, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quick_message_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required id is tried in turn. A null result from b_2.Z breaks out of the labelled block
   * with id left at the failing id, and a result of the wrong type throws ClassCastException at
   * its cast. The earliest missing id in this order is the one reported.
   */
  @NonNull
  public static ActivityQuickMessagePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_call;
      TextView btnCall = (TextView) b_2.Z(id, rootView);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = (TextView) b_2.Z(id, rootView);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_second;
      TextView btnSecond = (TextView) b_2.Z(id, rootView);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = (EditText) b_2.Z(id, rootView);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.indicator;
      DrawableIndicator indicator = (DrawableIndicator) b_2.Z(id, rootView);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_indicator_view;
      LinearLayout llIndicatorView = (LinearLayout) b_2.Z(id, rootView);
      if (llIndicatorView == null) {
        break missingId;
      }

      id = R.id.ll_quick_message_popup_indicator;
      LinearLayout llQuickMessagePopupIndicator = (LinearLayout) b_2.Z(id, rootView);
      if (llQuickMessagePopupIndicator == null) {
        break missingId;
      }

      id = R.id.ll_send_view;
      LinearLayout llSendView = (LinearLayout) b_2.Z(id, rootView);
      if (llSendView == null) {
        break missingId;
      }

      id = R.id.rv_popup_view;
      RecyclerView rvPopupView = (RecyclerView) b_2.Z(id, rootView);
      if (rvPopupView == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = (ImageView) b_2.Z(id, rootView);
      if (send == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) b_2.Z(id, rootView);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.v_quick_message_popup_indicator_placeholder;
      // The only lookup without a cast, so any view type is accepted for this placeholder; only
      // its absence fails.
      View vQuickMessagePopupIndicatorPlaceholder = b_2.Z(id, rootView);
      if (vQuickMessagePopupIndicatorPlaceholder == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Needs the layout to declare a BannerViewPager at this id, or the cast throws
      // ClassCastException.
      BannerViewPager viewpager = (BannerViewPager) b_2.Z(id, rootView);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type fails only after all
      // children have been found.
      return new ActivityQuickMessagePopupBinding((LinearLayout) rootView, btnCall, btnEdit,
          btnSecond, etMessage, indicator, ivClose, llIndicatorView, llQuickMessagePopupIndicator,
          llSendView, rvPopupView, send, tvCount, vQuickMessagePopupIndicatorPlaceholder, viewpager);
    }
    // Example: if every id through rv_popup_view is found but send yields null, id equals
    // R.id.send and the exception message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
