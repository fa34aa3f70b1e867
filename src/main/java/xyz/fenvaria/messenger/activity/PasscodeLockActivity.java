/*
 * Runs a numeric passcode screen that verifies, sets up or changes a four-digit PIN, driven by a
 * dial pad that feeds a hidden EditText. onCreate picks a LockActionType, initViews maps it to a
 * starting UiStage, and each stage change resets the entry and header. Digits flow from
 * handleDialCode into the entry; the text watcher either auto-submits or waits for the OK cell,
 * and both paths end in handleNext, handleSuccess or handleVerifyFailed. Failed unlock counts and
 * the last failure time persist in preferences and drive a per-second lockout countdown on a
 * Timer. Email or security-question recovery and the email-setup step return through activity
 * result launchers.
 */
package xyz.fenvaria.messenger.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.dialpad.DialPadCell;
import com.welvelix.common.ui.view.dialpad.DialPadView;
import com.welvelix.message.common.AppConfig;

import app.concurrent.PrefStore;
import app.concurrent.ThLogger;
import account.pro.ProStatusManager;
import app.theme.ThemeConfig;
import analytics.Analytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.utils.PasswordUtils;

public class PasscodeLockActivity extends BaseAppActivity {
    private static final ThLogger gDebug = new ThLogger("PasscodeLockActivity");

    public static final String EXTRA_KEY_TYPE = "type";
    public static final String EXTRA_KEY_FROM = "from";
    /**
     * Failures up to this count only show a message; once the count reaches it, each further
     * failure also starts a lockout that doubles in length.
     */
    private static final int MAX_FAIL_COUNT = 5;
    private static final int PASSWORD_LENGTH = 4;
    /**
     * Code sent by the enter cell; it sits outside the digit codes so handleDialCode can tell
     * submit apart from a digit.
     */
    private static final int DIAL_PAD_CELL_CODE_OK = 100;
    private static final float REMOVE_BUTTON_ALPHA_UNENABLE = 0.5f;

    private FrameLayout mBottomAdsContainer;
    private AdsManager.BannerPresenter mBannerAdPresenter;

    private ActivityResultLauncher<Intent> mOpenVerifyEmailActivityResultLauncher;

    private ActivityResultLauncher<Intent> mSetEmailActivityResultLauncher;

    /**
     * Current step inside the flow: Verify checks the existing PIN, Set takes a new one,
     * ConfirmSet repeats it. mType decides which steps follow one another.
     */
    private UiStage mUiStage;
    private LockActionType mType;
    private boolean mSetPasswordSuccess = false;
    private TitleBar titleBar;
    private View mBottomAdsPlaceHolder;
    private View mBottomAdsRootContainer;

    /**
     * Holds the PIN typed in the Set stage so ConfirmSet can compare against it and the success
     * paths can save it.
     */
    private String mPendingPinCode;

    private TextView mHeaderText;
    private ImageButton mRemove;
    private TextView mErrorText; // tips text
    private DialPadView mDialPadView;
    private EditText mPinCodeEntry;
    private Button mForgotButton;

    /**
     * Moment the dial pad may be used again; timerTick compares the clock with it every second.
     */
    private Date mKeyboardEnableTime;
    /**
     * Non-null only while a lockout countdown runs; showErrorMessage also reads it to avoid
     * shaking the countdown text on every tick.
     */
    private Timer mTimer;

    /**
     * Restores a lockout that is still running when the screen opens in the verify stage. It uses
     * the stored fail count and last failure time to rebuild the enable time, and starts the
     * countdown only if that time is still in the future.
     */
    private void detectEnableWhenEnter() {
        if (mUiStage != UiStage.Verify) {
            return;
        }

        SharedPreferences pre = this.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        int failedCount = pre == null ? 0 : pre.getInt("unlock_fail_count", 0);

        // Below the threshold there is no lockout at all, whatever the last failure time is.
        if (failedCount >= MAX_FAIL_COUNT) {
            Date lastFailDate = AppConfig.getLastUnlockFailDate(this);
            if (lastFailDate != null) {
                // Lockout length doubles per failure past the threshold: 5 failures give 2^0*30 =
                // 30 s, 6 give 60 s, 7 give 120 s.
                double nextThrottleSeconds = Math.pow(2, failedCount - MAX_FAIL_COUNT) * 30;
                Date enableTime = new Date((long) nextThrottleSeconds * 1000L + lastFailDate.getTime());
                Date now = new Date();
                // Integer division truncates, so a result up to a second past the enable time
                // still reads 0 and is not treated as expired.
                int remainingSeconds = (int) ((enableTime.getTime() - now.getTime()) / 1000);
                if (remainingSeconds < 0) {
                    return;
                }
                ThLogger.logNumber(remainingSeconds);
                mKeyboardEnableTime = enableTime;

                // Shows the forgot button during a lockout so the user has a way out besides
                // waiting.
                mForgotButton.setVisibility(View.VISIBLE);
                disableKeyboard();
            }
        }
    }

