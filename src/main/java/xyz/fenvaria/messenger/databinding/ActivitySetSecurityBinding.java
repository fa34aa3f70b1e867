/*
 * Wraps an inflated activity_set_security layout and exposes its ConstraintLayout root and
 * seventeen child views as final fields. Both inflate overloads lead into bind. bind resolves
 * every child by resource ID and passes them all to the private constructor, so an instance exists
 * only once every view has been found. A child that cannot be resolved stops construction with a
 * NullPointerException naming that ID. Nothing is shared or changed after construction.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.welvelix.common.ui.view.TitleBar;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.view.SecurityQuestionView;

public final class ActivitySetSecurityBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answerEdt;

  @NonNull
  public final LinearLayout autoFillEmailTv;

  /**
   * Typed as plain View, so bind applies no cast and accepts any view class under border_left;
   * borderRight works the same way.
   */
  @NonNull
  public final View borderLeft;

  @NonNull
  public final View borderRight;

  @NonNull
  public final AppCompatButton changeWayButton;

  @NonNull
  public final EditText emailEdt;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view, but it is still required: if it
   * is absent, bind fails like any other missing child.
   */
  @NonNull
  public final Group emailGroup;

  @NonNull
  public final LinearLayout llAds;

  @NonNull
  public final TextView orTv;

  @NonNull
  public final Group questionsLayoutGroup;

  /**
   * bind casts this to the app's own SecurityQuestionView. A different view class under this ID
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SecurityQuestionView securityQuestionView;

  @NonNull
  public final TextView setEmailTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvEmailAddress;

  @NonNull
  public final TextView tvEmailIntroduce;

  @NonNull
  public final TextView tvSelectEmail;

  /**
   * Private, so the null-checked path in bind is the only way to build an instance. It only stores
   * references and does no checking of its own.
   */
  private ActivitySetSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answerEdt, @NonNull LinearLayout autoFillEmailTv,
      @NonNull View borderLeft, @NonNull View borderRight, @NonNull AppCompatButton changeWayButton,
      @NonNull EditText emailEdt, @NonNull Group emailGroup, @NonNull LinearLayout llAds,
      @NonNull TextView orTv, @NonNull Group questionsLayoutGroup,
      @NonNull SecurityQuestionView securityQuestionView, @NonNull TextView setEmailTv,
      @NonNull TextView tipsTv, @NonNull TitleBar toolbar, @NonNull TextView tvEmailAddress,
      @NonNull TextView tvEmailIntroduce, @NonNull TextView tvSelectEmail) {
    this.rootView = rootView;
    this.answerEdt = answerEdt;
    this.autoFillEmailTv = autoFillEmailTv;
    this.borderLeft = borderLeft;
    this.borderRight = borderRight;
    this.changeWayButton = changeWayButton;
    this.emailEdt = emailEdt;
    this.emailGroup = emailGroup;
    this.llAds = llAds;
    this.orTv = orTv;
    this.questionsLayoutGroup = questionsLayoutGroup;
    this.securityQuestionView = securityQuestionView;
    this.setEmailTv = setEmailTv;
    this.tipsTv = tipsTv;
    this.toolbar = toolbar;
    this.tvEmailAddress = tvEmailAddress;
    this.tvEmailIntroduce = tvEmailIntroduce;
    this.tvSelectEmail = tvSelectEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from any container and stays
   * detached.
   */
  @NonNull
  public static ActivitySetSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater returns the parent instead
    // of the new root when asked to attach, and bind needs the root. The parent is passed only so
    // the root receives matching layout params.
    View root = inflater.inflate(R.layout.activity_set_security, parent, false);
    // Attaching is done by hand after inflation. parent is dereferenced here, so it must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetSecurityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labelled block lets each failed check jump past the return to the error path while id
    // still holds the ID that failed. For example, if answer_edt resolves but auto_fill_email_tv
    // does not, the block exits with id set to R.id.auto_fill_email_tv, and the fifteen checks
    // after it never run.
    missingId: {
      id = R.id.answer_edt;
      EditText answerEdt = (EditText) b_2.Z(id, rootView);
      if (answerEdt == null) {
        break missingId;
      }

      id = R.id.auto_fill_email_tv;
      LinearLayout autoFillEmailTv = (LinearLayout) b_2.Z(id, rootView);
      if (autoFillEmailTv == null) {
        break missingId;
      }

      id = R.id.border_left;
      View borderLeft = b_2.Z(id, rootView);
      if (borderLeft == null) {
        break missingId;
      }

      id = R.id.border_right;
      View borderRight = b_2.Z(id, rootView);
      if (borderRight == null) {
        break missingId;
      }

      id = R.id.change_way_button;
      AppCompatButton changeWayButton = (AppCompatButton) b_2.Z(id, rootView);
      if (changeWayButton == null) {
        break missingId;
      }

      id = R.id.email_edt;
      EditText emailEdt = (EditText) b_2.Z(id, rootView);
      if (emailEdt == null) {
        break missingId;
      }

      id = R.id.email_group;
      Group emailGroup = (Group) b_2.Z(id, rootView);
      if (emailGroup == null) {
        break missingId;
      }

      id = R.id.ll_ads;
      LinearLayout llAds = (LinearLayout) b_2.Z(id, rootView);
      if (llAds == null) {
        break missingId;
      }

      id = R.id.or_tv;
      TextView orTv = (TextView) b_2.Z(id, rootView);
      if (orTv == null) {
        break missingId;
      }

      id = R.id.questions_layout_group;
      Group questionsLayoutGroup = (Group) b_2.Z(id, rootView);
      if (questionsLayoutGroup == null) {
        break missingId;
      }

      id = R.id.security_question_view;
      SecurityQuestionView securityQuestionView = (SecurityQuestionView) b_2.Z(id, rootView);
      if (securityQuestionView == null) {
        break missingId;
      }

      id = R.id.set_email_tv;
      TextView setEmailTv = (TextView) b_2.Z(id, rootView);
      if (setEmailTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = (TextView) b_2.Z(id, rootView);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = (TitleBar) b_2.Z(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_email_address;
      TextView tvEmailAddress = (TextView) b_2.Z(id, rootView);
      if (tvEmailAddress == null) {
        break missingId;
      }

      id = R.id.tv_email_introduce;
      TextView tvEmailIntroduce = (TextView) b_2.Z(id, rootView);
      if (tvEmailIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_select_email;
      TextView tvSelectEmail = (TextView) b_2.Z(id, rootView);
      if (tvSelectEmail == null) {
        break missingId;
      }

      // Reached only when all seventeen values are non-null. The root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivitySetSecurityBinding((ConstraintLayout) rootView, answerEdt,
          autoFillEmailTv, borderLeft, borderRight, changeWayButton, emailEdt, emailGroup, llAds,
          orTv, questionsLayoutGroup, securityQuestionView, setEmailTv, tipsTv, toolbar,
          tvEmailAddress, tvEmailIntroduce, tvSelectEmail);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in an entry such
    // as id/auto_fill_email_tv and shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
