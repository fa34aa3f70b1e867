/*
 * Dialog fragment built around an AlertDialog whose view is a custom layout assembled by
 * Builder.create, which shows a title, message, custom content or an item list according to fixed
 * rules. Showing and dismissing go through a DialogShowDismissDelegate held per instance. The
 * Fragment overloads work with a SafeDialogFragment host and store the shown tag in the delegate's
 * pendingTag, so a later dismiss can reach the host. ChoiceListAdapter binds ListItem rows through
 * a cached ListItemViewHolder. ActivityDialogFragment offers the same activity show and dismiss
 * paths with a typed host accessor.
 */
package com.welvelix.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import compat.ColorCompat;
import app.dialog.SafeDialogFragment;
import app.ui.DialogShowDismissDelegate;
import app.ui.DialogShowListener;
import app.ui.ItemClickListener;
import com.welvelix.common.util.AppUtils;
import theme.ThemeUtils;

import java.util.List;

import xyz.fenvaria.messenger.R;

public class ThinkDialogFragment extends ThinkDialogFragmentBase {
    /**
     * One delegate per fragment; it holds the pendingTag and dialogFragment that the Fragment
     * overloads below read and write.
     */
    private final DialogShowDismissDelegate mDialogShowDismissDelegate = new DialogShowDismissDelegate(this);

    /**
     * Picks the selection control that ChoiceListAdapter shows in each row; Builder.create only
     * ever uses OnlyList.
     */
    public enum ListMode {
        OnlyList,
        SingleChoice,
        MultipleChoice
    }

    /**
     * The delegate handles the activity paths entirely; only the Fragment overloads reach into its
     * fields here.
     */
    public void dismissSafely(FragmentActivity fragmentActivity) {
        mDialogShowDismissDelegate.dismiss(fragmentActivity);
    }

    public void showSafely(FragmentActivity fragmentActivity, String tag) {
        mDialogShowDismissDelegate.show(fragmentActivity, tag);
    }

