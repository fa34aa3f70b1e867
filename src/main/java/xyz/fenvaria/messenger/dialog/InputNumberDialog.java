/*
 * Shows one text-input dialog that serves five purposes selected by InputType: adding a private
 * number, adding a blacklisted number, adding a keyword, renaming, and customizing a notification
 * text. getInstance stores the type in the arguments. onCreateView reads the type back into
 * mInputType before initView sets the title, hint, input type and starting text. On OK, the two
 * number types are validated and normalized, a matching conversation is blocked, and the cleaned
 * number goes to the listener; the other types pass the raw text after a check that it is not
 * empty. Show, cancel and apply analytics are logged only for the two number types, and the text
 * path logs one success event.
 */
package xyz.fenvaria.messenger.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.Locale;

import analytics.Analytics;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils;
import xyz.fenvaria.messenger.utils.ToastUtils;

public class InputNumberDialog extends ThinkDialogFragment implements View.OnClickListener {
    /**
     * Stays null until initView runs; onClick checks it before reading any text.
     */
    private EditText input;
    private OnAddPrivateNumberListener listener;
    /**
     * The type is kept in the arguments bundle and read into this field when the view is
     * created, so each instance keeps its own type across recreation.
     */
    private InputType mInputType;

    /**
     * A null type is stored as-is and later takes the keyword branch in initView.
     */
    public static InputNumberDialog getInstance(InputType type) {
        // The bundle carries the type so it is restored when the fragment is recreated.
        Bundle args = new Bundle();
        args.putSerializable("input_type", type);
        InputNumberDialog fragment = new InputNumberDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        this.input = view.findViewById(R.id.et_input);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // Private and Blacklist_Contact keep the layout's own input type and change only the
        // title. Rename and Customize switch to plain text and prefill the saved value.
        if (mInputType == InputType.Private) {
            tvTitle.setText(getString(R.string.text_add_private_contact));
        } else if (mInputType == InputType.Blacklist_Contact) {
            tvTitle.setText(getString(R.string.tv_input_number));
        } else if (mInputType == InputType.Rename) {
            this.input.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
            this.input.setText(Settings.INSTANCE.getPrivateTitleName());
            tvTitle.setText(getString(R.string.rename));
        } else if (mInputType == InputType.Customize) {
            this.input.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
            this.input.setText(Settings.INSTANCE.getPrivateCustomiseNotification());
            tvTitle.setText(getString(R.string.customize));
        } else {
            tvTitle.setText(getString(R.string.keywords));
            this.input.setHint(getString(R.string.hint_keywords));
            this.input.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Sets the one listener and replaces any earlier one. It receives the entered value for all
     * five types, not only private numbers.
     */
    public void addListener(OnAddPrivateNumberListener listener) {
        this.listener = listener;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            // Dismisses first and then logs; only the two number types have a cancel event.
            dismissAllowingStateLoss();
            if (mInputType == InputType.Private) {
                Analytics.getInstance().logEvent("CLK_CancelEnterNumber_PrivateMessage", null);
            } else if (mInputType == InputType.Blacklist_Contact) {
                Analytics.getInstance().logEvent("CLK_CancelEnterNumber_Blacklist", null);
            }
        } else if (id == R.id.tv_ok) {
            // With no listener or no input, nothing is checked or delivered and the dialog stays
            // open, but the apply analytics below still run.
            if (listener != null && input != null) {
                DataSource dataSource = DataSource.INSTANCE;
                if (mInputType == InputType.Private || mInputType == InputType.Blacklist_Contact) {
                    if (input.getText().toString().isEmpty()) {
                        ToastUtils.makeToast(view.getContext(), view.getContext().getString(R.string.enter_number));
                        return;
                    }
                    // The formatted value is used only for validation, and the delivered value is
                    // cleaned from the raw text instead. formatNumber returns null for input it
                    // cannot format, and that case clears the field.
                    String formattedNumber = PhoneNumberUtils.formatNumber(input.getText().toString(), Locale.getDefault().getCountry());
                    if (formattedNumber == null) {
                        input.setText("");
                        ToastUtils.makeToast(view.getContext(), view.getContext().getString(R.string.invalid_number));
                        return;
                    }
                    if (formattedNumber.isEmpty()) {
                        ToastUtils.makeToast(view.getContext(), view.getContext().getString(R.string.enter_number));
                        return;
                    }
                    // Separators are stripped before isGlobalPhoneNumber, so spaces, dashes and
                    // parentheses added by formatting do not cause a rejection.
                    if (!PhoneNumberUtils.isGlobalPhoneNumber(PhoneNumberUtils.stripSeparators(formattedNumber))) {
                        this.input.setText("");
                        ToastUtils.makeToast(view.getContext(), view.getContext().getString(R.string.invalid_number));
                        return;
                    }
                    // clearFormatting works on the raw input rather than on formattedNumber, and
                    // an empty result is rejected in the same way as empty input.
                    String result = PhoneNumbersUtils.INSTANCE.clearFormatting(input.getText().toString());
                    if (result.isEmpty()) {
                        ToastUtils.makeToast(view.getContext(), view.getContext().getString(R.string.enter_number));
                        return;
                    }
                    // When a conversation already exists for this number, it is blocked before the
                    // listener runs, for both number types.
                    Long conversationId = dataSource.findConversationId(view.getContext(), result);
                    if (conversationId != null) {
                        dataSource.blockConversation(view.getContext(), conversationId);
                    }
                    listener.addOnAddPrivate(result);
                } else {
                    // The text types only reject empty input; the raw string, including any
                    // spaces, is passed on unchanged.
                    if (input.getText().toString().isEmpty()) {
                        ToastUtils.makeToast(view.getContext(), view.getContext().getString(R.string.input_not_empty));
                        return;
                    }
                    listener.addOnAddPrivate(input.getText().toString());
                    Analytics.getInstance().logEvent("ACT_SuccessAddKeyword", null);
                }
                // Reached only after a successful hand-off. Every failed check above returns
                // early, showing a toast and keeping the dialog open.
                dismissAllowingStateLoss();
            }
            // Logged after a successful submit, and also when the listener or input is null. The
            // early validation returns skip this logging.
            if (mInputType == InputType.Private) {
                Analytics.getInstance().logEvent("CLK_ApplyEnterNumber_PrivateMessages", null);
            } else if (mInputType == InputType.Blacklist_Contact) {
                Analytics.getInstance().logEvent("CLK_ApplyEnterNumber_Blacklist", null);
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Bundle args = getArguments();
        // The type must be read before initView, which branches on it. A missing bundle leaves it
        // null, and that gives the keyword layout.
        mInputType = args != null ? (InputType) args.getSerializable("input_type") : null;
        View view = inflater.inflate(R.layout.dialog_private_input_number, container, false);
        initView(view);
        if (mInputType == InputType.Private) {
            Analytics.getInstance().logEvent("ACT_ShowEnterNumberDialog_PrivateMessage", null);
        } else if (mInputType == InputType.Blacklist_Contact) {
            Analytics.getInstance().logEvent("ACT_ShowEnterNumberDialog_Blacklist", null);
        }
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // A null dialog or window skips sizing. For a 1080-pixel-wide screen the width becomes 918
        // pixels, and the height wraps the content.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            // Dialog takes 85% of the screen width
            window.setLayout(
                    (int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.85F),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * Constants are serialized by name in the arguments bundle, so renaming one stops a saved
     * instance from restoring its type.
     */
    public enum InputType {
        Private,
        Blacklist_Contact,
        Blacklist_Keyword,
        Rename,
        Customize,
    }

    /**
     * Called with the validated number or the entered text, depending on the type.
     */
    public interface OnAddPrivateNumberListener {
        void addOnAddPrivate(String name);
    }
}
