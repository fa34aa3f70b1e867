/*
 * Shows progress in a dialog: a circular bar, a message, a percentage and "progress/max" text, or
 * in result mode a success, warning or failure icon with a Done button. Its settings travel in
 * Parameter, read from the "parameter" argument on first creation and restored with the listener
 * id, result flag and state after recreation. On recreation, a host activity implementing
 * ProgressHost either supplies the listener again by id or reports that the task is over, and then
 * the dialog dismisses itself. Cancel and dismiss events are forwarded to the ProgressListener.
 */
package com.welvelix.common.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import compat.ColorCompat;
import theme.ThemeUtils;

import com.welvelix.common.ui.ProgressState;
import com.welvelix.common.ui.view.CircularProgressBar;

import xyz.fenvaria.messenger.R;

public class ProgressDialogFragment extends ThinkDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public Parameter parameter;
    public CircularProgressBar progressBar;
    public TextView messageView, percentageView, progressValueView, subMessageView, linkButton;
    public Button cancelButton, doneButton, secondButton;
    public ViewGroup extraView;
    public boolean isResultView;
    public FrameLayout topExtendArea, bottomExtendArea;
    public ImageView resultImage;
    public AlertDialog attachedDialog;
    /**
     * Decides the result icon when isResultView is true; SUCCESS unless restored otherwise.
     */
    public ProgressState state = ProgressState.SUCCESS;

    public String listenerId;
    /**
     * The listener itself is not saved. After recreation only listenerId survives, and the host
     * maps it back to a listener.
     */
    public ProgressListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        SystemClock.elapsedRealtime();

        // On first creation only the arguments are read. On recreation only the saved bundle is
        // read, and the arguments are ignored.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                parameter = getArguments().getParcelable("parameter");
            }
        } else {
            parameter = savedInstanceState.getParcelable("parameter");
            listenerId = savedInstanceState.getString("listener_id");
            isResultView = savedInstanceState.getBoolean("is_result_view");
            state = ProgressState.valueOf(savedInstanceState.getInt("dialog_state"));
        }

        // With no parameter given, the defaults apply: no title, not cancelable, and a spinner
        // because max is 0.
        if (parameter == null) {
            parameter = new Parameter();
        }

        // autoIndeterminate is a final true, so indeterminate is always recomputed here and any
        // parceled value is overwritten. max 0 or 1 shows a spinner; max 10 shows a determinate
        // bar.
        if (parameter.autoIndeterminate) {
            parameter.indeterminate = parameter.max <= 1;
        }

        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.th_dialog_progress, null);
        messageView = view.findViewById(text.messenger.sms.messaging.mms.R.id.tv_message);
        progressBar = view.findViewById(R.id.cpb_line);
        percentageView = view.findViewById(R.id.tv_percentage);
        progressValueView = view.findViewById(R.id.tv_progress_value);
        subMessageView = view.findViewById(R.id.tv_sub_message);
        cancelButton = view.findViewById(R.id.btn_cancel);
        doneButton = view.findViewById(R.id.btn_done);
        secondButton = view.findViewById(R.id.btn_second_button);
        extraView = view.findViewById(R.id.rl_extra_view);

        // COLOR_NOT_SET (-1) keeps the layout's own progress color.
        if (parameter.progressColor != Parameter.COLOR_NOT_SET) {
            progressBar.setProgressColor(parameter.progressColor);
        }

        topExtendArea = view.findViewById(R.id.v_extend_area_top);
        bottomExtendArea = view.findViewById(R.id.v_extend_area_bottom);
        resultImage = view.findViewById(R.id.iv_result);
        linkButton = view.findViewById(R.id.tv_link_button);

        view.setKeepScreenOn(parameter.keepScreenOn);

        // Cancel rules: not cancelable hides the button and ignores back. Button shows the button
        // and ignores back and outside taps. BackKey allows back without a button.
        // ButtonAndBackKey allows both.
        if (!parameter.cancelable) {
            setCancelable(false);
            cancelButton.setVisibility(View.GONE);
        } else if (parameter.cancelMode == CancelMode.Button) {
            setCancelable(false);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            setCancelable(true);
            if (parameter.cancelMode == CancelMode.BackKey) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(parameter.linkText)) {
            linkButton.setMovementMethod(LinkMovementMethod.getInstance());
            linkButton.setClickable(true);

            // One span covers the whole link text, so a tap anywhere on it goes to
            // ClickableLinkSpan.
            final SpannableString spannableString = new SpannableString(parameter.linkText);
            ClickableLinkSpan clickableSpan = new ClickableLinkSpan(this, spannableString);
            spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            linkButton.setText(spannableString);

            Context context = getContext();
            if(context != null) {
                // A transparent highlight removes the colored flash on tapping the link.
                linkButton.setHighlightColor(ColorCompat.getColor(context, text.messenger.sms.messaging.mms.R.color.transparent));
            }
        }

        resultImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(parameter.indeterminate);
        if (!parameter.indeterminate) {
            // The bar runs 0 to 100, so progress is scaled to a percentage: progress 30 of max 120
            // gives 30*100/120 = 25. The max > 0 guard avoids dividing by zero, and the product is
            // computed in long before the cast.
            progressBar.setMax(100);

            if (parameter.max > 0) {
                progressBar.setProgress((int) (parameter.progress * 100 / parameter.max));
            }
        }

        percentageView.setVisibility(parameter.indeterminate ? View.GONE : View.VISIBLE);
        progressValueView.setVisibility(parameter.indeterminate ? View.GONE : View.VISIBLE);

        if (parameter.hideProgressValue) {
            progressValueView.setVisibility(View.GONE);
        }

        subMessageView.setVisibility(View.GONE);

        cancelButton.setOnClickListener(v -> cancel());

        doneButton.setVisibility(View.GONE);
        doneButton.setOnClickListener(v -> dismiss());

        // Repeats the derivation from the start of the method and also brings the bar and the
        // percentage view in line with it.
        if (parameter.autoIndeterminate) {
            parameter.indeterminate = parameter.max <= 1;
            progressBar.setIndeterminate(parameter.indeterminate);
            percentageView.setVisibility(parameter.indeterminate ? View.GONE : View.VISIBLE);
        }

        if (!parameter.indeterminate && parameter.max > 0) {
            // Example: progress 30, max 120 shows "25" through the percentage string and "30/120"
            // in the value view.
            int percentage = (int) (parameter.progress * 100 / parameter.max);
            percentageView.setText(getString(R.string.th_percentage_text, percentage));
            progressBar.setProgress(percentage);
            progressValueView.setText(parameter.progress + "/" + parameter.max);
        }

        messageView.setText(parameter.title);

        // Result mode, from a flag set before creation or restored from saved state, replaces
        // every progress control with the icon and the Done button.
        if (isResultView) {
            messageView.setText(parameter.title);
            doneButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            percentageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressValueView.setVisibility(View.GONE);
            subMessageView.setVisibility(View.GONE);
            linkButton.setVisibility(View.GONE);
            resultImage.setVisibility(View.VISIBLE);
            secondButton.setVisibility(View.GONE);

            int iconId;
            boolean shouldChangeIconColor = true;
            // FAILED and WARNING keep their drawable colors; SUCCESS and any other state get a
            // tint from the theme's colorPrimary, falling back to th_primary. A resolved id of 0
            // means no tint.
            switch (state) {
                case FAILED:
                    iconId = R.drawable.th_ic_vector_failed;
                    shouldChangeIconColor = false;
                    break;
                case WARNING:
                    iconId = R.drawable.th_ic_vector_warning;
                    shouldChangeIconColor = false;
                    break;
                case SUCCESS:
                default:
                    iconId = R.drawable.th_ic_vector_success;
            }
            resultImage.setImageResource(iconId);
            if (shouldChangeIconColor && getContext() != null) {
                int primaryColorId = ThemeUtils.getColorResIdFromAttr(androidx.appcompat.R.attr.colorPrimary, R.color.th_primary, getContext());
                if (primaryColorId != 0) {
                    resultImage.setColorFilter(ColorCompat.getColor(getContext(), primaryColorId));
                }
            }
            // In result mode back and outside taps may close the dialog, whatever the cancel mode
            // was.
            setCancelable(true);
        }

        // Reattach the listener after the dialog is recreated, or close it if its task is over
        if (savedInstanceState != null && getActivity() instanceof ProgressHost) {
            ProgressHost progressHost = (ProgressHost) getActivity();
            if (parameter.tag != null && !progressHost.isTaskPerforming(parameter.tag)) {
                // Dismissal is posted so it runs after onCreateDialog has returned a dialog.
                new Handler().post(() -> dismiss());
            } else {
                // A null tag skips the task check, and the listener is looked up by its saved id.
                if (listenerId != null) {
                    listener = progressHost.getProgressDialogListener(listenerId);
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // A cancel in result mode reports onResultDismissed and otherwise onCancelled; the dialog
        // then dismisses too, so onDismiss also calls onDismissed.
        if (isResultView) {
            if (listener != null) {
                listener.onResultDismissed();
            }
        } else {
            if (listener != null) {
                listener.onCancelled();
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The attached dialog is closed along with this one so it does not stay on screen alone.
        if (attachedDialog != null && attachedDialog.isShowing()) {
            attachedDialog.dismiss();
        }

        if (listener != null) {
            listener.onDismissed();
        }
        super.onDismiss(dialog);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys match those read in onCreateDialog; the state is stored as its int value and
        // restored through ProgressState.valueOf.
        outState.putParcelable("parameter", parameter);
        outState.putString("listener_id", listenerId);
        outState.putBoolean("is_result_view", isResultView);
        outState.putInt("dialog_state", state.getValue());
        super.onSaveInstanceState(outState);
    }

    public enum CancelMode {
        Button,
        BackKey,
        ButtonAndBackKey,
    }

    public static class Parameter implements Parcelable {
        static final int COLOR_NOT_SET = -1;

        public String tag;
        public String title;
        public String extraText;
        public long progress = 0;
        public long max = 0;
        public boolean cancelable = false;
        /**
         * Used only when cancelable is true; see the rules in onCreateDialog.
         */
        public CancelMode cancelMode = CancelMode.Button;
        public boolean indeterminate = true;
        /**
         * Final and not parceled, so the progress mode always follows max.
         */
        public final boolean autoIndeterminate = true;
        public boolean hideProgressValue = false;
        public String linkText;
        public boolean keepScreenOn = false;
        public long autoDismissDelay = 1500;
        public int progressColor = COLOR_NOT_SET;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tag);
            dest.writeString(title);
            dest.writeLong(progress);
            dest.writeLong(max);
            dest.writeByte(cancelable ? (byte) 1 : (byte) 0);
            dest.writeInt(cancelMode.ordinal());
            dest.writeByte(indeterminate ? (byte) 1 : (byte) 0);
            dest.writeByte(hideProgressValue ? (byte) 1 : (byte) 0);
            dest.writeString(linkText);
            dest.writeString(extraText);
            dest.writeByte(this.keepScreenOn ? (byte) 1 : (byte) 0);
            dest.writeLong(this.autoDismissDelay);
            dest.writeInt(progressColor);
        }

        public Parameter() {
        }

        public Parameter(Parcel in) {
            tag = in.readString();
            title = in.readString();
            progress = in.readLong();
            max = in.readLong();
            cancelable = in.readByte() != 0;
            // The stored ordinal indexes values(); a value outside the enum's range throws
            // ArrayIndexOutOfBoundsException.
            cancelMode = CancelMode.values()[in.readInt()];
            indeterminate = in.readByte() != 0;
            hideProgressValue = in.readByte() != 0;
            linkText = in.readString();
            extraText = in.readString();
            this.keepScreenOn = in.readByte() != 0;
            this.autoDismissDelay = in.readLong();
            this.progressColor = in.readInt();
        }

        public static final Creator<Parameter> CREATOR = new ParameterCreator();
    }

    /**
     * Implemented by the host activity and consulted only when the dialog is recreated from saved
     * state.
     */
    public interface ProgressHost {
        boolean isTaskPerforming(String tag);

        ProgressListener getProgressDialogListener(String listenerId);
    }

    /**
     * Every callback defaults to doing nothing, so a listener overrides only the events it needs.
     */
    public interface ProgressListener {
        default void onDismissed() {
        }

        default void onCancelled() {
        }

        default void onSecondaryClick() {
        }

        default void onResultDismissed() {
        }
    }

    protected void cancel() {
        // requireDialog throws IllegalStateException if no dialog exists. Cancelling runs onCancel
        // and then onDismiss.
        requireDialog().cancel();
    }
}