    /**
     * Does nothing for a null fragment. With a SafeDialogFragment host, the tag stored by
     * showSafely(Fragment, String) is dismissed through the host and then cleared, so a repeated
     * call skips the host. dismissAllowingStateLoss runs for every non-null fragment.
     */
    public void dismissSafely(Fragment fragment) {
        DialogShowDismissDelegate delegate = this.mDialogShowDismissDelegate;
        if (fragment != null) {
            if (fragment instanceof SafeDialogFragment) {
                String tag = delegate.pendingTag;
                if (tag != null) {
                    ((SafeDialogFragment) fragment).dismissDialogFragmentSafely(tag);
                    delegate.pendingTag = null;
                }
            }
            delegate.dialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Does nothing for a null fragment. With a SafeDialogFragment host, a dialog the host reports
     * as showing under the same tag is dismissed through the host first. The dialog is then shown
     * through the host, and the tag is stored for dismissSafely(Fragment).
     */
    public void showSafely(Fragment fragment, String tag) {
        DialogShowDismissDelegate delegate = this.mDialogShowDismissDelegate;
        if (fragment != null) {
            DialogFragment dialogFragment = delegate.dialogFragment;
            if (fragment instanceof SafeDialogFragment) {
                SafeDialogFragment host = (SafeDialogFragment) fragment;
                if (host.isDialogFragmentShowing(tag)) {
                    DialogShowDismissDelegate.logger.logDebug("hasShownOrWillShowWhenOnResume, dismiss first, tag:" + tag);
                    host.dismissDialogFragmentSafely(tag);
                }
                host.showDialogFragmentSafely(dialogFragment, tag);
                delegate.pendingTag = tag;
            } else {
                // showNow commits at once, so the fragment is added before this returns;
                // pendingTag is not set, so dismissSafely(Fragment) later skips the host step.
                dialogFragment.showNow(fragment.getChildFragmentManager(), tag);
            }
        }
    }

    /**
     * Used only when titleImageDrawable is set; BIG and NORMAL choose the height of the image
     * title area.
     */
    public enum ImageTitleSize {
        NORMAL,
        BIG
    }

    /**
     * Holds one row's child views; getView stores it in the row's tag so recycled rows skip
     * findViewById.
     */
    public static final class ListItemViewHolder {
        public CheckBox checkBox;
        public TextView descView;
        public ImageView iconView;
        public TextView nameView;
        public RadioButton radioButton;
    }

    public static final class ListItem {
        /**
         * Shown as the row name; the no-arg constructor leaves it null, which shows an empty name.
         */
        public CharSequence text;

        public ListItem(String text) {
            this.text = text;
        }

        public ListItem() {
        }
    }

    /**
     * Adapts a ListItem list that may be null; a null list counts as empty, so a ListView asks
     * getView for no rows.
     */
    public static final class ChoiceListAdapter extends BaseAdapter {
        public final List<ListItem> items;
        public final ListMode mode;

        public ChoiceListAdapter(List<ListItem> list, ListMode listMode) {
            this.items = list;
            this.mode = listMode;
        }

        @Override
        public final int getCount() {
            List<ListItem> list = this.items;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public final Object getItem(int i) {
            List<ListItem> list = this.items;
            if (list == null) {
                return null;
            }
            return list.get(i);
        }

        @Override
        public final long getItemId(int i) {
            // Every row reports id 0, so ids cannot tell rows apart and positions must be used
            // instead.
            return 0;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            ListItemViewHolder listItemViewHolder;
            if (view != null) {
                // A recycled row is assumed to come from this adapter and to carry a
                // ListItemViewHolder in its tag.
                listItemViewHolder = (ListItemViewHolder) view.getTag();
            } else {
                listItemViewHolder = new ListItemViewHolder();
                // Inflated against the parent for layout params but not attached; the ListView
                // attaches the returned rows itself.
                view = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.th_alert_dialog_list_item, viewGroup, false);
                listItemViewHolder.nameView = (TextView) view.findViewById(text.messenger.sms.messaging.mms.R.id.tv_name);
                listItemViewHolder.descView = (TextView) view.findViewById(R.id.tv_desc);
                listItemViewHolder.radioButton = (RadioButton) view.findViewById(R.id.rb_select);
                listItemViewHolder.checkBox = (CheckBox) view.findViewById(text.messenger.sms.messaging.mms.R.id.cb_select);
                listItemViewHolder.iconView = (ImageView) view.findViewById(text.messenger.sms.messaging.mms.R.id.iv_icon);
                view.setTag(listItemViewHolder);
            }
            ListItem listItem = this.items.get(i);

            // The row icon is always hidden.
            listItemViewHolder.iconView.setVisibility(View.GONE);


            listItemViewHolder.nameView.setText(listItem.text);

            // The checked value is null, so this branch always hides the description.
            if (!TextUtils.isEmpty(null)) {
                listItemViewHolder.descView.setText(null);
                listItemViewHolder.descView.setVisibility(View.VISIBLE);
            } else {
                listItemViewHolder.descView.setVisibility(View.GONE);
            }
            // Selection controls are reset to unchecked on every bind and the adapter keeps no
            // check state, so a row scrolled back into view shows unchecked.
            ListMode listMode = ListMode.OnlyList;
            ListMode listMode2 = this.mode;
            if (listMode2 == listMode) {
                listItemViewHolder.radioButton.setVisibility(View.GONE);
                listItemViewHolder.checkBox.setVisibility(View.GONE);
            } else if (listMode2 == ListMode.SingleChoice) {
                listItemViewHolder.radioButton.setVisibility(View.VISIBLE);
                listItemViewHolder.checkBox.setVisibility(View.GONE);
                listItemViewHolder.radioButton.setChecked(false);
            } else if (listMode2 == ListMode.MultipleChoice) {
                listItemViewHolder.radioButton.setVisibility(View.GONE);
                listItemViewHolder.checkBox.setVisibility(View.VISIBLE);
                listItemViewHolder.checkBox.setChecked(false);
            }
            return view;
        }
    }


    /**
     * Collects dialog settings in public fields and setters, and create() turns them into an
     * AlertDialog using the th_alert_dialog layout. A button appears only when its text is set,
     * and title parts need titleVisibility VISIBLE.
     */
    public static final class Builder {
        public final Context context;
        /**
         * Receives the title area itself, not the inflated layout, because inflate with a root
         * attaches the layout and returns that root.
         */
        public ViewBinder titleViewBinder;
        public DialogInterface.OnClickListener negativeListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener neutralButtonListener;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener onItemClickListener;

        public CharSequence subMessage = null;
        /**
         * Any value other than View.VISIBLE hides the whole title area, an image title included.
         */
        public int titleVisibility = View.VISIBLE;
        public CharSequence title = null;
        public View contentView = null;
        public CharSequence message = null;

        public interface ViewBinder {
            public void onBindView(View view);
        }

        /**
         * Read only when titleImageDrawable is set.
         */
        public ImageTitleSize imageTitleSize = ImageTitleSize.NORMAL;
        public Drawable titleImageDrawable = null;
        public Drawable titleIcon = null;
        /**
         * Zero means no custom title layout is inflated.
         */
        public int titleLayoutResId;
        public List<ListItem> listItems;

        public boolean positiveDismiss;

        /**
         * Resolved at construction from the theme attribute, with th_primary as the fallback; it
         * is painted only behind an image title.
         */
        public final int titleBackgroundColor;
        public final int negativeButtonTextColor;

        public Builder(Context context) {
            this.context = context;

            titleBackgroundColor = ColorCompat.getColor(context, ThemeUtils.getColorResIdFromAttr(R.attr.colorThDialogTitleBgPrimary, R.color.th_primary, context));
            negativeButtonTextColor = ColorCompat.getColor(context, R.color.th_text_gray);
        }

        public final void setTitle(int titleResId) {
            // The string resource is resolved here with the builder's context, and create() uses
            // the stored text as it is.
            title = context.getString(titleResId);
        }

        /**
         * Content precedence below is message, then contentView, then listItems. Only the first
         * non-null one is shown.
         */
        public final AlertDialog create() {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            // A null text leaves the button out entirely, even when a listener is set.
            if (positiveText != null) {
                alertDialogBuilder.setPositiveButton(positiveText, positiveListener);
            }
            if (negativeText != null) {
                alertDialogBuilder.setNegativeButton(negativeText, negativeListener);
            }
            boolean isTitleVisible = titleVisibility == View.VISIBLE;

            // The AlertDialog exists before the custom view is built, so ItemClickListener and
            // DialogShowListener can be handed this instance.
            AlertDialog alertDialog = alertDialogBuilder.create();
            View customView = View.inflate(context, R.layout.th_alert_dialog, null);

            ListView listView = null;
            // Acts as a flag, 0 or 1, set when titleImageDrawable is present; it selects the
            // second title row, tv_message_2 and the sized title area.
            int hasImageTitle = 0;

            final FrameLayout titleArea = customView.findViewById(R.id.v_title_area);
            if (isTitleVisible) {
                if (this.titleLayoutResId != 0) {
                    View aCustomView = LayoutInflater.from(context).inflate(this.titleLayoutResId, titleArea);
                    if (this.titleViewBinder != null) {
                        this.titleViewBinder.onBindView(aCustomView);
                    }
                }
                if (this.titleImageDrawable != null) {
                    ImageView imageTitleView = customView.findViewById(R.id.iv_image_title);
                    imageTitleView.setVisibility(View.VISIBLE);
                    imageTitleView.setImageDrawable(this.titleImageDrawable);
                    // An animated drawable is started here, while the dialog is being built.
                    if (this.titleImageDrawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) this.titleImageDrawable).start();
                    }
                    hasImageTitle = 1;
                }
                // Example: BIG sets the area height to th_image_title_area_big_height; the
                // background color applies at either size.
                if (hasImageTitle != 0) {
                    if (this.imageTitleSize == ImageTitleSize.BIG) {
                        ViewGroup.LayoutParams layoutParams = titleArea.getLayoutParams();
                        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.th_image_title_area_big_height);
                        titleArea.setLayoutParams(layoutParams);
                    } else if (this.imageTitleSize == ImageTitleSize.NORMAL) {
                        ViewGroup.LayoutParams layoutParams = titleArea.getLayoutParams();
                        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.th_image_title_area_normal_height);
                        titleArea.setLayoutParams(layoutParams);
                    }
                    titleArea.setBackgroundColor(titleBackgroundColor);
                }
                TextView textView;
                ImageView imageView;
                // The layout has two title rows; only the one matching the image-title case stays
                // visible.
                if (hasImageTitle != 0) {
                    textView = customView.findViewById(R.id.tv_title_2);
                    imageView = customView.findViewById(R.id.iv_title_icon_2);
                    customView.findViewById(R.id.v_title_and_icon_1).setVisibility(View.GONE);
                    customView.findViewById(R.id.v_title_and_icon_2).setVisibility(View.VISIBLE);
                } else {
                    textView = customView.findViewById(text.messenger.sms.messaging.mms.R.id.tv_title);
                    imageView = customView.findViewById(R.id.iv_title_icon);
                    customView.findViewById(R.id.v_title_and_icon_1).setVisibility(View.VISIBLE);
                    customView.findViewById(R.id.v_title_and_icon_2).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(title)) {
                    textView.setText(title);
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                if (titleIcon != null) {
                    imageView.setImageDrawable(titleIcon);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }

                // With neither title text nor an icon, the area stays only to show an image title,
                // and a plain dialog loses the area entirely.
                if (textView.getVisibility() == View.GONE && imageView.getVisibility() == View.GONE) {
                    titleArea.setVisibility(hasImageTitle != 0 ? View.VISIBLE : View.GONE);
                    customView.findViewById(R.id.v_title_and_icon_2).setVisibility(View.GONE);
                }
            } else {
                titleArea.setVisibility(View.GONE);
                customView.findViewById(R.id.v_title_and_icon_2).setVisibility(View.GONE);
            }

            TextView messageTextView;
            // With an image title the message moves to tv_message_2; the other message view stays
            // hidden whichever content is chosen below.
            if (hasImageTitle != 0) {
                messageTextView = customView.findViewById(R.id.tv_message_2);
                customView.findViewById(text.messenger.sms.messaging.mms.R.id.tv_message).setVisibility(View.GONE);
            } else {
                messageTextView = customView.findViewById(text.messenger.sms.messaging.mms.R.id.tv_message);
                customView.findViewById(R.id.tv_message_2).setVisibility(View.GONE);
            }
            messageTextView.setVisibility(View.VISIBLE);
            // When no title area shows, the message view's top margin is set from X(20.0f), as
            // nothing sits above it.
            if (titleArea.getVisibility() == View.GONE && customView.findViewById(R.id.v_title_and_icon_2).getVisibility() == View.GONE) {
                AppUtils.setMargins(messageTextView, 0, io.fotoapparat.routine.photo.b_2.X(20.0f), 0, 0);
            }
            if (message != null) {
                messageTextView.setText(message);
            } else if (this.contentView != null) {
                // contentView moves into ll_content after removeAllViews. It must not already have
                // a parent, since addView then throws IllegalStateException, so one contentView
                // can serve only one create() call.
                messageTextView.setVisibility(View.GONE);

                LinearLayout linearLayout = customView.findViewById(R.id.ll_content);
                linearLayout.removeAllViews();
                linearLayout.addView(this.contentView);
            } else if (listItems != null) {
                messageTextView.setVisibility(View.GONE);

                listView = customView.findViewById(R.id.lv_list);
                listView.setVisibility(View.VISIBLE);
                // Builder lists are always plain, with no radio or check controls;
                // ItemClickListener receives the builder and the dialog.
                listView.setAdapter(new ChoiceListAdapter(listItems, ListMode.OnlyList));
                listView.setOnItemClickListener(new ItemClickListener(this, alertDialog));
            } else {
                messageTextView.setVisibility(View.GONE);
            }
            if (subMessage != null) {
                TextView commentView = customView.findViewById(R.id.tv_comment);
                // If the layout has no tv_comment, subMessage is ignored.
                if (commentView != null) {
                    commentView.setVisibility(View.VISIBLE);
                    commentView.setText(subMessage);
                }
            }
            if (listView != null) {
                listView.setDividerHeight(0);
            }
            // Install the inflated layout as the dialog's view without extra spacing
            alertDialog.setView(customView);
            alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog));
            return alertDialog;
        }

        public final void setMessage(int messageRes) {
            message = context.getString(messageRes);
        }

        /**
         * Unlike setPositiveButton, this does not change positiveDismiss.
         */
        public final void setNegativeButton(int textRes, DialogInterface.OnClickListener onClickListener) {
            negativeText = context.getString(textRes);
            negativeListener = onClickListener;
        }

        /**
         * The text and the listener are read only when create() runs, so they must be set before
         * that call.
         */
        public final void setPositiveButton(int textRes, DialogInterface.OnClickListener onClickListener) {
            positiveText = context.getString(textRes);
            positiveListener = onClickListener;
            // Set only here. Assigning positiveText directly leaves this false.
            positiveDismiss = true;
        }
    }

    /**
     * Same activity show and dismiss paths as ThinkDialogFragment, with its own delegate, for
     * fragments that need their host as a typed activity.
     */
    public static class ActivityDialogFragment<HOST_ACTIVITY extends FragmentActivity> extends ThinkDialogFragmentBase {
        private final DialogShowDismissDelegate mDialogShowDismissDelegate = new DialogShowDismissDelegate(this);

        public void dismissSafely(FragmentActivity fragmentActivity) {
            mDialogShowDismissDelegate.dismiss(fragmentActivity);
        }

        public HOST_ACTIVITY getHostActivity() {
            // The cast is unchecked, so a different activity type fails with ClassCastException
            // where the caller uses the result; it is null while the fragment is detached.
            return (HOST_ACTIVITY) getActivity();
        }

        public void showSafely(FragmentActivity fragmentActivity, String tag) {
            mDialogShowDismissDelegate.show(fragmentActivity, tag);
        }
    }
}
