/*
 * Implements a themed title bar with three layouts (View, Edit and Search) in one frame, showing
 * only the one that matches the current mode. Callers fill button lists, titles and a left button
 * through Configure, then call update(). update() runs updateViews, which toggles and colors the
 * layouts and then calls updateButtons to rebuild the right-hand button row. When the row has
 * fewer slots than visible items, it ends in an overflow "more" button. setTitleMode switches
 * layouts, remembers the previous mode, moves focus and the soft keyboard for search, and notifies
 * a mode listener.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.welvelix.common.util.AppUtils;

import app.listeners.SearchEditorActionListener;
import app.listeners.TitleBarMenuClickListener;

import theme.ThemeUtils;
import ui.styleable.StyleableAttrs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import xyz.fenvaria.messenger.R;

public class TitleBar extends FrameLayout {
    public static final int UNSET = 0;
    public static int STATIC_INIT;

    public final int noValue = -1;
    public TitleMode titleMode = TitleMode.View;
    public TitleMode previousTitleMode = null;
    public int backgroundColor;
    public int buttonColor;
    public int buttonAlpha;
    public int buttonBackgroundRes;
    public int titleTextColor;
    public int subtitleTextColor;
    public int editButtonColor;
    public int editBackgroundColor;
    public int editTitleTextColor;
    public int popupPaddingStart;
    public int popupPaddingTop;
    public int popupPaddingEnd;
    public float elevation;
    public int popupPaddingBottom;
    public int menuItemMinWidth = -1;
    /**
     * Buttons for View mode. getButtonItems also uses this list in Search mode, because it only
     * picks the edit list when the mode is Edit.
     */
    public List<TitleButtonInfo> viewButtonItems = new ArrayList<>();
    /**
     * Buttons for Edit mode, read only while titleMode is Edit.
     */
    public final ArrayList editButtonItems = new ArrayList();
    public TitleBar.LeftButtonInfo leftButtonInfo;
    public TitleBar.ModeChangeListener modeChangeListener;
    public View.OnClickListener leftButtonClickListener;
    public View.OnClickListener rightButtonClickListener;
    /**
     * Maps positive button ids to their info. It is rebuilt on every View-mode refresh and added
     * to during Edit-mode refreshes.
     */
    public final SparseArray<TitleButtonInfo> buttonsById;
    public TitleBar.SearchListener searchListener;
    public View rootView;
    public ModeViewHolder viewModeViews;
    public ModeViewHolder editModeViews;
    public SearchModeViews searchModeViews;
    public TitleBar.Configure configure;
    public PopupWindow popupWindow;

    /**
     * Reads colors and sizes from the styled attributes, falling back to theme and resource
     * defaults. It then inflates the layout into this frame and binds the three mode holders. The
     * search widgets are wired before updateViews runs, because updateViews touches every holder.
     */
    public TitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Set before the attributes are read so the field holds full opacity even if reading is
        // skipped. The attribute read below uses the same 255 default.
        this.buttonAlpha = 255;
        this.configure = new TitleBar.Configure();
        this.buttonsById = new SparseArray<>();
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.titleBar, 0, 0);
        // The default background is resolved through the current theme's attribute, so themed
        // screens get their own title color without declaring it in the layout.
        this.backgroundColor = typedArray.getColor(7, ContextCompat.getColor(this.getContext(), ThemeUtils.getColorResIdFromAttr(R.attr.colorThTitleBarBgPrimary, R.color.th_title_bar_title_bg, context)));
        this.buttonColor = typedArray.getColor(10, ContextCompat.getColor(context, R.color.th_title_bar_title_button));
        this.buttonAlpha = typedArray.getInt(8, 255);
        this.buttonBackgroundRes = typedArray.getResourceId(9, 0);
        this.titleTextColor = typedArray.getColor(11, ContextCompat.getColor(context, R.color.th_title_bar_title_text));
        this.subtitleTextColor = typedArray.getColor(6, ContextCompat.getColor(context, R.color.th_title_bar_subtitle_text));
        this.editButtonColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.th_title_bar_edit_title_button));
        this.editBackgroundColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.th_title_bar_edit_title_bg));
        this.editTitleTextColor = typedArray.getColor(2, ContextCompat.getColor(context, R.color.th_title_bar_edit_title_button));
        typedArray.getColor(4, ContextCompat.getColor(context, R.color.th_title_bar_popup_menu_item_splitter));
        typedArray.getDimensionPixelSize(5, context.getResources().getDimensionPixelSize(R.dimen.th_popup_menu_item_splitter_height));
        elevation = typedArray.getDimension(3, this.getResources().getDimension(R.dimen.th_title_elevation));
        // The TypedArray must be recycled after all reads; no value is taken from it after this
        // point.
        typedArray.recycle();
        // Passing this as the parent attaches the inflated layout to the frame, so rootView is
        // this bar and the mode lookups below search its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.th_title_bar, this);
        viewModeViews = new TitleBar.ModeViewHolder();
        View mode_view = rootView.findViewById(xyz.fenvaria.messenger.shared.R.id.mode_view);
        bindModeViews(viewModeViews, mode_view);
        editModeViews = new TitleBar.ModeViewHolder();
        View mode_edit = rootView.findViewById(R.id.mode_edit);
        bindModeViews(editModeViews, mode_edit);
        searchModeViews = new TitleBar.SearchModeViews();
        View mode_search = rootView.findViewById(R.id.mode_search);
        searchModeViews.rootView = mode_search;
        searchModeViews.exitButton = (ImageView) mode_search.findViewById(R.id.th_btn_exit);
        searchModeViews.searchEditText = (EditText) mode_search.findViewById(R.id.th_et_search);
        searchModeViews.clearButton = (ImageView) mode_search.findViewById(R.id.th_btn_clear_search);
        // The exit arrow always returns to View mode, not to the previous mode. Through
        // setTitleMode this hides the keyboard and notifies the mode listener.
        searchModeViews.exitButton.setOnClickListener(v -> setTitleMode(TitleMode.View));
        // Clearing with null fires the text watcher, so the search listener receives an empty
        // string.
        searchModeViews.clearButton.setOnClickListener(v -> searchModeViews.searchEditText.setText(null));
        searchModeViews.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchModeViews.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this, this.searchModeViews));
        // Applies the initial mode (View) so only its layout is visible at first.
        this.updateViews();
    }

    /**
     * The View and Edit layouts share view ids, so one binder fills either holder from its own
     * subtree.
     */
    public static void bindModeViews(TitleBar.ModeViewHolder modeViews, View rootView) {
        modeViews.rootView = rootView;
        modeViews.leftButton = (ImageView) rootView.findViewById(R.id.th_btn_title_left_button);
        modeViews.leftHighlightDot = (ImageView) rootView.findViewById(R.id.th_iv_left_button_highlight_dot);
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.th_progress_bar);
        // Only some mode layouts contain a progress bar; its spinner is tinted when present.
        if (progressBar != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#AAffffff"), PorterDuff.Mode.SRC_IN);
        }

        modeViews.titleContainer = rootView.findViewById(R.id.th_v_title);
        modeViews.titleText = (TextView) rootView.findViewById(xyz.fenvaria.messenger.shared.R.id.th_tv_title);
        modeViews.subtitleText = (TextView) rootView.findViewById(R.id.th_tv_subtitle);
        modeViews.endIcon = (ImageView) rootView.findViewById(R.id.th_iv_title_end_icon);
        modeViews.rightButtonContainer = (LinearLayout) rootView.findViewById(R.id.ll_right_button_container);
    }

    /**
     * Picks the edit list in Edit mode and the view list otherwise, then copies only items with
     * visible set. The copy means that hidden items never take a button slot or overflow position.
     * A null source list yields an empty list.
     */
    private List<TitleButtonInfo> getButtonItems() {
        List titleButtonInfoList;
        if (this.titleMode == TitleMode.Edit) {
            titleButtonInfoList = this.editButtonItems;
        } else {
            titleButtonInfoList = this.viewButtonItems;
        }

        ArrayList titleButtonInfoList1 = new ArrayList();
        if (titleButtonInfoList != null) {
            Iterator viewButtonItems = titleButtonInfoList.iterator();

            while (viewButtonItems.hasNext()) {
                TitleButtonInfo titleButtonInfo = (TitleButtonInfo) viewButtonItems.next();
                if (titleButtonInfo.visible) {

                    titleButtonInfoList1.add(titleButtonInfo);
                }
            }
        }

        return titleButtonInfoList1;
    }

    public final void findModeView(TitleBar.TitleMode titleMode) {
        switch (titleMode) {
            case Edit:
                View editRootView = this.editModeViews.rootView;
                break;
            case Search:
                View searchRootView = this.searchModeViews.rootView;
                break;
            case View:
            default:
                View viewRootView = this.viewModeViews.rootView;
        }

    }

    /**
     * The first block shows exactly one mode layout and applies that mode's colors. The second
     * fills title text for View or Edit, and Search needs no extra text. Buttons are rebuilt last,
     * and elevation is applied on every call.
     */
    public final void updateViews() {
        if (this.titleMode == TitleMode.View) {
            this.viewModeViews.rootView.setVisibility(VISIBLE);
            this.editModeViews.rootView.setVisibility(GONE);
            this.searchModeViews.rootView.setVisibility(GONE);
            this.viewModeViews.rootView.setBackgroundColor(this.backgroundColor);
            this.viewModeViews.titleText.setTextColor(this.titleTextColor);
        } else if (this.titleMode == TitleMode.Edit) {
            this.viewModeViews.rootView.setVisibility(GONE);
            this.editModeViews.rootView.setVisibility(VISIBLE);
            this.searchModeViews.rootView.setVisibility(GONE);
            this.editModeViews.rootView.setBackgroundColor(this.editBackgroundColor);
            this.editModeViews.titleText.setTextColor(this.editTitleTextColor);
        } else {
            this.viewModeViews.rootView.setVisibility(GONE);
            this.editModeViews.rootView.setVisibility(GONE);
            this.searchModeViews.rootView.setVisibility(VISIBLE);
            this.searchModeViews.rootView.setBackgroundColor(this.backgroundColor);
            this.searchModeViews.searchEditText.setTextColor(this.titleTextColor);
            // The hint reuses the title color at half its alpha. For example, an opaque color with
            // alpha 255 gives round(127.5) = 128.
            this.searchModeViews.searchEditText.setHintTextColor(Color.argb(Math.round((float) Color.alpha(this.titleTextColor) * 0.5F), Color.red(this.titleTextColor), Color.green(this.titleTextColor), Color.blue(this.titleTextColor)));
        }

        if (this.titleMode == TitleMode.View) {
            // The standard middle container is shown and the custom one hidden on every View
            // refresh.
            FrameLayout customMiddleViewContainer = (FrameLayout) this.viewModeViews.rootView.findViewById(R.id.fl_middle_view_container);
            FrameLayout customMiddleViewContainer1 = (FrameLayout) this.viewModeViews.rootView.findViewById(R.id.fl_custom_middle_view_container);
            customMiddleViewContainer1.setVisibility(GONE);
            customMiddleViewContainer.setVisibility(VISIBLE);
            // An empty or null title hides both title and subtitle, and the rest of the title
            // setup, including click handling, is skipped.
            if (TextUtils.isEmpty(this.viewModeViews.titleString)) {
                this.viewModeViews.titleText.setVisibility(GONE);
                this.viewModeViews.subtitleText.setVisibility(GONE);
            } else {
                this.viewModeViews.titleText.setVisibility(VISIBLE);
                this.viewModeViews.titleText.setText(this.viewModeViews.titleString);
                this.viewModeViews.titleText.setTextColor(this.titleTextColor);
                this.viewModeViews.endIcon.setColorFilter(this.titleTextColor);
                if (TextUtils.isEmpty(null)) {
                    this.viewModeViews.subtitleText.setVisibility(GONE);
                    this.viewModeViews.titleText.setTextSize(0, (float) this.getResources().getDimensionPixelSize(R.dimen.title_bar_title_text_size));
                } else {
                    this.viewModeViews.subtitleText.setVisibility(VISIBLE);
                    this.viewModeViews.subtitleText.setText(null);
                    this.viewModeViews.subtitleText.setTextColor(this.subtitleTextColor);
                    this.viewModeViews.titleText.setTextSize(0, (float) this.getResources().getDimensionPixelSize(R.dimen.title_bar_title_text_size_with_subtitle));
                }

                // With no left button, title and subtitle get start-side padding: on the right
                // under right-to-left layout, on the left otherwise. With a left button the
                // padding is removed, because the button already sits at the start.
                if (this.leftButtonInfo == null) {
                    if (AppUtils.isRtl(this.getContext())) {
                        this.viewModeViews.titleText.setPadding(0, 0, io.fotoapparat.routine.photo.b_2.X(15.0F), 0);
                        this.viewModeViews.subtitleText.setPadding(0, 0, io.fotoapparat.routine.photo.b_2.X(15.0F), 0);
                    } else {
                        this.viewModeViews.titleText.setPadding(io.fotoapparat.routine.photo.b_2.X(15.0F), 0, 0, 0);
                        this.viewModeViews.subtitleText.setPadding(io.fotoapparat.routine.photo.b_2.X(15.0F), 0, 0, 0);
                    }
                } else {
                    this.viewModeViews.titleText.setPadding(0, 0, 0, 0);
                    this.viewModeViews.subtitleText.setPadding(0, 0, 0, 0);
                }

                this.viewModeViews.endIcon.setImageDrawable(null);
                this.viewModeViews.endIcon.setVisibility(GONE);
                // The title area is clickable, with a pressed-state background, only while
                // leftButtonClickListener is set. Otherwise its background, click state and
                // listener are cleared so a stale listener cannot fire.
                if (this.leftButtonClickListener == null) {
                    this.viewModeViews.titleContainer.setBackground(null);
                    this.viewModeViews.titleContainer.setClickable(false);
                    this.viewModeViews.titleContainer.setOnClickListener((OnClickListener) null);
                } else {
                    this.viewModeViews.titleContainer.setBackgroundResource(R.drawable.th_title_button_bg_selector);
                    this.viewModeViews.titleContainer.setClickable(true);
                    this.viewModeViews.titleContainer.setOnClickListener(this.leftButtonClickListener);
                }
            }
        } else if (this.titleMode == TitleMode.Edit) {
            // Edit mode always shows the title text view, even when titleString is null. The
            // larger size is applied only when the view was hidden before.
            this.editModeViews.titleText.setText(this.editModeViews.titleString);
            if (this.editModeViews.titleText.getVisibility() == GONE) {
                this.editModeViews.titleText.setVisibility(VISIBLE);
                this.editModeViews.titleText.setTextSize(0, (float) this.getResources().getDimensionPixelSize(R.dimen.title_bar_title_text_size_with_subtitle));
            }

            if (TextUtils.isEmpty(null)) {
                this.editModeViews.subtitleText.setVisibility(GONE);
            } else {
                this.editModeViews.subtitleText.setVisibility(VISIBLE);
                this.editModeViews.subtitleText.setText(null);
            }
        }

        // The outline is set from the view bounds because the elevation shadow is drawn from the
        // outline.
        this.updateButtons();
        this.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        float elevation = this.elevation;
        ViewCompat.setElevation(this, elevation);

    }

    /**
     * Builds the left button and the right button row for the current mode, then tints the search
     * buttons in every mode. The right row is emptied and rebuilt on each call, so buttons added
     * by hand to the container do not survive a refresh.
     */
    public final void updateButtons() {
        if (this.titleMode == TitleMode.View) {
            if (this.leftButtonInfo != null) {
                int iconRes = this.leftButtonInfo.icon.resId;
                // An icon id of 0 clears the image instead of trying to load resource 0.
                this.viewModeViews.leftButton.setImageDrawable(iconRes != 0 ? AppCompatResources.getDrawable(this.getContext(), iconRes) : null);
                this.viewModeViews.leftButton.setColorFilter(this.buttonColor);
                this.viewModeViews.leftButton.setImageAlpha(this.buttonAlpha);
                // A background resource of 0 means no custom background, so the layout's own is
                // kept.
                if (this.buttonBackgroundRes != 0) {
                    this.viewModeViews.leftButton.setBackgroundResource(this.buttonBackgroundRes);
                }

                this.viewModeViews.leftButton.setOnClickListener(this.leftButtonInfo.clickListener);
                this.viewModeViews.leftButton.setVisibility(VISIBLE);
                this.viewModeViews.leftHighlightDot.setVisibility(GONE);

            } else {
                this.viewModeViews.leftButton.setVisibility(GONE);
            }
        } else if (this.titleMode == TitleMode.Edit) {
            // In Edit mode the left button is always a close icon. Its click returns to the mode
            // in use before Edit, or to View if none was recorded.
            this.editModeViews.leftButton.setImageResource(R.drawable.th_ic_vector_title_close);
            this.editModeViews.leftButton.setColorFilter(this.editButtonColor);
            this.editModeViews.leftButton.setImageAlpha(this.buttonAlpha);
            this.editModeViews.leftButton.setOnClickListener(v -> setTitleMode(previousTitleMode != null ? previousTitleMode : TitleMode.View));
            if (this.editModeViews.leftButton.getVisibility() == GONE) {
                this.editModeViews.leftButton.setVisibility(VISIBLE);
            }
        }

        if (this.titleMode == TitleMode.View) {
            // Rebuilt from all view items with an id above 0, including invisible ones, so lookups
            // by id work even for hidden buttons.
            this.buttonsById.clear();
            if (this.viewButtonItems != null) {
                Iterator iterator = this.viewButtonItems.iterator();

                while (iterator.hasNext()) {
                    TitleButtonInfo titleButtonInfo = (TitleButtonInfo) iterator.next();
                    if (titleButtonInfo.id > 0) {
                        this.buttonsById.put(titleButtonInfo.id, titleButtonInfo);
                    }
                }
            }

            this.viewModeViews.rightButtonContainer.removeAllViews();
            // A slot count of 0 or less leaves the View row empty, with no overflow button either.
            if (this.viewModeViews.rightButtonCount > 0) {
                List itemButtons = this.getButtonItems();
                if (!itemButtons.isEmpty()) {
                    // Example: 2 slots and 3 visible items. Here visibleButtonCount = min(3, 2) =
                    // 2, and since 2 < 3, realButtonCount = 1. One normal button is drawn, and the
                    // more button takes items 1 and 2. With 2 items and overflow off, both are
                    // drawn and no more button appears. With overflow on, only 1 is drawn.
                    int visibleButtonCount = Math.min(itemButtons.size(), this.viewModeViews.rightButtonCount);
                    int realButtonCount = visibleButtonCount;
                    // One slot is taken by the "more" button
                    if (this.viewModeViews.overflowEnabled || visibleButtonCount < itemButtons.size()) {
                        realButtonCount = visibleButtonCount - 1;
                    }

                    LayoutInflater from = android.view.LayoutInflater.from(this.getContext());

                    // The index i is the item's position in the visible list and is passed on to
                    // the click listener.
                    for (int i = 0; i < realButtonCount; ++i) {
                        TitleButtonInfo buttonInfo = (TitleButtonInfo) itemButtons.get(i);
                        View view = from.inflate(R.layout.th_title_button, this.viewModeViews.rightButtonContainer, false);
                        this.bindButton(view, buttonInfo, i, this.buttonColor, this.buttonAlpha);
                        this.viewModeViews.rightButtonContainer.addView(view);
                    }

                    // The more button appears only when items remain past realButtonCount. It
                    // receives the full visible list plus the first index it covers.
                    if (itemButtons.size() > realButtonCount) {
                        View menuButton = from.inflate(R.layout.th_title_button, this.viewModeViews.rightButtonContainer, false);
                        this.bindMoreButton(realButtonCount, menuButton, itemButtons);
                        this.viewModeViews.rightButtonContainer.addView(menuButton);
                    }

                }
            }
        } else if (this.titleMode == TitleMode.Edit) {
            // Edit mode requires at least one slot; a count of 0 or less throws before anything is
            // drawn.
            if (this.editModeViews.rightButtonCount <= 0) {
                throw new IllegalArgumentException("");
            }

            this.editModeViews.rightButtonContainer.removeAllViews();
            List buttonInfoList = this.getButtonItems();
            if (!buttonInfoList.isEmpty()) {
                int realButtonCount = Math.min(buttonInfoList.size(), this.editModeViews.rightButtonCount);
                int videoButtonCount = realButtonCount;
                // One slot is taken by the "more" button
                if (this.editModeViews.overflowEnabled || realButtonCount < buttonInfoList.size()) {
                    videoButtonCount = realButtonCount - 1;
                }

                // Edit buttons are inflated without a parent and given wrap-content layout params
                // when added.
                for (int i = 0; i < videoButtonCount; ++i) {
                    View buttonView = View.inflate(this.getContext(), R.layout.th_title_button, null);
                    TitleButtonInfo buttonInfo = (TitleButtonInfo) buttonInfoList.get(i);
                    this.bindButton(buttonView, buttonInfo, i, this.editButtonColor, this.buttonAlpha);
                    this.editModeViews.rightButtonContainer.addView(buttonView, new LinearLayout.LayoutParams(-2, -2));
                    // Only shown edit buttons with an id above 0 are appended. The map is not
                    // cleared here, so entries from the last View refresh stay.
                    if (buttonInfo.id > 0) {
                        this.buttonsById.append(buttonInfo.id, buttonInfo);
                    }
                }

                if (buttonInfoList.size() > videoButtonCount) {
                    View menuButton = View.inflate(this.getContext(), R.layout.th_title_button, null);
                    this.bindMoreButton(videoButtonCount, menuButton, buttonInfoList);
                    this.editModeViews.rightButtonContainer.addView(menuButton, new LinearLayout.LayoutParams(-2, -2));
                }
            }
        }

        // Search buttons are tinted on every refresh, whatever the mode, so a later switch to
        // Search shows current colors.
        this.searchModeViews.exitButton.setColorFilter(this.buttonColor);
        this.searchModeViews.clearButton.setColorFilter(this.buttonColor);
        this.searchModeViews.exitButton.setImageAlpha(this.buttonAlpha);
        this.searchModeViews.clearButton.setImageAlpha(this.buttonAlpha);
        if (this.buttonBackgroundRes != 0) {
            this.searchModeViews.exitButton.setBackgroundResource(this.buttonBackgroundRes);
            this.searchModeViews.clearButton.setBackgroundResource(this.buttonBackgroundRes);
        }

    }

    /**
     * Fills one inflated title button from its info. The icon is set only if it resolves to a
     * drawable, and animated drawables are started. Tint, alpha and background are applied next. A
     * long press shows the name, and a click calls the button listener with the button and its
     * index.
     */
    public final void bindButton(View view, TitleButtonInfo button, int index, int buttonColorFilter, int buttonAlpha) {
        ImageView ivButton1 = (ImageView) view.findViewById(R.id.ib_right_button);
        ImageView ivHighlightDot = (ImageView) view.findViewById(R.id.iv_highlight_dot);
        TextView tvHighlightText = (TextView) view.findViewById(R.id.tv_highlight_text);
        if (button.iconResHolder != null) {
            int iconRes = button.iconResHolder.resId;
            Drawable drawable;
            // A resource id of 0 yields no drawable, which leaves the layout's default image.
            if (iconRes != 0) {
                drawable = AppCompatResources.getDrawable(this.getContext(), iconRes);
            } else {
                drawable = null;
            }
            if (drawable != null) {
                ivButton1.setImageDrawable(drawable);
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
            }
        }

        // Tint is optional per button, so full-color icons can opt out; alpha is still applied.
        if (button.useColorFilter) {
            ivButton1.setColorFilter(buttonColorFilter);
        }

        ivButton1.setImageAlpha(buttonAlpha);
        if (this.buttonBackgroundRes != 0) {
            ivButton1.setBackgroundResource(this.buttonBackgroundRes);
        }

        if (button.nameResHolder != null) {
            Context context = this.getContext();
            // The label is resolved once, at bind time: explicit text wins, otherwise the string
            // resource is loaded.
            String name = button.nameResHolder.text == null ? context.getString(button.nameResHolder.resId) : button.nameResHolder.text;
            ivButton1.setOnLongClickListener(v -> showButtonName(v, name));
        }

        if (button.onClickListener != null) {
            ButtonClickListener clickListener = button.onClickListener;
            ivButton1.setOnClickListener(v -> clickListener.onClick(v, button, index));
        }

        if (!TextUtils.isEmpty(null)) {
            tvHighlightText.setText(null);
            tvHighlightText.setVisibility(VISIBLE);
            ivHighlightDot.setVisibility(GONE);
        } else {
            // Without highlight text, the dot alone reflects the button's highlight flag.
            ivHighlightDot.setVisibility(button.highlight ? VISIBLE : GONE);
            tvHighlightText.setVisibility(GONE);
        }
    }

    /**
     * Builds the overflow button, which represents every item from index to the end of buttons. An
     * index past the list size throws. An index equal to the size is allowed, leaving the menu
     * with no items.
     */
    public final void bindMoreButton(int index, View view, List buttons) {
        if (index > buttons.size()) {
            throw new IllegalArgumentException("alwaysVisibleButtonCount should not be great than titleButtonInfo count");
        } else {
            ImageView ib_right_button = (ImageView) view.findViewById(R.id.ib_right_button);
            ImageView ivButton2 = (ImageView) view.findViewById(R.id.iv_highlight_dot);
            ib_right_button.setImageResource(R.drawable.th_ic_vector_more);
            ib_right_button.setColorFilter(this.buttonColor);
            ib_right_button.setImageAlpha(this.buttonAlpha);
            ib_right_button.setOnClickListener(new TitleBarMenuClickListener(this, buttons, index));
            if (this.buttonBackgroundRes != 0) {
                ib_right_button.setBackgroundResource(this.buttonBackgroundRes);
            }

            String buttonName = this.getContext().getString(xyz.fenvaria.messenger.shared.R.string.more);
            // The long-press label is the shared "more" string, shown like any button name.
            ib_right_button.setOnLongClickListener(v -> showButtonName(v, buttonName));
            boolean hasHighlight = false;

            // The dot shows if any item inside the overflow range is highlighted. For example,
            // with index 1 and item 2 highlighted, the dot is visible even though item 0 is not.
            for (int i = index; i < buttons.size(); ++i) {
                if (((TitleButtonInfo) buttons.get(i)).highlight) {
                    hasHighlight = true;
                    break;
                }
            }

            ivButton2.setVisibility(hasHighlight ? VISIBLE : GONE);
        }
    }

    /**
     * Only Edit mode uses this color, so it is repainted at once only while in Edit mode.
     * Otherwise it takes effect on the next switch to Edit.
     */
    public void setEditTitleBackgroundColor(int color) {
        this.editBackgroundColor = color;
        if (this.titleMode == TitleMode.Edit) {
            this.editModeViews.rootView.setBackgroundColor(this.editBackgroundColor);
        }

    }

    /**
     * A request for the current mode does nothing, so previousTitleMode and the listener stay
     * unchanged. Otherwise the old mode is remembered for the Edit close button, and the views are
     * rebuilt. Keyboard handling and the listener follow, in that order.
     */
    public final void setTitleMode(TitleMode titleMode) {
        if (this.titleMode != titleMode) {
            TitleMode pre = this.titleMode;
            this.titleMode = titleMode;
            this.previousTitleMode = pre;
            this.updateViews();
            this.findModeView(pre);
            this.findModeView(this.titleMode);
            // Entering Search focuses the field and asks for the keyboard. Any other mode clears
            // that focus and hides the keyboard for this window.
            if (this.titleMode == TitleMode.Search) {
                this.searchModeViews.searchEditText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(this.searchModeViews.searchEditText, 1);
                }
            } else {
                this.searchModeViews.searchEditText.clearFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(this.getApplicationWindowToken(), 0);
                }
            }

            // The listener runs after layouts, buttons and focus are already updated, so it sees
            // the final state.
            if (this.modeChangeListener != null) {
                this.modeChangeListener.onTitleModeChanged(this.titleMode);
            }

        }
    }

    /**
     * Shows the button's name in a toast below the pressed view, with a short buzz.
     */
    public final boolean showButtonName(View view, CharSequence message) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // The toast is placed at the view's screen position, shifted left by the x offset resource
        // and clamped at 0. For example, a view at x = 10 with an offset of 24 lands at x = 0. The
        // y value is the view top plus its height plus the y offset, so the toast sits below the
        // view.
        int offsetX = x - this.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_x);
        int clampedX = offsetX < 0 ? 0 : offsetX;
        int height = view.getHeight();
        int toastY = this.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_y) + height + y;
        Toast toast = Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.LEFT, clampedX, toastY);
        toast.show();
        Context context = this.getContext();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(50);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public TitleBar.Configure getConfigure() {
        return this.configure;
    }

    public TitleBar.LeftButtonInfo getLeftButtonInfo() {
        return this.leftButtonInfo;
    }

    public TitleMode getTitleMode() {
        return this.titleMode;
    }

    /**
     * Overrides the framework's View.isInEditMode, so any caller of that method gets true exactly
     * while the bar is in Edit title mode.
     */
    @Override
    public final boolean isInEditMode() {
        return this.titleMode == TitleMode.Edit;
    }

    /**
     * Sets only the View-mode slot count. The row changes on the next updateButtons or update()
     * call.
     */
    public void setRightButtonCount(int count) {
        this.viewModeViews.rightButtonCount = count;
    }

    /**
     * Setting text fires the watcher, so the search listener is called. The cursor moves to the
     * end only in Search mode and for non-null text.
     */
    public void setSearchText(String text) {
        this.searchModeViews.searchEditText.setText(text);
        if (this.titleMode == TitleMode.Search && text != null) {
            this.searchModeViews.searchEditText.setSelection(text.length());
        }

    }

    /**
     * View and Search share this background, so whichever of them is active is repainted
     * immediately.
     */
    public void setTitleBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        if (this.titleMode == TitleMode.View) {
            this.viewModeViews.rootView.setBackgroundColor(this.backgroundColor);
        } else if (this.titleMode == TitleMode.Search) {
            this.searchModeViews.rootView.setBackgroundColor(this.backgroundColor);
        }

    }

    /**
     * Holds the views of one mode layout (View or Edit) together with that mode's title text,
     * right-slot count and overflow flag, which updateViews and updateButtons read.
     */
    public static final class ModeViewHolder {
        public View rootView;
        public ImageView leftButton;
        public ImageView leftHighlightDot;
        public View titleContainer;
        public TextView titleText;
        public TextView subtitleText;
        public ImageView endIcon;
        public LinearLayout rightButtonContainer;
        public int rightButtonCount;
        public String titleString;
        public boolean overflowEnabled;

        public ModeViewHolder() {
            // By default, two right-hand slots; with more items, one of them becomes the more
            // button.
            this.rightButtonCount = 2;
            TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;
        }
    }

    public static final class SearchModeViews {
        public View rootView;
        public ImageView exitButton;
        public ImageView clearButton;
        public EditText searchEditText;

        public SearchModeViews() {
        }
    }

    public static final class LeftButtonInfo {
        public final TitleBar.IconResHolder icon;
        public final View.OnClickListener clickListener;

        public LeftButtonInfo(IconResHolder icon, View.OnClickListener clickListener) {
            this.icon = icon;
            this.clickListener = clickListener;
        }
    }

    /**
     * Holds a label as either a string resource or literal text. bindButton uses the text when it
     * is non-null and the resource otherwise.
     */
    public static final class NameResHolder {
        public int resId;
        public String text;

        public NameResHolder(int resId) {
            this.resId = resId;
        }

        public NameResHolder(String text) {
            this.text = text;
        }
    }

    /**
     * Holds a drawable resource id, where 0 means no icon.
     */
    public static final class IconResHolder {
        public int resId;

        public IconResHolder(int resId) {
            this.resId = UNSET;
            this.resId = resId;
        }
    }

    public enum TitleButtonPosition {
        Auto,
        Visible,
        InMenu;

        TitleButtonPosition() {
        }
    }

    public enum TitleMode {
        View,
        Edit,
        Search;

        TitleMode() {
        }
    }

    /**
     * Describes one right-hand button. New instances are visible, tinted and unhighlighted, with
     * id 0. Since ids at or below 0 are skipped, such buttons are not registered in buttonsById.
     */
    public static final class TitleButtonInfo {
        public int id;
        public NameResHolder nameResHolder;
        public IconResHolder iconResHolder;
        public TitleButtonPosition position;
        public boolean highlight;
        public boolean visible;
        public boolean useColorFilter;
        public TitleBar.ButtonClickListener onClickListener;

        public TitleButtonInfo() {
            this.position = TitleButtonPosition.Auto;
            this.visible = true;
            this.useColorFilter = true;
        }


        public TitleButtonInfo(IconResHolder iconResHolder, NameResHolder nameResHolder, ButtonClickListener clickListener) {
            TitleButtonPosition position = TitleButtonPosition.Auto;
            this.visible = true;
            this.useColorFilter = true;
            this.id = 0;
            this.nameResHolder = nameResHolder;
            this.iconResHolder = iconResHolder;
            this.onClickListener = clickListener;
            this.position = position;
            this.highlight = false;
        }

        @Override
        public final String toString() {
            return "TitleButtonInfo{id=" + this.id + ", view=null, nameResHolder=" + this.nameResHolder + ", iconResHolder=" + this.iconResHolder + ", position=" + this.position + ", highlight=" + this.highlight + ", highlightText='null', visible=" + this.visible + ", anim=null, useColorFilter=" + this.useColorFilter + ", showAboveSplitter=false, colorFilterRes=0, disabled=false, widthInDp=0, onClickListener=" + this.onClickListener + "}";
        }
    }

    /**
     * The index is the button's position in the mode's visible list, not in the full item list.
     */
    public interface ButtonClickListener {
        void onClick(View view, TitleBar.TitleButtonInfo buttonInfo, int index);
    }

    /**
     * Setters here only store state; nothing is redrawn until update() is called.
     */
    public final class Configure {
        /**
         * Clears buttons, left button, titles and the title click listener for both View and Edit.
         * The visible bar keeps its old content until update().
         */
        public final void reset() {
            TitleBar.this.viewButtonItems.clear();

            TitleBar.this.editButtonItems.clear();
            TitleBar.this.leftButtonInfo = null;
            TitleBar.this.viewModeViews.titleString = null;
            TitleBar.this.editModeViews.titleString = null;
            TitleBar.this.leftButtonClickListener = null;

        }

        /**
         * Search mode has no overflow setting, so that value is ignored.
         */
        public final void setOverflowEnabled(TitleMode forMode, boolean enabled) {
            TitleMode viewMode = TitleMode.View;
            if (forMode == viewMode) {
                TitleBar.this.viewModeViews.overflowEnabled = enabled;
            } else if (forMode == TitleMode.Edit) {
                TitleBar.this.editModeViews.overflowEnabled = enabled;
            }
        }

        public final void setTitleRes(TitleMode forMode, int titleRes) {
            this.setTitle(forMode, TitleBar.this.getContext().getString(titleRes));
        }

        /**
         * Search has no title, so a Search request stores nothing. A null or empty View title
         * hides the title on the next update.
         */
        public final void setTitle(TitleMode forMode, String title) {
            TitleMode viewMode = TitleMode.View;
            if (forMode == viewMode) {
                TitleBar.this.viewModeViews.titleString = title;
            } else if (forMode == TitleMode.Edit) {
                TitleBar.this.editModeViews.titleString = title;
            }
        }

        public final void update() {
            TitleBar.this.updateViews();
        }

        /**
         * Installs the back-arrow icon with the given listener as the View-mode left button,
         * replacing any previous one.
         */
        public final void setBackButton(View.OnClickListener listener) {
            TitleBar.LeftButtonInfo leftButtonInfo = new TitleBar.LeftButtonInfo(new TitleBar.IconResHolder(xyz.fenvaria.messenger.shared.R.drawable.th_ic_vector_arrow_back), listener);
            TitleBar.this.leftButtonInfo = leftButtonInfo;
        }
    }

    /**
     * Called once per real mode change, after the views are updated.
     */
    public interface ModeChangeListener {
        void onTitleModeChanged(TitleMode mode);
    }

    /**
     * Called on every text change in the search field, including clearing.
     */
    public interface SearchListener {
        void onSearchTextChanged(String text);
    }
}
