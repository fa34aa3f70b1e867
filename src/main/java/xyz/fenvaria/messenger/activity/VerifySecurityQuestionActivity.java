/*
 * Shows a security question, takes the typed answer and hands it to the presenter for checking,
 * then reports the outcome to the activity that launched it. During creation the layout is
 * inflated, the views are looked up, the question is requested from the presenter and the verify
 * button starts disabled. Results come back through the contract callbacks.
 * showSecurityQuestionInfo fills in the question and stores its code. Typing toggles the button,
 * and a click sends the answer in the shared info object. confirmSuccess closes the screen with
 * RESULT_OK, while confirmFailure clears the answer and shows an error.
 */
package xyz.fenvaria.messenger.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.welvelix.common.ui.view.TitleBar;

import registry.HandlesWith;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.contract.VerifySecurityQuestionContract;
import xyz.fenvaria.messenger.model.SecurityQuestionInfo;
import xyz.fenvaria.messenger.presenter.VerifySecurityQuestionPresenter;

@HandlesWith(VerifySecurityQuestionPresenter.class)
public class VerifySecurityQuestionActivity extends PCBaseActivity<VerifySecurityQuestionContract.P> implements VerifySecurityQuestionContract.V
{
    private TextView mQuestionTextView;
    private EditText mAnswerEdt;
    private TextView mErrorTextView;
    private Button mVerifyButton;
    /**
     * Holds the question code and text from showSecurityQuestionInfo plus the typed answer;
     * verifyAnswer sends this same object to the presenter.
     */
    private SecurityQuestionInfo mSecurityQuestionInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_security_question);
        // initView must run before initListeners, because the listeners attach to the views that
        // initView looks up.
        initView();
        initTitleBar();

        initListeners();
        mSecurityQuestionInfo = new SecurityQuestionInfo();
    }

    private void initListeners() {
        mAnswerEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only while the field holds at least one character; spaces
                // count, since the text is not trimmed.
                updateVerifyButton(!TextUtils.isEmpty(mAnswerEdt.getText().toString()));
            }
        });
        mVerifyButton.setOnClickListener(view -> verifyAnswer(view));
    }



    private void initTitleBar() {
        TitleBar titleBar = findViewById(R.id.tool_bar);
        View modeRl = titleBar.findViewById(R.id.mode_view);
        TextView titleView = modeRl.findViewById(R.id.th_tv_title);
        TitleBar.Configure customizer = titleBar.getConfigure();
        // Clears earlier title bar settings before applying an empty title and a back button that
        // only finishes, which leaves the caller with the default cancelled result.
        customizer.reset();
        customizer.setTitle(TitleBar.TitleMode.View, "");
        customizer.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        int nativeTextColor = R.color.nativeAdTextColor;
        titleBar.titleTextColor = ContextCompat.getColor(titleBar.getContext(), nativeTextColor);
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.transparent);
        titleBar.elevation = 0;
        customizer.update();
    }

    private void initView() {
        mQuestionTextView = findViewById(R.id.question_tv);
        mAnswerEdt = findViewById(R.id.answer_edt);
        mErrorTextView = findViewById(R.id.error_tv);
        mVerifyButton = findViewById(R.id.verify_btn);
        getPresenter().getSecurityQuestionInfo();
        // Starts disabled; the text watcher enables the button once an answer is typed.
        updateVerifyButton(false);
    }

    private void verifyAnswer(View view) {
        String answer = mAnswerEdt.getText().toString();
        // Recreates the holder if it is null; a holder made here carries the answer but no
        // question code.
        if (mSecurityQuestionInfo == null) {
            mSecurityQuestionInfo = new SecurityQuestionInfo();
        }
        mSecurityQuestionInfo.setAnswerText(answer);
        getPresenter().checkSecurityQuestionInfo(mSecurityQuestionInfo);
    }

    @Override
    public void showSecurityQuestionInfo(SecurityQuestionInfo securityQuestionInfo) {
        // If the question view has not been looked up yet, nothing is shown and the code is not
        // stored either.
        if (mQuestionTextView != null) {
            mQuestionTextView.setText(securityQuestionInfo.getQuestionText());
            // Creates the holder when none exists, so the code and question text are kept for the
            // later answer check.
            if (mSecurityQuestionInfo == null) {
                mSecurityQuestionInfo = new SecurityQuestionInfo();
            }
            mSecurityQuestionInfo.setCode(securityQuestionInfo.getCode());
            mSecurityQuestionInfo.setQuestionText(securityQuestionInfo.getQuestionText());
        }
    }

    @Override
    public void confirmSuccess() {
        // Reports RESULT_OK to the launching activity and then closes this one.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void confirmFailure() {
        String failMessage = getString(R.string.verify_answer_failed);
        if (mErrorTextView != null) {
            mErrorTextView.setVisibility(View.VISIBLE);
            mErrorTextView.setText(failMessage);
        }
        if (mAnswerEdt != null) {
            // Clearing the field fires afterTextChanged, which also disables the button; the
            // explicit call below still disables it when the field is null.
            mAnswerEdt.setText("");
        }
        updateVerifyButton(false);
        Toast.makeText(getBaseContext(), failMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The enabled state and the background change together: the primary shape when enabled, grey
     * when disabled. Does nothing before the button has been looked up.
     */
    private void updateVerifyButton(boolean enabled) {
        if (mVerifyButton == null) {
            return;
        }

        if(enabled) {
            mVerifyButton.setEnabled(true);
            mVerifyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_button_primary));

        } else {
            mVerifyButton.setEnabled(false);
            mVerifyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_button_grey));

        }
    }
}
