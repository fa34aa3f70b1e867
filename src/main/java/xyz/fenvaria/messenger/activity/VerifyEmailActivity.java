/*
 * The activity forms a view-presenter pair with its presenter. It reads the stored email and asks
 * the presenter to send a code as soon as it is created. It forwards the typed code once it is
 * complete, and the presenter reports back through the show callbacks. An EditText holds the input
 * while six TextViews mirror it one character each. The error line is invisible except after a
 * failed send or a failed check.
 */
package xyz.fenvaria.messenger.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

import registry.HandlesWith;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.contract.VerificationCodeContract;
import xyz.fenvaria.messenger.presenter.VerificationCodePresenter;

/**
 * Recovers the passcode through the saved recovery email: a code is mailed to it, and typing the
 * six digits back verifies it; success returns RESULT_OK.
 */
@HandlesWith(VerificationCodePresenter.class)
public class VerifyEmailActivity extends PCBaseActivity<VerificationCodeContract.P> implements VerificationCodeContract.V {
    private static final int CODE_LENGTH = 6;

    private String mEmail;
    private EditText mCodeEdt;
    private TextView mErrorText;
    private TextView[] mCodeViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_email);
        // Null when no recovery email has been saved under that key; the value is used as read,
        // both for display and for the presenter.
        mEmail = getSharedPreferences("app_config", Context.MODE_PRIVATE).getString("save_safety_email", null);

        TitleBar titleBar = findViewById(R.id.toolbar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, "");
        configure.setBackButton(v -> finish());
        configure.update();

        ((TextView) findViewById(R.id.emailText)).setText(mEmail);
        mErrorText = findViewById(R.id.errorText);
        mErrorText.setVisibility(View.INVISIBLE);
        // The array index is the digit position, so the order here decides which box shows which
        // character.
        mCodeViews = new TextView[]{findViewById(R.id.textView1), findViewById(R.id.textView2),
                findViewById(R.id.textView3), findViewById(R.id.textView4),
                findViewById(R.id.textView5), findViewById(R.id.textView6)};
        mCodeEdt = findViewById(R.id.editText);
        mCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change redraws all six boxes: box i gets the i-th character or is cleared,
                // so "123" fills boxes 1 to 3 and empties 4 to 6. Characters past the sixth are
                // never shown.
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    mCodeViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                // Verification starts only at exactly six characters; a longer or shorter input
                // sends nothing.
                if (code.length() == CODE_LENGTH) {
                    getPresenter().verifyCode(mEmail, code);
                }
            }
        });
        findViewById(R.id.tv_send_verification_again).setOnClickListener(v -> getPresenter().sendVerificationEmail(mEmail));

        // The first code is sent as soon as the activity is created, and again whenever onCreate
        // runs after a recreation.
        getPresenter().sendVerificationEmail(mEmail);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSendVerificationFailedResult(boolean result, int code) {
        mErrorText.setVisibility(View.VISIBLE);
        mErrorText.setText(getString(R.string.msg_network_error));
    }

    /**
     * The start of a new send, and later a successful send, hide any earlier error.
     */
    @Override
    public void showSendVerificationStartDialog(String email) {
        mErrorText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSendVerificationSuccessfulResult() {
        mErrorText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showVerifyCodeFailedResult(boolean result, String message) {
        mErrorText.setVisibility(View.VISIBLE);
        mErrorText.setText(getString(R.string.verify_answer_failed));
        // Clearing the field fires the watcher with an empty string, which blanks all six boxes so
        // the code can be typed again.
        mCodeEdt.setText(null);
    }

    @Override
    public void showVerifyCodeStartDialog(String code) {
        mErrorText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showVerifyCodeSuccessfulResult() {
        // RESULT_OK tells the caller that the email check passed; no data is returned with it.
        setResult(RESULT_OK);
        finish();
    }
}
