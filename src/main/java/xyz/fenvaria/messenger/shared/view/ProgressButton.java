/*
 * A text view that paints a rounded download button itself and moves through four integer states:
 * normal, downloading, paused and finished. setProgress sets a target and starts a ValueAnimator;
 * each frame moves mProgress toward that target and rewrites the text as a percentage. When the
 * animation ends at the maximum, the button switches to the finished state. onDraw hands every
 * paint step to drawing, which reads the current state, progress, colors and text. Clicks are
 * passed to an OnDownLoadClickListener according to the state, and the pause and resume clicks
 * also change the state themselves.
 */
package xyz.fenvaria.messenger.shared.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import xyz.fenvaria.messenger.shared.R;

/**
 * A Downloading Progress Button .
 */

public class ProgressButton extends AppCompatTextView {

    /**
     * State codes kept in mState; setState, drawing, onMeasure and the click handler all branch on
     * them.
     */
    public static final int NORMAL = 1, DOWNLOADING = 2, PAUSE = 3, FINISH = 4;

    private volatile Paint mTextPaint;
    private Paint mBackgroundPaint;
    private Paint mBackgroundBorderPaint;

    /**
     * Colors read once in initAttrs. Background and second color are the filled and unfilled parts
     * of the progress bar, and the finish color also serves as the normal fill in dark theme.
     */
    private int mBackgroundColor, mBackgroundSecondColor, mBackgroundCoverColor, mNormalBackgroundColor,
            mNormalBorderColor, mFinishBackgroundColor;
    /**
     * Rebuilt in onSizeChanged, inset on every side by backgroundStrokeWidth so the border stroke
     * stays inside the view.
     */
    private RectF mBackgroundBounds;

    private int backgroundStrokeColor;
    /**
     * Set from the same stroke-width attribute as mBackgroundStrokeWidth but with a default of 3
     * px rather than 1 dp; this one sets the border paint and the insets of bounds and gradients.
     */
    private float backgroundStrokeWidth;

    private int mTextColor, mTextCoverColor, mTextInitColor, mTextFinishColor;

    private float mButtonRadius, mBackgroundStrokeWidth;
    /**
     * Current drawn progress on the mMinProgress..mMaxProgress scale; init sets it to 0 before any
     * drawing.
     */
    private float mProgress = -1;
    /**
     * Target that the running animation moves mProgress toward; setProgress only accepts values
     * above it.
     */
    private float mToProgress;

    /**
     * Starts at -1 so that setState(NORMAL) in init sees a change and runs its reset branch.
     */
    private int mState = -1;
    private int mMaxProgress, mMinProgress;

    private long mAnimationDuration;
    private ValueAnimator mProgressAnimation;

    /**
     * Labels from XML attributes; setState and setShowTextAndProStatus choose which one becomes
     * mCurrentText.
     */
    private String mNormalText, mNormalUnlock, mFreeFinishText, mVipFinishText, mPauseText, mTrialUseVipResourceText,
            mGetVipResourceText;
    private CharSequence mCurrentText;
    private Drawable mDownloadDrawable, mDownloadLightDrawable, mVipResourceDrawable, mVipResourceLightDrawable,
            mVipRewardDrawable, mVipRewardLightDrawable;
    private float mDrawableSize;

    private OnDownLoadClickListener mOnDownLoadClickListener;

    private boolean mDarkTheme;
    private boolean mEnablePause = false;
    private boolean mProResource;

    /**
     * Maps named download states onto the int codes that setState accepts, through getState.
     */
    public enum DownloadState {
        UN_DOWNLOAD(NORMAL), PAUSE(ProgressButton.PAUSE),
        DOWNLOADING(ProgressButton.DOWNLOADING), DOWNLOADED(FINISH);

        DownloadState(int state) {
            this.state = state;
        }

        private final int state;

        public int getState() {
            return state;
        }
    }

    /**
     * Chooses which icon pair drawing shows in the normal state; set only by
     * setShowTextAndProStatus.
     */
    public enum NormalState {
        FREE, REWARD, VIP
    }

