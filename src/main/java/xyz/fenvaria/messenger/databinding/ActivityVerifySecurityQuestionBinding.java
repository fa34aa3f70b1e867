/*
 * Wraps the activity_verify_security_question layout and gives typed access to its
 * ConstraintLayout root, answer field, error and question texts, title bar and verify button. Both
 * inflate overloads end in bind. bind requires all five children and throws a NullPointerException
 * naming the first ID it cannot resolve.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvelix.common.ui.view.TitleBar;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityVerifySecurityQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answerEdt;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView questionTv;

  /**
   * Bound from R.id.tool_bar, which differs from the R.id.toolbar used by the other bindings here,
   * so the layout must keep that exact entry name.
   */
  @NonNull
  public final TitleBar toolBar;

  @NonNull
  public final Button verifyBtn;

  private ActivityVerifySecurityQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answerEdt, @NonNull TextView errorTv, @NonNull TextView questionTv,
      @NonNull TitleBar toolBar, @NonNull Button verifyBtn) {
    this.rootView = rootView;
    this.answerEdt = answerEdt;
    this.errorTv = errorTv;
    this.questionTv = questionTv;
    this.toolBar = toolBar;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so the returned view is the layout root and not the
    // parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_verify_security_question, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifySecurityQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // For example, with answer_edt and error_tv present but question_tv absent, the block exits
    // with id set to R.id.question_tv, and bind never checks tool_bar or verify_btn.
    missingId: {
      id = R.id.answer_edt;
      EditText answerEdt = (EditText) b_2.Z(id, rootView);
      if (answerEdt == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = (TextView) b_2.Z(id, rootView);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.question_tv;
      TextView questionTv = (TextView) b_2.Z(id, rootView);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      TitleBar toolBar = (TitleBar) b_2.Z(id, rootView);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.verify_btn;
      // Cast to the plain Button class, so any Button subclass under verify_btn is accepted.
      Button verifyBtn = (Button) b_2.Z(id, rootView);
      if (verifyBtn == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new ActivityVerifySecurityQuestionBinding((ConstraintLayout) rootView, answerEdt,
          errorTv, questionTv, toolBar, verifyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