    /**
     * Greys out and disables the dial pad, then starts a one-second Timer that drives the
     * countdown until timerTick finds the enable time passed.
     */
    private void disableKeyboard() {
        // disable passcode input and start update latest message
        mDialPadView.setEnabled(false);
        mDialPadView.setAlpha(0.5f);

        // A new Timer replaces mTimer; the old reference, if any, is overwritten without cancel.
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the tick is posted to the UI
                // thread before it touches any view.
                runOnUiThread(() -> timerTick());
            }
        };
        // Zero delay makes the first countdown message appear at once instead of after a second.
        mTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Submits the current entry for the current stage. Empty input is ignored, Set and ConfirmSet
     * need at least PASSWORD_LENGTH characters, and every stage rejects non-digits before the
     * stage-specific step runs.
     */
    private void handleNext() {
        String text = mPinCodeEntry.getText().toString();
        gDebug.logDebug("handleNext code: " + text);

        if (TextUtils.isEmpty(text)) {
            return;
        }

        // The length rule is only enforced while choosing a PIN; in the verify stage a short entry
        // goes straight to the password check and counts as a failure.
        if (mUiStage == UiStage.Set || mUiStage == UiStage.ConfirmSet) {
            if (mPinCodeEntry.getText().length() < PASSWORD_LENGTH) {
                showErrorMessage(getString(R.string.lockpassword_passcode_too_short, PASSWORD_LENGTH));
                return;
            }
        }

        String validateErrorMsg = validatePassword(text);
        if (validateErrorMsg != null) {
            showErrorMessage(validateErrorMsg);
            return;
        }

        // A correct PIN clears both lockout keys first, so the next visit starts with a zero fail
        // count.
        if (mUiStage == UiStage.Verify) {
            boolean valid = PasswordUtils.checkPassword(this, text);
            if (valid) {
                SharedPreferences pre = this.getSharedPreferences("app_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pre == null ? null : pre.edit();
                boolean ok = editor != null;
                if (ok) {
                    editor.remove("unlock_fail_count");
                    editor.apply();
                }
                if (ok) {
                    // The failure date is removed only when the first editor could be obtained,
                    // matching the count removal above.
                    SharedPreferences pre2 = this.getSharedPreferences("app_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = pre2 == null ? null : pre2.edit();
                    if (editor2 != null) {
                        editor2.remove("last_unlock_fail_date");
                        editor2.apply();
                    }
                }

                // Verify ends the screen, while Modify continues into the Set stage to choose the
                // new PIN; a Setup type never reaches this stage.
                if (mType == LockActionType.Verify) {
                    // To check password
                    handleSuccess();
                } else if (mType == LockActionType.Modify) {
                    mUiStage = UiStage.Set;
                    stageChanged();
                }
            } else {
                mPinCodeEntry.setText(null);
                handleVerifyFailed();
            }
        } else if (mUiStage == UiStage.Set) {
            // The first entry is kept and the screen moves to confirmation; stageChanged clears
            // the field for the second entry.
            mPendingPinCode = text;
            mUiStage = UiStage.ConfirmSet;
            stageChanged();
        } else if (mUiStage == UiStage.ConfirmSet) {
            // A mismatch drops the pending PIN and returns to Set, so the user starts over with a
            // new first entry; the error stays visible because stageChanged does not clear it.
            if (mPendingPinCode.equals(text)) {
                handleSuccess();
            } else {
                showErrorMessage(getResources().getString(R.string.navigation_confirm_passcodes_dont_match));
                mPendingPinCode = "";
                mUiStage = UiStage.Set;
                stageChanged();
            }
        }
    }

    /**
     * Finishes the flow according to mType. Verify returns RESULT_OK, Modify saves the new PIN and
     * closes without setting a result, and Setup saves only when a safety email exists.
     */
    private void handleSuccess() {
        if (mType == LockActionType.Verify) {
            setResult(RESULT_OK);
            finish();
        } else if (mType == LockActionType.Setup) {
            SharedPreferences pre = this.getSharedPreferences("app_config", Context.MODE_PRIVATE);
            String email = pre == null ? null : pre.getString("save_safety_email", null);

            // Without a saved safety email the PIN is not saved here; SetSecurityActivity is
            // opened first and handleSetSecurityResult saves it on success.
            if (email != null) {
                new PasswordUtils(this).savePassword(this, mPendingPinCode);
                setResult(RESULT_OK);
                finish();
            } else {
                Intent setEmailIntent = new Intent(this, SetSecurityActivity.class);
                mSetEmailActivityResultLauncher.launch(setEmailIntent);
            }
        } else if (mType == LockActionType.Modify) {
            Analytics.getInstance().sendEvent("ACT_SuccessChangePassword", null);
            PasswordUtils passwordUtils = new PasswordUtils(this);
            passwordUtils.savePassword(this, mPendingPinCode);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Records one failed unlock and reacts to the new count. A message is shown below the
     * threshold; from the threshold on, the keyboard is locked for the doubling interval measured
     * from the failure just stored.
     */
    private void handleVerifyFailed() {
        PrefStore ps = AppConfig.configPrefs;
        String saved_email = ps.getString(this, "save_safety_email", null);
        // The forgot button appears after a failure only when a safety email is stored.
        if (saved_email != null) {
            mForgotButton.setVisibility(View.VISIBLE);
        }
        // The failure time is written only when the incremented count was stored, so the date
        // never runs ahead of the count.
        boolean ok = ps.putInt(this, ps.getInt(this, 0, "unlock_fail_count") + 1, "unlock_fail_count");
        if (ok) {
            ps.putLong(this, new Date().getTime(), "last_unlock_fail_date");
        }

        // fail handling logic
        int failedCount = ps.getInt(this, 0, "unlock_fail_count");
        if (failedCount < MAX_FAIL_COUNT) {
            showErrorMessage(getResources().getString(R.string.wrong_pin));
        } else {
            // countdown
            Date lastFailDate = AppConfig.getLastUnlockFailDate(this);
            if (lastFailDate != null) {
                // Same doubling as detectEnableWhenEnter: the fifth failure locks for 30 s, the
                // sixth for 60 s.
                double nextThrottleSeconds = Math.pow(2, failedCount - MAX_FAIL_COUNT) * 30;
                mKeyboardEnableTime = new Date((long) nextThrottleSeconds * 1000L + lastFailDate.getTime());
                ThLogger.logNumber(nextThrottleSeconds);
                disableKeyboard();
            }
        }
        // Clearing the entry fires the text watcher with zero characters, which dims the backspace
        // button again.
        mPinCodeEntry.setText(null);
    }

    /**
     * Configures the hidden entry field, attaches the watcher that auto-submits, rebuilds the
     * twelve dial pad cells with this theme, and wires the backspace button.
     */
    private void initDialPadView() {
        mPinCodeEntry.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mPinCodeEntry.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Runs after every change to the entry, including programmatic clears, so all auto-submit
        // decisions live here.
        mPinCodeEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int numChars = mPinCodeEntry.getText().toString().length();

                if (numChars > 0) {
                    mRemove.setAlpha(1F);
                } else {
                    mRemove.setAlpha(0.5F);
                }

                // While choosing a PIN, a partial entry shows the length hint in the secondary tip
                // colour, not as a red error.
                if (mUiStage == UiStage.Set && numChars > 0 && numChars < PASSWORD_LENGTH) {
                    showTipMessage(getString(R.string.lockpassword_passcode_too_short,
                            PASSWORD_LENGTH));
                }

                // Only a plain unlock checks automatically at four digits; Modify in its verify
                // stage waits for the OK cell.
                if (mType == PasscodeLockActivity.LockActionType.Verify
                        && mUiStage == PasscodeLockActivity.UiStage.Verify
                        && numChars == PASSWORD_LENGTH) {
                    unlockIfVerifyCorrect();
                }

                // Setup advances by itself at four digits in both Set and ConfirmSet; Modify's Set
                // stages need the OK cell.
                if (mType == PasscodeLockActivity.LockActionType.Setup
                        && (mUiStage == PasscodeLockActivity.UiStage.Set
                        || mUiStage == PasscodeLockActivity.UiStage.ConfirmSet)
                        && numChars == PASSWORD_LENGTH) {
                    handleNext();
                }
            }
        });

        mDialPadView = findViewById(R.id.dialpad);
        int dialPadTextColor = R.color.nativeAdTextColor;
        ThemeConfig dpTheme = new ThemeConfig(this);
        dpTheme.color = ContextCompat.getColor(this, dialPadTextColor);
        dpTheme.selectedColor = ContextCompat.getColor(this, dialPadTextColor);
        dpTheme.dialpadBackground = R.drawable.th_bg_dialpad_cell_primary_select;

        // Cell with code -1 gets no click or touch listener below, so it fills its grid slot but
        // does nothing.
        DialPadView.DialPadItem starCode = new DialPadView.DialPadItem();
        starCode.code = -1;

        // Enter cell shows an untinted icon and sends DIAL_PAD_CELL_CODE_OK when pressed.
        DialPadView.DialPadItem enterCode = new DialPadView.DialPadItem();
        enterCode.iconRes = R.drawable.ic_vector_done_circle;
        enterCode.tinted = false;
        enterCode.code = DIAL_PAD_CELL_CODE_OK;

        // Drop the existing cells, then build the ten digit cells plus the two extra ones
        ArrayList<DialPadCell> cells = mDialPadView.cells;
        // Old cells are removed from both the view and the list so running this again does not
        // stack a second keypad.
        if (cells != null && !cells.isEmpty()) {
            for (DialPadCell cell : cells) {
                mDialPadView.removeView(cell);
            }
            cells.clear();
        }
        Context context = mDialPadView.getContext();
        ArrayList<DialPadView.DialPadItem> items = new ArrayList<>(12);
        for (int i = 0; i < 10; i++) {
            DialPadView.DialPadItem digitItem = new DialPadView.DialPadItem();
            digitItem.title = DialPadView.NUMBERS[i];
            digitItem.subtitle = DialPadView.LETTERS[i];
            digitItem.code = DialPadView.NUMBER_CODES[i];
            items.add(digitItem);
        }
        // Inserting at 9 shifts the tenth digit item to position 10, and the enter item then lands
        // last at 11, giving the twelve-cell grid.
        items.add(9, starCode);
        items.add(11, enterCode);
        for (int i = 0; i < 12; i++) {
            DialPadCell cell = new DialPadCell(context);
            cell.setTheme(dpTheme);
            DialPadView.DialPadItem item = items.get(i);
            cell.setCode(item.code);
            int iconRes = item.iconRes;
            // Cells with an icon draw an ImageView instead of a title; the ImageView is created
            // only once per cell and only tinted white when the item asks for it.
            if (iconRes != 0) {
                boolean tinted = item.tinted;
                if (cell.iconView == null) {
                    cell.iconView = new ImageView(cell.getContext());
                    cell.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    if (tinted) {
                        cell.iconView.setColorFilter(ContextCompat.getColor(cell.getContext(),
                                xyz.fenvaria.messenger.shared.R.color.white));
                    }
                    cell.addView(cell.iconView);
                }
                cell.iconView.setImageResource(iconRes);
            } else {
                cell.setTitle(item.title);
            }
            if (dpTheme.showSubtitle) {
                cell.setSubtitle(item.subtitle);
            }
            // Only cells with a real code forward clicks and touches to the pad, which reports
            // them through the listener set below.
            if (item.code != -1) {
                cell.setOnClickListener(mDialPadView);
                cell.setOnTouchListener(mDialPadView);
            }
            cells.add(cell);
            mDialPadView.addView(cell);
        }
        mDialPadView.setOnDialPadListener(code -> handleDialCode(code));
        mDialPadView.setEnabled(true);

        // Remove button
        ImageButton deleteButton = (ImageButton) findViewById(R.id.btn_remove);
        if (deleteButton != null) {
            deleteButton.setOnClickListener((View view) -> handleBackspace(view));
            // Long press on backspace clears the whole entry in one step.
            deleteButton.setOnLongClickListener(v -> {
                mPinCodeEntry.setText(null);
                return true;
            });
        }
    }

    /**
     * Builds the screen for the current mType: picks the title and starting stage, configures the
     * title bar, binds the body views, hides the error and forgot views, then builds the dial pad,
     * applies the stage and loads the banner. Views are bound before initDialPadView and
     * stageChanged because both use them.
     */
    @SuppressLint("ResourceAsColor")
    private void initViews() {
        // Top bar
        String title = "";
        // Verify and Modify both start by checking the current PIN; only Setup starts directly in
        // Set.
        switch (mType) {
            case Verify:
                title = Settings.INSTANCE.getPrivateTitleName();
                mUiStage = UiStage.Verify;
                break;
            case Modify:
                title = getString(R.string.modify_password);
                mUiStage = UiStage.Verify;
                break;
            case Setup:
                title = getString(R.string.set_password);
                mUiStage = UiStage.Set;
                break;
            default:
                break;
        }

        titleBar = findViewById(R.id.toolbar);

        View topBarModeView = titleBar.findViewById(R.id.mode_view);
        TextView titleView = topBarModeView.findViewById(R.id.th_tv_title);
        // Configuration is reset, filled, then applied by update, so titles and handlers from an
        // earlier call are replaced.
        TitleBar.Configure topBarConfigure = titleBar.getConfigure();
        topBarConfigure.reset();
        topBarConfigure.setTitle(TitleBar.TitleMode.View, title);
        topBarConfigure.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackClick(v);
            }
        });
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.transparent);
        titleBar.elevation = 0f;
        topBarConfigure.update();

        // Body
        mHeaderText = findViewById(R.id.tv_header);
        mRemove = findViewById(R.id.btn_remove);
        mPinCodeEntry = findViewById(R.id.passwordEntry);
        mErrorText = findViewById(R.id.tv_error_tip);
        mForgotButton = findViewById(R.id.btn_forgot);
        mErrorText.setVisibility(View.INVISIBLE);
        mForgotButton.setVisibility(View.INVISIBLE);

        // bottom ads
        mBottomAdsPlaceHolder = findViewById(R.id.bottom_banner_pro_place_view);
        mBottomAdsContainer = findViewById(R.id.ads_bottom_card_container);
        mBottomAdsRootContainer = findViewById(R.id.view_ad_bottom_root_container);

        // Hides the error line; with a null message no shake runs.
        showErrorMessage(null);

        // Dim backspace until something is entered
        mRemove.setAlpha(REMOVE_BUTTON_ALPHA_UNENABLE);

        initDialPadView();
        stageChanged();

        loadBottomAds();
    }

    /**
     * Routes a dial pad code: the OK cell submits, any other code is appended as a digit after
     * clearing the visible error.
     */
    private void handleDialCode(int value) {
        gDebug.logDebug("onCodeDialed code %d" + value);
        if (value == PasscodeLockActivity.DIAL_PAD_CELL_CODE_OK) {
            handleNext();
        } else {
            showErrorMessage(null);
            EditText pinCodeEntry = mPinCodeEntry;
            // In the Set stage input stops at PASSWORD_LENGTH digits; in other stages digits keep
            // appending.
            if (pinCodeEntry.getText().length() < PASSWORD_LENGTH || mUiStage != PasscodeLockActivity.UiStage.Set) {
                String text = pinCodeEntry.getText().toString();
                pinCodeEntry.setText(text + value);
            }
        }
    }

    /**
     * Drops the last character; on an empty entry nothing happens.
     */
    private void handleBackspace(View view) {
        EditText pinCodeEntry = mPinCodeEntry;
        String content = pinCodeEntry.getText().toString();
        if (content.length() > 0) {
            pinCodeEntry.setText(content.substring(0, content.length() - 1));
        }
    }

    private void handleBackClick(View view) {
        finish();
    }

    /**
     * Result of email or security-question recovery. On success it clears the lockout state, stops
     * any countdown and restarts the screen as a fresh Setup in the Set stage so a new PIN can be
     * chosen.
     */
    private void handleVerifyEmailResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            SharedPreferences pre = this.getSharedPreferences("app_config",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pre == null ? null : pre.edit();
            boolean ok = editor != null;
            if (ok) {
                editor.remove("unlock_fail_count");
                editor.apply();
            }
            if (ok) {
                SharedPreferences pre2 = this.getSharedPreferences("app_config",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = pre2 == null ? null : pre2.edit();
                if (editor2 != null) {
                    editor2.remove("last_unlock_fail_date");
                    editor2.apply();
                }
            }
            // The countdown is stopped by hand here because timerTick would otherwise keep the pad
            // disabled until the old enable time.
            if (mTimer != null) {
                // reset countdown
                showErrorMessage(null);
                mDialPadView.setEnabled(true);
                mDialPadView.setAlpha(1f);
                mTimer.cancel();
                mTimer = null;
            }
            mType = LockActionType.Setup;
            mUiStage = UiStage.Set;
            initViews();
        }
    }

    /**
     * Called after SetSecurityActivity returns; only an OK result saves the pending PIN and closes
     * with RESULT_OK, any other result leaves the screen open.
     */
    private void handleSetSecurityResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Analytics.getInstance().sendEvent("ACT_SuccessSetPassword", null);
            PasswordUtils passwordUtils = new PasswordUtils(this);
            passwordUtils.savePassword(this, mPendingPinCode);
            mSetPasswordSuccess = true;
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Starts the screen without a type extra, so onCreate chooses Verify or Setup by whether a
     * password already exists.
     */
    private static void startForResult(FragmentActivity fragment,
                                       int requestCode) {
        Intent intent = new Intent(fragment, PasscodeLockActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Puts the Setup type and a true from flag as extras before starting the screen for a result.
     */
    private static void startSettingForResult(FragmentActivity fragment,
                                              int requestCode) {
        Intent intent = new Intent(fragment, PasscodeLockActivity.class);
        intent.putExtra(EXTRA_KEY_TYPE, LockActionType.Setup);
        intent.putExtra(EXTRA_KEY_FROM, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Creates the bottom banner for this placement; the callback swaps in the real ad or reports
     * that it failed to show.
     */
    private void loadAndShowBannerAdIfNeeded() {
        mBannerAdPresenter = AdsManager.getInstance()
                .createBannerAd(this, mBottomAdsContainer, "B_SetPrivatePassword", new AdsManager.BannerAdCallback() {
                    @Override
                    public void onAdShowed() {
                        // The root container becomes visible only once an ad is actually shown,
                        // and the placeholder is removed from the container.
                        mBottomAdsRootContainer.setVisibility(View.VISIBLE);
                        mBottomAdsContainer.removeView(mBottomAdsPlaceHolder);
                    }

                    @Override
                    public void onAdFailedToShow() {
                        AdsManager.getInstance().notifyAdResult(AdType.Banner, "B_SetPrivatePassword", "failed_to_show");
                    }
                });
    }

    /**
     * Reports the banner slot, then either hides the ad area for pro users with a should-not-show
     * result or loads the banner.
     */
    private void loadBottomAds() {
        AdsManager.getInstance().notifyAdEvent(AdType.Banner, "B_SetPrivatePassword");
        ProStatusManager proStatusManager = ProStatusManager.getInstance(this);
        if (proStatusManager.isProActive()) {
            mBottomAdsRootContainer.setVisibility(View.GONE);
            AdsManager.getInstance().notifyAdResult(AdType.Banner, "B_SetPrivatePassword", "should_not_show");
        } else {
            loadAndShowBannerAdIfNeeded();
        }
    }

    /**
     * Registers both result launchers; onCreate calls this while the activity is being created,
     * which is when the framework accepts registrations.
     */
    private void registerActivityLauncher() {
        mOpenVerifyEmailActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleVerifyEmailResult(result));

        mSetEmailActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleSetSecurityResult(result));
    }

    private void shake(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    /**
     * Public entry that opens the screen with the type chosen from whether a password is set.
     */
    public static void show(FragmentActivity fragment, int requestCode) {
        PasscodeLockActivity.startForResult(fragment, requestCode);
    }

    /**
     * Shows msg in the error colour, or hides the line for null. The shake is skipped for empty
     * text and while a countdown runs, so the per-second lockout text does not shake each tick.
     */
    private void showErrorMessage(String msg) {
        mErrorText.setTextColor(ContextCompat.getColor(this, R.color.tips_color_red));
        mErrorText.setText(msg);
        mErrorText.setVisibility(msg == null ? View.INVISIBLE : View.VISIBLE);
        if (msg != null && msg.length() > 0 && mTimer == null) {
            shake(mErrorText);
        }
    }

    /**
     * Public entry for opening the screen from settings with the Setup extras.
     */
    public static void showForSetting(FragmentActivity fragment, int requestCode) {
        PasscodeLockActivity.startSettingForResult(fragment, requestCode);
    }

    /**
     * Like showErrorMessage but in the secondary text colour and without the shake, for hints
     * rather than errors.
     */
    private void showTipMessage(String msg) {
        mErrorText.setTextColor(ContextCompat.getColor(this, R.color.th_text_secondary));
        mErrorText.setText(msg);
        mErrorText.setVisibility(msg == null ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Applies mUiStage to the header text and empties the entry so each stage starts blank. In the
     * Set stage a Verify type leaves the header unchanged.
     */
    private void stageChanged() {
        gDebug.logDebug("stageChanged:" + mUiStage.toString());
        switch (mUiStage) {
            case Verify:
                if (mType == LockActionType.Verify) {
                    mHeaderText.setText(R.string.lockpassword_verify_pin);
                } else {
                    mHeaderText.setText(R.string.lockpassword_verify_pin_to_modify);
                }
                break;
            case Set:
                if (mType == LockActionType.Setup) {
                    mHeaderText.setText(R.string.lockpassword_enter_pin_first_time);
                } else if (mType == LockActionType.Modify) {
                    mHeaderText.setText(R.string.lockpassword_enter_pin);
                }
                break;
            case ConfirmSet:
                mHeaderText.setText(R.string.lockpassword_confirm_pin);
                break;
            default:
                // mUiStage must be set before this runs; an unset or unknown stage ends here.
                throw new IllegalStateException("Unexpected value: " + mUiStage);
        }

        // Reset for the next stage
        mPinCodeEntry.setText(null);
    }

    /**
     * One countdown step on the UI thread: once the enable time has passed it hides the message,
     * re-enables the pad and cancels the timer; otherwise it shows the seconds left.
     */
    public final void timerTick() {
        gDebug.logDebug("timerTick");
        if (mKeyboardEnableTime == null) {
            return;
        }
        Date now = new Date();
        // For an enable time 30 s after a failure, a tick 10.4 s after that failure gives 19600 ms
        // / 1000 = 19.
        int remainingSeconds = (int) ((mKeyboardEnableTime.getTime() - now.getTime()) / 1000);
        if (remainingSeconds < 0) {
            showErrorMessage(null);
            mDialPadView.setEnabled(true);
            mDialPadView.setAlpha(1f);
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } else {
            // While this path runs mTimer is non-null, so the message updates without shaking.
            showErrorMessage(getResources().getString(R.string.lockpassword_too_many_failed_attempts, remainingSeconds));
        }
    }

    /**
     * Auto-check at four digits for plain unlock: a match clears both lockout keys in one edit and
     * finishes, a miss goes through the normal failure path.
     */
    private void unlockIfVerifyCorrect() {
        String text = mPinCodeEntry.getText().toString();
        if (PasswordUtils.checkPassword(this, text)) {
            getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                    .remove("unlock_fail_count").remove("last_unlock_fail_date").apply();
            handleSuccess();
        } else {
            handleVerifyFailed();
        }
    }

    /**
     * Returns an error message when the text holds any character outside '0' to '9', or null when
     * it is all digits; an empty string returns null.
     */
    private String validatePassword(String password) {
        boolean containXSS = true;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // The digit range check alone covers the other three bounds, so only a non-digit ends
            // the loop early.
            if (c <= 32 || c > 127 || c < '0' || c > '9') {
                containXSS = false;
                break;
            }
        }

        if (!containXSS) {
            return getString(R.string.lockpassword_passcode_contains_non_digits);
        }
        return null;
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Chooses the recovery path: security questions only when no email is stored but question data
     * exists, email verification otherwise. Both report back through handleVerifyEmailResult.
     */
    public void forgotOnClick(View view) {
        SharedPreferences ePre = this.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        String email = ePre == null ? null : ePre.getString("save_safety_email", null);
        SharedPreferences sqPre = this.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        String securityQuestionInfo = sqPre == null ? null : sqPre.getString("security_question_info", null);
        Intent verifyIntent;
        if (TextUtils.isEmpty(email) && !TextUtils.isEmpty(securityQuestionInfo)) {
            verifyIntent = new Intent(PasscodeLockActivity.this, VerifySecurityQuestionActivity.class);
        } else {
            verifyIntent = new Intent(PasscodeLockActivity.this, VerifyEmailActivity.class);
        }
        mOpenVerifyEmailActivityResultLauncher.launch(verifyIntent);
    }

    @Override
    public View getTopBar() {
        return titleBar;
    }

    /**
     * Reads the action type, builds the views, registers launchers and then restores any running
     * lockout. initViews must precede detectEnableWhenEnter, which uses the dial pad and forgot
     * button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode_lock);
        overridePendingTransition(0, 0);
        Analytics.getInstance().sendEvent("ACT_EnterVaultPage", null);

        Intent intent = getIntent();
        // Missing or unknown values fall back to Setup through LockActionType.valueOf.
        if (intent.hasExtra(EXTRA_KEY_TYPE)) {
            mType = LockActionType.valueOf(intent.getIntExtra(EXTRA_KEY_TYPE, LockActionType.Setup.getValue()));
        } else {
            // Without an explicit type, an existing password means unlock and none means first
            // setup.
            PasswordUtils passwordUtils = new PasswordUtils(this);
            mType = passwordUtils.doesPasswordExist() ? LockActionType.Verify : LockActionType.Setup;
        }
        if (mType == LockActionType.Verify) {
            mSetPasswordSuccess = true;
        }

        initViews();
        registerActivityLauncher();

        if (mType == LockActionType.Verify || mType == LockActionType.Modify) {
            // A lockout is restored for Verify and Modify, which both start in the verify stage.
            detectEnableWhenEnter();
        }
    }

    /**
     * Releases the banner before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (mBannerAdPresenter != null) {
            mBannerAdPresenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * Resumes the banner, if one was created, before the base class resumes.
     */
    @Override
    public void onResume() {
        if (mBannerAdPresenter != null) {
            mBannerAdPresenter.resume();
        }
        super.onResume();
    }

    /**
     * Reapplies the transparent status bar and white navigation bar each time the screen starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        int color = getColor(R.color.white);
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(window);
        com.blankj.utilcode.util.BarUtils.setNavBarColor(window, color);
    }

    /**
     * Paints the title bar with the new colour and forces white title and button colours, then
     * applies them through update.
     */
    @Override
    public void onUpdateTopBarBgColor(int color) {
        super.onUpdateTopBarBgColor(color);
        getWindowInsetHelper().restoreAppearance();
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
            TitleBar.Configure titleConfigure = titleBar.getConfigure();
            titleBar.titleTextColor = Color.WHITE;
            titleBar.buttonColor = Color.WHITE;
            titleConfigure.update();
        }
    }

    /**
     * Steps of the PIN flow; see mUiStage for how they follow one another.
     */
    public enum UiStage {
        Verify,
        Set,
        ConfirmSet
    }

    /**
     * Kind of request the screen serves, with stable integer values so it can travel as an int
     * intent extra.
     */
    public enum LockActionType {
        Setup(0),
        Verify(1),
        Modify(2);

        private final int mValue;
        LockActionType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Looks up a type by its integer value; any value not matching 0, 1 or 2 gives Setup.
         */
        public static PasscodeLockActivity.LockActionType valueOf(int value) {
            for (PasscodeLockActivity.LockActionType type : PasscodeLockActivity.LockActionType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return PasscodeLockActivity.LockActionType.Setup;
        }
    }
}