    private NormalState mNormalState = NormalState.FREE;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor nothing is initialised, and onDraw skips drawing to match, so
        // paints and animator stay null there.
        if (!isInEditMode()) {
            initAttrs(context, attrs);
            init();
            setupAnimations();
        }
    }

    /// dp to px
    private int dpToPx(float dpValue) {
        // Uses the system display density rather than this view's context. Truncates, but any
        // nonzero dp yields at least 1 px: 0.3 dp at density 1 gives 0, which is raised to 1.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        int px = (int) (dpValue * scale);
        if (px == 0 && dpValue != 0) {
            px = 1;
        }
        return px;
    }

    private Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap;
        // A BitmapDrawable returns its own bitmap at its native size and ignores width and height.
        // Any other drawable is rendered into a new ARGB bitmap on every call, which here means on
        // every draw.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    private void drawing(Canvas canvas) {
        mTextPaint.setTextSize(getTextSize());
        // Baseline that centres the text vertically: ascent is negative, so subtracting half of
        // ascent plus descent moves the baseline below the centre by half the glyph height.
        float offset = (float) canvas.getHeight() / 2 - (mTextPaint.descent() / 2 + mTextPaint.ascent() / 2);
        if (mCurrentText == null) {
            mCurrentText = "";
        }
        float textWidth = mTextPaint.measureText(mCurrentText.toString());
        switch (mState) {
            // 1. before downloading
            case NORMAL:
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setStyle(Paint.Style.FILL);
                // In dark theme the normal fill uses the finish background color.
                mBackgroundPaint.setColor(mDarkTheme ? mFinishBackgroundColor : mNormalBackgroundColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                boolean drawIcon = false;
                switch (mNormalState) {
                    case FREE:
                        if (mDownloadLightDrawable != null && mDownloadDrawable != null) {
                            drawIcon = true;
                            Drawable drawable = mDarkTheme ? mDownloadLightDrawable : mDownloadDrawable;
                            Bitmap bitmap = drawableToBitmap(drawable, (int) mDrawableSize, (int) mDrawableSize);
                            // Icon and text are centred as one group. With width 200, icon 16, a 7
                            // px gap and text 60 wide, the icon starts at (200-16-7-60)/2 = 58.5
                            // and the text at (200-60+16+4)/2 = 80.
                            canvas.drawBitmap(bitmap, (getMeasuredWidth() - mDrawableSize - dpToPx(7) - textWidth) / 2,
                                    (mBackgroundBounds.top + mBackgroundBounds.bottom - mDrawableSize) / 2, null);
                        }
                        break;
                    case REWARD:
                        if (mVipRewardLightDrawable != null && mVipRewardDrawable != null) {
                            drawIcon = true;
                            Drawable drawable = mDarkTheme ? mVipRewardLightDrawable : mVipRewardDrawable;
                            Bitmap bitmap = drawableToBitmap(drawable, (int) mDrawableSize, (int) mDrawableSize);
                            canvas.drawBitmap(bitmap, (getMeasuredWidth() - mDrawableSize - dpToPx(7) - textWidth) / 2,
                                    (mBackgroundBounds.top + mBackgroundBounds.bottom - mDrawableSize) / 2, null);
                        }
                        break;
                    case VIP:
                        if (mVipResourceLightDrawable != null && mVipResourceDrawable != null) {
                            drawIcon = true;
                            Drawable drawable = mDarkTheme ? mVipResourceLightDrawable : mVipResourceDrawable;
                            Bitmap bitmap = drawableToBitmap(drawable, (int) mDrawableSize, (int) mDrawableSize);
                            canvas.drawBitmap(bitmap, (getMeasuredWidth() - mDrawableSize - dpToPx(7) - textWidth) / 2,
                                    (mBackgroundBounds.top + mBackgroundBounds.bottom - mDrawableSize) / 2, null);
                        }
                        break;
                }

                mTextPaint.setShader(null);
                mTextPaint.setColor(mDarkTheme ? mTextCoverColor : mTextInitColor);
                canvas.drawText(mCurrentText.toString(), (getMeasuredWidth() - textWidth
                                + (drawIcon ? mDrawableSize : 0) + (drawIcon ? dpToPx(4) : 0))
                        / 2, offset, mTextPaint);
                break;
            // 2. while downloading or paused
            case DOWNLOADING:
            case PAUSE:
                // Fraction of the maximum reached. Two stops only 0.001 apart give a hard edge,
                // not a blend: at progress 40 of 100 the left 40% of the span between the stroke
                // insets is mBackgroundColor and the rest is the second color.
                float centerRatio = mProgress / (mMaxProgress + 0.0F);
                LinearGradient linearGradient = new LinearGradient(backgroundStrokeWidth, 0,
                        getMeasuredWidth() - backgroundStrokeWidth, 0,
                        new int[]{mBackgroundColor, mBackgroundSecondColor},
                        new float[]{centerRatio, centerRatio + 0.001F},
                        Shader.TileMode.CLAMP);
                mBackgroundPaint.setColor(mBackgroundCoverColor);
                mBackgroundPaint.setShader(linearGradient);
                mBackgroundPaint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);

                // text gradient
                float totalWidth = getMeasuredWidth() - 2 * backgroundStrokeWidth;
                float progressWidth = centerRatio * totalWidth;
                // min and max are the left and right edges of the centred text within the inner
                // width, measured from the left inset.
                float min = totalWidth / 2 - textWidth / 2;
                float max = totalWidth / 2 + textWidth / 2;
                // Where the fill edge falls inside the text, as a fraction of its width. With
                // total 200, text 40 and fill 100, the result is (20-100+100)/40 = 0.5, so the
                // left half of the text uses the cover color.
                float textCenterRatio = (textWidth / 2 - totalWidth / 2 + progressWidth) / textWidth;
                // Fill has not reached the text: the whole text uses mTextColor. When the fill is
                // past the text, the else branch uses the cover color for all of it.
                if (progressWidth <= min) {
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(mTextColor);
                } else if (min < progressWidth && progressWidth <= max) {
                    LinearGradient textGradient =
                            new LinearGradient((totalWidth - textWidth) / 2 + backgroundStrokeWidth, 0,
                                    (totalWidth + textWidth) / 2 + backgroundStrokeWidth, 0,
                                    new int[]{mTextCoverColor, mTextColor},
                                    new float[]{textCenterRatio, textCenterRatio + 0.001F},
                                    Shader.TileMode.CLAMP);
                    mTextPaint.setColor(mTextCoverColor);
                    mTextPaint.setShader(textGradient);
                } else {
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(mTextCoverColor);
                }
                canvas.drawText(mCurrentText.toString(), (totalWidth - textWidth) / 2 + backgroundStrokeWidth, offset, mTextPaint);
                break;
            // 3. download success.
            case FINISH:
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setStyle(Paint.Style.FILL);
                mBackgroundPaint.setColor(mFinishBackgroundColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                // set text color
                mTextPaint.setShader(null);
                mTextPaint.setColor(mTextFinishColor);
                canvas.drawText(mCurrentText.toString(), (getMeasuredWidth() - textWidth) / 2, offset, mTextPaint);
                break;

        }
        // draw border
        if (mState == NORMAL) {
            mBackgroundBorderPaint.setColor(mNormalBorderColor);
        } else if (mState == FINISH) {
            mBackgroundBorderPaint.setColor(mFinishBackgroundColor);
        } else {
            mBackgroundBorderPaint.setColor(backgroundStrokeColor);
        }
        canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundBorderPaint);
    }

    private void init() {
        mMaxProgress = 100;
        mMinProgress = 0;
        // Progress runs 0 to 100 by default; setMaxProgress and setMinProgress can change this
        // range.
        mProgress = 0;
        mDarkTheme = false;
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStrokeWidth(mBackgroundStrokeWidth);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundBorderPaint = new Paint();
        mBackgroundBorderPaint.setAntiAlias(true);
        mBackgroundBorderPaint.setStyle(Paint.Style.STROKE);
        mBackgroundBorderPaint.setStrokeWidth(backgroundStrokeWidth);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        // Draws this view in a software layer, using the text paint for the layer.
        setLayerType(LAYER_TYPE_SOFTWARE, mTextPaint);
        // Applies the normal-state reset of progress, target and text, since mState is still -1
        // here.
        setState(NORMAL);
        setOnClickListener(view -> {
            if (mOnDownLoadClickListener == null) {
                return;
            }
            // Normal state asks for a download. A downloading click pauses only when mEnablePause
            // is true. A paused click resumes, and a finished click reports finish.
            if (getState() == NORMAL) {
                mOnDownLoadClickListener.clickDownload();
            } else if (getState() == DOWNLOADING) {
                if (mEnablePause) {
                    mOnDownLoadClickListener.clickPause();
                    setState(PAUSE);
                }
            } else if (getState() == PAUSE) {
                mOnDownLoadClickListener.clickResume();
                // setState has no branch for DOWNLOADING, so the pause label stays until
                // setProgressText replaces it with the percentage.
                setState(DOWNLOADING);
                setProgressText((int) mProgress);
            } else if (getState() == FINISH) {
                mOnDownLoadClickListener.clickFinish();
            }

        });
    }

    /**
     * Obtain custom property
     *
     * @param attr attribute settings
     */
    private void initAttrs(Context context, AttributeSet attr) {
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.ProgressButton);
        mBackgroundStrokeWidth = typedArray.getDimension(R.styleable.ProgressButton_progress_btn_background_stroke_width, dpToPx(1));
        mBackgroundColor = typedArray.getColor(R.styleable.ProgressButton_progress_btn_background_color, Color.parseColor("#6699ff"));
        mNormalBackgroundColor = typedArray.getColor(R.styleable.ProgressButton_progress_btn_normal_background_color, Color.parseColor("#6699ff"));
        mNormalBorderColor = typedArray.getColor(R.styleable.ProgressButton_progress_btn_normal_border_color, Color.parseColor("#6699ff"));
        mFinishBackgroundColor = typedArray.getColor(R.styleable.ProgressButton_progress_btn_finish_background_color, Color.parseColor("#D6D6D6"));
        mBackgroundSecondColor = typedArray.getColor(R.styleable.ProgressButton_progress_btn_background_second_color, Color.LTGRAY);
        mBackgroundCoverColor = typedArray.getColor(R.styleable.ProgressButton_progress_btn_background_cover_color, Color.parseColor("#D6D6D6"));
        // getMeasuredHeight is 0 before measuring, so without the attribute the radius is 0 here,
        // and onSizeChanged then replaces it with half the height.
        mButtonRadius = typedArray.getDimension(R.styleable.ProgressButton_progress_btn_radius, getMeasuredHeight() / 2.0f);
        // Without its own attribute, text color follows the resolved background color.
        mTextColor = typedArray.getColor(R.styleable.ProgressButton_progress_btn_text_color, mBackgroundColor);

        mTextInitColor = typedArray.getColor(R.styleable.ProgressButton_progress_btn_text_init_color, Color.WHITE);
        mTextCoverColor = typedArray.getColor(R.styleable.ProgressButton_progress_btn_text_cover_color, Color.WHITE);
        mTextFinishColor = typedArray.getColor(R.styleable.ProgressButton_progress_btn_text_finish_color, Color.WHITE);
        backgroundStrokeColor = typedArray.getColor(R.styleable.ProgressButton_progress_btn_background_stroke_color, Color.BLACK);
        this.backgroundStrokeWidth = typedArray.getDimension(R.styleable.ProgressButton_progress_btn_background_stroke_width, 3);

        mNormalText = typedArray.getString(R.styleable.ProgressButton_progress_btn_text_normal);
        mNormalUnlock = typedArray.getString(R.styleable.ProgressButton_progress_btn_text_unlock);
        mFreeFinishText = typedArray.getString(R.styleable.ProgressButton_progress_btn_text_finish);
        mVipFinishText = typedArray.getString(R.styleable.ProgressButton_progress_btn_text_vip_finish);
        mPauseText = typedArray.getString(R.styleable.ProgressButton_progress_btn_text_pause);
        // Duration is read as an int of milliseconds and passed to the animator in
        // setupAnimations.
        mAnimationDuration = typedArray.getInt(R.styleable.ProgressButton_progress_btn_animation_duration, 500);
        mDrawableSize = typedArray.getDimension(R.styleable.ProgressButton_progress_btn_drawable_size, dpToPx(16));
        mDownloadDrawable = typedArray.getDrawable(R.styleable.ProgressButton_progress_btn_download_drawable);
        mDownloadLightDrawable = typedArray.getDrawable(R.styleable.ProgressButton_progress_btn_download_light_drawable);
        mVipRewardDrawable = typedArray.getDrawable(R.styleable.ProgressButton_progress_btn_reward_drawable);
        mVipRewardLightDrawable = typedArray.getDrawable(R.styleable.ProgressButton_progress_btn_reward_light_drawable);
        mVipResourceDrawable = typedArray.getDrawable(R.styleable.ProgressButton_progress_btn_vip_resource_drawable);
        mVipResourceLightDrawable = typedArray.getDrawable(R.styleable.ProgressButton_progress_btn_vip_resource_light_drawable);
        mGetVipResourceText = typedArray.getString(R.styleable.ProgressButton_progress_btn_text_get_vip_resource);
        mTrialUseVipResourceText = typedArray.getString(R.styleable.ProgressButton_progress_btn_text_trial_use_vip_resource);
        typedArray.recycle();
    }

    private void setProgressText(int progress) {
        // Only the downloading state shows a percentage, so animation frames during a pause leave
        // the pause label in place.
        if (getState() == DOWNLOADING) {
            mCurrentText = progress + "%";
            invalidate();
        }
    }

    private void setupAnimations() {
        // One animator is reused for every progress change, always running its value from 0 to 1;
        // setAnimationDuration updates it.
        mProgressAnimation = ValueAnimator.ofFloat(0f, 1f).setDuration(mAnimationDuration);
        mProgressAnimation.addUpdateListener(valueAnimator -> {
            float value = (float) valueAnimator.getAnimatedValue();
            // Each frame moves mProgress a fraction value of the remaining gap, starting from
            // where the last frame left it. From 0 toward 50, a frame with value 0.5 gives 25.
            mProgress = mProgress + (mToProgress - mProgress) * value;
            setProgressText((int) mProgress);
        });
        mProgressAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A target below the current progress is applied at once rather than animated.
                if (mToProgress < mProgress) {
                    mProgress = mToProgress;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only an animation that leaves progress exactly at the maximum switches to the
                // finished state, which then sets the finish label.
                if (mProgress == mMaxProgress) {
                    setState(FINISH);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void finish() {
        setState(FINISH);
    }

    public long getAnimationDuration() {
        return mAnimationDuration;
    }

    public float getButtonRadius() {
        return mButtonRadius;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public int getMinProgress() {
        return mMinProgress;
    }

    public OnDownLoadClickListener getOnDownLoadClickListener() {
        return mOnDownLoadClickListener;
    }

    public float getProgress() {
        return mProgress;
    }

    public int getState() {
        return mState;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getTextCoverColor() {
        return mTextCoverColor;
    }

    public boolean isEnablePause() {
        return mEnablePause;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            drawing(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        float textLength, textWidth;
        // Under AT_MOST the width wraps the text and padding, plus room for the icon and a 6 dp
        // gap in the normal state, but never goes below getMinWidth. The height takes the size
        // from the spec as given.
        if (widthMode == MeasureSpec.AT_MOST) {
            textLength = getPaint().measureText(String.valueOf(mCurrentText));
            textWidth = textLength + getPaddingStart() + getPaddingEnd();
            if (mState == NORMAL) {
                textWidth = textWidth + mDrawableSize + dpToPx(6);
            }
            int measureWidth = (int) Math.max(getMinWidth(), textWidth);
            setMeasuredDimension(measureWidth, heightSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Fields are written directly, skipping setState, so saved text and progress are kept
        // rather than replaced by the state's default label.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        this.mState = ss.state;
        this.mProgress = ss.progress;
        this.mCurrentText = ss.currentText;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Progress is stored as an int, so a fractional value such as 42.7 comes back as 42.
        return new SavedState(superState, (int) mProgress, mState, mCurrentText.toString());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds are recomputed on every size change. The radius is derived from height only while
        // it is still 0.
        mBackgroundBounds = new RectF();
        if (mButtonRadius == 0) {
            mButtonRadius = getMeasuredHeight() / 2.0f;
        }
        mBackgroundBounds.left = backgroundStrokeWidth;
        mBackgroundBounds.top = backgroundStrokeWidth;
        mBackgroundBounds.right = getMeasuredWidth() - backgroundStrokeWidth;
        mBackgroundBounds.bottom = getMeasuredHeight() - backgroundStrokeWidth;
    }

    public void pause() {
        setState(PAUSE);
    }

    public void reset() {
        setState(NORMAL);
    }

    public void setAnimationDuration(long animationDuration) {
        this.mAnimationDuration = animationDuration;
        // Needs the animator from setupAnimations.
        this.mProgressAnimation.setDuration(animationDuration);
    }

    public void setButtonRadius(float buttonRadius) {
        this.mButtonRadius = buttonRadius;
    }

    public void setCurrentText(CharSequence currentText) {
        this.mCurrentText = currentText;
        // Text width decides the measured width under AT_MOST, so a layout pass is requested
        // rather than only a redraw.
        requestLayout();
    }

    public void setDarkTheme(boolean darkTheme) {
        this.mDarkTheme = darkTheme;
        invalidate();
    }

    public void setEnablePause(boolean mEnablePause) {
        this.mEnablePause = mEnablePause;
    }

    public void setMaxProgress(int maxProgress) {
        this.mMaxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        this.mMinProgress = minProgress;
    }

    public void setOnDownLoadClickListener(OnDownLoadClickListener onDownLoadClickListener) {
        this.mOnDownLoadClickListener = onDownLoadClickListener;
    }

    public void setProgress(float progress) {
        // Ignores values at or below the minimum, values not above the current target, and any
        // call once finished. Larger values are capped: with max 100, setProgress(150) targets
        // 100.
        if (progress <= mMinProgress || progress <= mToProgress || getState() == FINISH) return;
        mToProgress = Math.min(progress, mMaxProgress);
        setState(DOWNLOADING);
        if (this.mProgressAnimation.isRunning()) {
            // end() jumps the running animation to its final value, so progress reaches the old
            // target before the new animation starts from there.
            this.mProgressAnimation.end();
        }
        this.mProgressAnimation.start();
    }

    /**
     * Unlock takes priority over pro status, and the choice sets both the label and the icon pair.
     * mState is set directly, because setState(NORMAL) would replace the chosen label with
     * mNormalText.
     */
    public void setShowTextAndProStatus(boolean proResource, boolean unlock, boolean trialUse) {
        mProResource = proResource;
        if (unlock) {
            mCurrentText = mNormalUnlock;
            mNormalState = NormalState.REWARD;
        } else if (proResource) {
            if (trialUse) {
                mCurrentText = mTrialUseVipResourceText;
            } else {
                mCurrentText = mGetVipResourceText;
            }
            mNormalState = NormalState.VIP;
        } else {
            mCurrentText = mNormalText;
            mNormalState = NormalState.FREE;
        }
        mState = NORMAL;
        requestLayout();
    }

    public void setState(int state) {
        // Repeating the current state does nothing, so no text or progress reset happens.
        if (this.mState != state) {
            this.mState = state;
            if (mState == FINISH) {
                // The finish label depends on the mProResource flag last set by
                // setShowTextAndProStatus.
                setCurrentText(mProResource ? mVipFinishText : mFreeFinishText);
                mProgress = mMaxProgress;
            } else if (mState == NORMAL) {
                mProgress = mMinProgress;
                // Target also goes back to the minimum, so setProgress accepts small values again
                // after a reset.
                mToProgress = mMinProgress;
                setCurrentText(mNormalText);
            } else if (mState == PAUSE) {
                setCurrentText(mPauseText);
            }
            this.invalidate();
        }
    }

    @Override
    public void setTextColor(int textColor) {
        // Only stores the color used for uncovered text while downloading; the TextView's own text
        // color is left as it is.
        this.mTextColor = textColor;
    }

    public void setTextCoverColor(int textCoverColor) {
        this.mTextCoverColor = textCoverColor;
    }


    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // Keeps the paint used by drawing in step with the TextView size, which drawing also
        // copies before every draw.
        mTextPaint.setTextSize(getTextSize());
        invalidate();
    }


    /**
     * Parcelable snapshot of progress, state code and label, written and read back in the same
     * order.
     */
    public static class SavedState extends BaseSavedState {
        private final int progress;
        private final int state;
        private final String currentText;

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            dest.writeInt(progress);
            dest.writeInt(state);
            dest.writeString(currentText);
        }

        public SavedState(Parcelable parcelable, int progress, int state, String currentText) {
            super(parcelable);

            this.progress = progress;
            this.state = state;
            this.currentText = currentText;
        }

        private SavedState(Parcel parcel) {
            super(parcel);

            progress = parcel.readInt();
            state = parcel.readInt();
            currentText = parcel.readString();
        }
    }

    /**
     * Callbacks fired from the click handler in init; pause fires only when pausing is enabled.
     */
    public interface OnDownLoadClickListener {
        void clickDownload();

        void clickPause();

        void clickFinish();

        void clickResume();
    }

}
