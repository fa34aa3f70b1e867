/*
 * A single dial-pad key: a ViewGroup that centres an optional title or icon, places an optional
 * smaller subtitle under it, and sizes the text from its own measured height. onMeasure settles
 * the cell size and sets text sizes before measuring the children. onLayout then positions the
 * children from those measured sizes, so measurement must come before layout. The title and
 * subtitle views are created lazily by their setters with colours and typefaces from the theme, so
 * setTheme has to run before the first setTitle or setSubtitle call.
 */
package com.welvelix.common.ui.view.dialpad;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.theme.ThemeConfig;

public class DialPadCell extends ViewGroup {
	/**
	 * Value passed to DialPadView's listener on click; DialPadView.setEnabled leaves cells whose
	 * code is -1 non-clickable.
	 */
	public int code;
	public TextView titleView;
	/**
	 * Has no setter here. When non-null it is measured and centred like the title, and if both
	 * exist its bottom edge decides where the subtitle goes.
	 */
	public ImageView iconView;
	public TextView subtitleView;
	public ThemeConfig theme;

	public int getCode() {
		return code;
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		final int width = getMeasuredWidth();
		final int height = getMeasuredHeight();

		// Moves the title or icon up by half the subtitle height so the stacked pair sits near the
		// centre; for example, a 20 px subtitle moves them up 10 px.
		final int offset = subtitleView != null ? -(int) (subtitleView.getMeasuredHeight() / 2.0) : 0;
		int posX;
		int posY;

		// bottom edge of the title or icon, the subtitle is placed just below it
		int labelY = 0;
		if (titleView != null) {
			posX = (width - titleView.getMeasuredWidth()) / 2;
			labelY = posY = (height - titleView.getMeasuredHeight()) / 2 + offset;
			labelY += titleView.getMeasuredHeight();

			titleView.layout(posX, posY, posX + titleView.getMeasuredWidth(),
					posY + titleView.getMeasuredHeight());
		}

		if (iconView != null) {
			posX = (width - iconView.getMeasuredWidth()) / 2;
			posY = (height - iconView.getMeasuredHeight()) / 2 + offset;
			labelY = posY + iconView.getMeasuredHeight();

			iconView.layout(posX, posY, posX + iconView.getMeasuredWidth(),
					posY + iconView.getMeasuredHeight());
		}

		if (subtitleView != null) {
			// The subtitle overlaps the label by 30% of its own height. Trace: a cell 100 high
			// with a 50 px title and a 20 px subtitle gives offset -10, title top 15, labelY 65,
			// subOffset 6 and subtitle top 59.
			int subOffset = (int) (subtitleView.getMeasuredHeight() * 0.3);
			posX = (width - subtitleView.getMeasuredWidth()) / 2;
			posY = labelY - subOffset;

			subtitleView.layout(posX, posY, posX + subtitleView.getMeasuredWidth(),
					posY + subtitleView.getMeasuredHeight());
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int desiredWidth = getSuggestedMinimumWidth();
		final int desiredHeight = getSuggestedMinimumHeight();

		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int usedWidth;
		switch (widthMode) {
			case MeasureSpec.AT_MOST:
				// Takes the larger of the offered limit and the suggested minimum, so the cell can
				// report more than the AT_MOST size.
				usedWidth = Math.max(widthSize, desiredWidth);
				break;

			case MeasureSpec.EXACTLY:
				usedWidth = widthSize;
				break;

			case MeasureSpec.UNSPECIFIED:
			default:
				usedWidth = desiredWidth;
				break;
		}

		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int usedHeight;
		switch (heightMode) {
			case MeasureSpec.AT_MOST:
				usedHeight = Math.max(heightSize, desiredHeight);
				break;

			case MeasureSpec.EXACTLY:
				usedHeight = heightSize;
				break;

			case MeasureSpec.UNSPECIFIED:
			default:
				usedHeight = desiredHeight;
				break;
		}

		if (titleView != null) {
			// Title text is half the cell height in pixels, so a 120 px cell gets 60 px text. It
			// is measured unconstrained so its natural size drives the centring in onLayout.
			titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (int) (usedHeight * 0.5f));
			titleView.measure(
					MeasureSpec.UNSPECIFIED,
					MeasureSpec.UNSPECIFIED
			);
		}

		if (iconView != null) {
			// The icon is forced to exactly half the cell width and half its height.
			iconView.measure(
					MeasureSpec.makeMeasureSpec((int) (usedWidth * 0.5f), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec((int) (usedHeight * 0.5f), MeasureSpec.EXACTLY)
			);
		}

		if (subtitleView != null) {
			// Subtitle text is 15% of the height, 18 px for a 120 px cell.
			subtitleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (int) (usedHeight * 0.15f));
			subtitleView.measure(
					MeasureSpec.UNSPECIFIED,
					MeasureSpec.UNSPECIFIED
			);
		}

		setMeasuredDimension(usedWidth, usedHeight);
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setSubtitle(String text) {
		if (subtitleView == null) {
			subtitleView = new TextView(getContext());
			subtitleView.setTextColor(theme.selectedColor);
			Typeface typeface = Typeface.create(theme.regularTypeface, Typeface.NORMAL);
			subtitleView.setTypeface(typeface);
			subtitleView.setGravity(Gravity.CENTER);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			subtitleView.setLayoutParams(params);

			addView(subtitleView);
		}

		subtitleView.setText(text);
	}

	public void setTheme(ThemeConfig theme) {
		this.theme = theme;
		setBackgroundResource(theme.dialpadBackground);
	}

	public void setTitle(String text) {
		if (titleView == null) {
			titleView = new TextView(getContext());
			titleView.setTextColor(theme.color);
			Typeface typeface = Typeface.create(theme.mediumTypeface, Typeface.NORMAL);
			titleView.setTypeface(typeface);
			titleView.setGravity(Gravity.CENTER);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titleView.setLayoutParams(params);

			addView(titleView);
		}

		titleView.setText(text);
	}

	public DialPadCell(Context context) {
		super(context);
	}
}
