/*
 * Wraps a RelativeLayout-rooted layout, fragment_guide_choose_style, that holds a button row, old,
 * new and selection containers, two radio buttons and two text views. inflate turns the layout
 * into views and passes the root to bind. bind fetches the eight children in declaration order and
 * returns a binding only when each one is non-null. The first absent child aborts binding with a
 * NullPointerException naming its resource, so callers can rely on every public field being set.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * All fields are final and set once in the private constructor, so a binding keeps the same view
 * references for its whole lifetime.
 */
public final class FragmentGuideChooseStyleBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llNewContainer;

  @NonNull
  public final LinearLayout llOldContainer;

  @NonNull
  public final LinearLayout llSelectContainer;

  /**
   * rbNewRadio and rbOldRadio are independent fields, and nothing in this class links their
   * checked states.
   */
  @NonNull
  public final RadioButton rbNewRadio;

  @NonNull
  public final RadioButton rbOldRadio;

  @NonNull
  public final TextView textIntro;

  @NonNull
  public final TextView tvGuide;

  private FragmentGuideChooseStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llNewContainer,
      @NonNull LinearLayout llOldContainer, @NonNull LinearLayout llSelectContainer,
      @NonNull RadioButton rbNewRadio, @NonNull RadioButton rbOldRadio,
      @NonNull TextView textIntro, @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.llNewContainer = llNewContainer;
    this.llOldContainer = llOldContainer;
    this.llSelectContainer = llSelectContainer;
    this.rbNewRadio = rbNewRadio;
    this.rbOldRadio = rbOldRadio;
    this.textIntro = textIntro;
    this.tvGuide = tvGuide;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideChooseStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideChooseStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide_choose_style, parent, false);
    // A null parent together with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideChooseStyleBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, from ll_btn to tv_guide. If both ll_old_container and
    // rb_new_radio were missing, only ll_old_container would be reported, because the first break
    // ends the search.
    missingId: {
      id = R.id.ll_btn;
      LinearLayout llBtn = (LinearLayout) b_2.Z(id, rootView);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_new_container;
      LinearLayout llNewContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llNewContainer == null) {
        break missingId;
      }

      id = R.id.ll_old_container;
      LinearLayout llOldContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llOldContainer == null) {
        break missingId;
      }

      id = R.id.ll_select_container;
      LinearLayout llSelectContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llSelectContainer == null) {
        break missingId;
      }

      id = R.id.rb_new_radio;
      RadioButton rbNewRadio = (RadioButton) b_2.Z(id, rootView);
      if (rbNewRadio == null) {
        break missingId;
      }

      id = R.id.rb_old_radio;
      RadioButton rbOldRadio = (RadioButton) b_2.Z(id, rootView);
      if (rbOldRadio == null) {
        break missingId;
      }

      id = R.id.text_intro;
      TextView textIntro = (TextView) b_2.Z(id, rootView);
      if (textIntro == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = (TextView) b_2.Z(id, rootView);
      if (tvGuide == null) {
        break missingId;
      }

      // The cast assumes the passed root is a RelativeLayout; a root of another type throws
      // ClassCastException even after all eight children were found.
      return new FragmentGuideChooseStyleBinding((RelativeLayout) rootView, llBtn, llNewContainer,
          llOldContainer, llSelectContainer, rbNewRadio, rbOldRadio, textIntro, tvGuide);
    }
    // id holds the value set just before the failing break, so the message identifies exactly one
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
