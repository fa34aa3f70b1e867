/*
 * Styles and handles a link inside a progress dialog's text. A click forwards to the fragment's
 * listener as a secondary click, and drawing tints the link with the theme's secondary color.
 */
package com.welvelix.common.ui.dialog;

import android.content.Context;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import compat.ColorCompat;
import theme.ThemeUtils;

import xyz.fenvaria.messenger.R;

public final class ClickableLinkSpan extends ClickableSpan {
    public final ProgressDialogFragment fragment;
    public final SpannableString spannableText;

    public ClickableLinkSpan(ProgressDialogFragment progressDialogFragment, SpannableString spannableString) {
        this.fragment = progressDialogFragment;
        this.spannableText = spannableString;
    }

    @Override
    public void onClick(View view) {
        ProgressDialogFragment progressDialogFragment = this.fragment;
        if (progressDialogFragment.listener != null) {
            progressDialogFragment.listener.onSecondaryClick();
        }
        // Moves the selection to a caret at offset 0, dropping any range selection over the
        // clicked link.
        Selection.setSelection(this.spannableText, 0);
    }

    @Override // android.text.style.ClickableSpan
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // With no context, as when the fragment is detached, the link keeps the default color set
        // by super.
        Context context = this.fragment.getContext();
        if (context != null) {
            textPaint.setColor(ColorCompat.getColor(context, ThemeUtils.getColorResIdFromAttr(R.attr.colorThSecondary, R.color.th_clickable_span, context)));
        }
    }
}
