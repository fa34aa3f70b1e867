/*
 * Shows a tappable row holding the chosen security question; a tap drops down a popup list of six
 * fixed questions to pick from. The constructor fills the list with codes 1 to 6 and inflates the
 * row, and each tap toggles the popup, which is rebuilt on every opening with the width last
 * reported by onSizeChanged. Picking an item updates the row text, the stored code and the
 * selected index, which getSelectedSecurityQuestionInfo later reads, and setDefaultQuestionCode
 * sets the same state from a code.
 */
package xyz.fenvaria.messenger.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;


import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.QuestionsAdapter;
import xyz.fenvaria.messenger.model.SecurityQuestionInfo;

public class SecurityQuestionView extends RelativeLayout {

    private PopupWindow mPopupWindow;
    private TextView mTextView;
    /**
     * Index into mQuestions; a value equal to mQuestions.size() means no entry is selected.
     */
    private int mSelectedPosition;
    /**
     * Question code kept beside the index and used when the index is out of range.
     */
    private int mCode;
    /**
     * Latest measured width, copied to the popup each time it is built; it stays 0 until the first
     * layout.
     */
    private int width;


    private final List<SecurityQuestionInfo> mQuestions = new ArrayList<>();

    public SecurityQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Placeholder that reports not showing until showDropdownMenu replaces it with a built
        // popup.
        this.mPopupWindow = new PopupWindow();

        mQuestions.add(new SecurityQuestionInfo(getSecurityQuestionByCode(context, 1), 1));
        mQuestions.add(new SecurityQuestionInfo(getSecurityQuestionByCode(context, 2), 2));
        mQuestions.add(new SecurityQuestionInfo(getSecurityQuestionByCode(context, 3), 3));
        mQuestions.add(new SecurityQuestionInfo(getSecurityQuestionByCode(context, 4), 4));
        mQuestions.add(new SecurityQuestionInfo(getSecurityQuestionByCode(context, 5), 5));
        mQuestions.add(new SecurityQuestionInfo(getSecurityQuestionByCode(context, 6), 6));
        // Starts one past the last index, meaning nothing is selected yet.
        mSelectedPosition = mQuestions.size();

        init(context);
    }

    // Static entry points used by the click and dismiss listeners
    public static void dispatchToggleDropdown(SecurityQuestionView questionView, Context context, View view) {
        questionView.toggleDropdown(context, view);
    }

    public static void onPopupDismissed() {
        handlePopupDismissed();
    }

    /**
     * Maps codes 1 to 6 to their string resources; any other code leaves the empty default.
     */
    public static String getSecurityQuestionByCode(Context context, int code) {
        String securityQuestion = "";
        switch (code) {
            case 1:
                securityQuestion = context.getString(R.string.security_question_1);
                break;
            case 2:
                securityQuestion = context.getString(R.string.security_question_2);
                break;
            case 3:
                securityQuestion = context.getString(R.string.security_question_3);
                break;
            case 4:
                securityQuestion = context.getString(R.string.security_question_4);
                break;
            case 5:
                securityQuestion = context.getString(R.string.security_question_5);
                break;
            case 6:
                securityQuestion = context.getString(R.string.security_question_6);
                break;
        }
        return securityQuestion;
    }


    private void init(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_custom_security_question, this, true);
        mTextView = view.findViewById(R.id.textView);
        // The listener keeps the construction Context so each toggle can rebuild the popup with
        // it.
        setOnClickListener(v -> dispatchToggleDropdown(this, context, v));
    }

    private void initAdapter(Context context, View view) {
        final QuestionsAdapter adapter = new QuestionsAdapter(context, mQuestions);
        // The adapter receives the current index, which may be the out-of-range value meaning
        // none.
        adapter.setSelectPosition(mSelectedPosition);
        ListView listView = view.findViewById(R.id.questionListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            SecurityQuestionInfo bean = mQuestions.get(position);
            if (bean != null) {
                mTextView.setText(bean.getQuestionText());
                mCode = bean.getCode();
                mSelectedPosition = position;
            }
            // The popup closes on every item click, even when the entry is null.
            mPopupWindow.dismiss();
        });
    }


    private void initPopupWindow(final Context context) {
        // A new window and content view are made on each opening, so the selection lives only in
        // this view's fields.
        mPopupWindow = new PopupWindow(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_security_qusetion, null);
        mPopupWindow.setContentView(contentView);

        mPopupWindow.setOutsideTouchable(true);
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(getResources().getColor(R.color.white));
        bgDrawable.setCornerRadius(12);
        // 255 * 0.25 casts to 63, a quarter-opaque white background.
        bgDrawable.setAlpha((int) (255 * 0.25f));
        mPopupWindow.setBackgroundDrawable(bgDrawable);
        mPopupWindow.setElevation(32);
        mPopupWindow.setWidth(width);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOnDismissListener(new PopupDismissListener());
        initAdapter(context, contentView);
    }

    private void toggleDropdown(Context context, View view) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            showDropdownMenu(context);
        }
    }

    private static void handlePopupDismissed() {
    }

    private void showDropdownMenu(Context context) {
        initPopupWindow(context);
        final int valueInDp = (int) (8 * getResources().getDisplayMetrics().density);
        // 8 dp in pixels; at density 2.0 the popup sits 16 px below this view.
        mPopupWindow.showAsDropDown(this, 0, valueInDp);
    }
    public SecurityQuestionInfo getSelectedSecurityQuestionInfo() {
        // With an out-of-range index, returns an info built only from mCode, so a code that
        // matched no entry still comes back.
        return mSelectedPosition < mQuestions.size() ? mQuestions.get(mSelectedPosition) : new SecurityQuestionInfo(mCode);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
    }

    public void setDefaultQuestionCode(int code) {
        mCode = code;
        mSelectedPosition = mQuestions.size();
        // An unknown code leaves mSelectedPosition out of range while mCode still takes the new value
        // and the text goes empty.
        for (int i = 0; i < mQuestions.size(); i++) {
            if (mQuestions.get(i).getCode() == mCode) {
                mSelectedPosition = i;
                break;
            }
        }
        if (mTextView != null) {
            // The text comes from mCode rather than a list entry, so it always matches the stored
            // code.
            final String questionByCode = getSecurityQuestionByCode(getContext(), mCode);
            mTextView.setText(questionByCode);
        }
    }
}
