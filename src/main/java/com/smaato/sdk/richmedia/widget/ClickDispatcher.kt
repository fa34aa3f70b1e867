/*
 * Routes a single View click to one of thirty branches, chosen by the integer kind fixed at
 * construction, after casting the untyped target to the type that branch expects. Some branches
 * run their logic inline: animating the quick-message panel open or shut, toggling a switch image,
 * or validating a star rating. Most pass the target and the clicked view to a static handler on
 * the target's class. The caller must pair each kind with a target of the matching type, because a
 * mismatch only fails, with ClassCastException, when the click arrives. Any kind not named by a
 * case, including 29, falls through to the quick-response send handler.
 */
package com.smaato.sdk.richmedia.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import app.assistant.ChatFragment
import app.dialog3.DefaultSmsPromptDialogFragment
import app.dialog3.ToggleState
import ads.debug.listeners.CallbackAdapter
import com.welvelix.callerinfo.ui.fragment.HeightUpdateListener
import com.welvelix.callerinfo.ui.fragment.HideOnAnimationEndListener
import com.welvelix.callerinfo.ui.fragment.MessageCallInfoFragment
import com.welvelix.chatai.ui.activity.ChatAndMessageActivity
import com.welvelix.chatai.ui.activity.ChatAndMessageActivity.ActivityCallback
import com.welvelix.common.ui.dialog.RatingDialogFragment
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity
import com.welvelix.ui.activity.AutoReplySettingsActivity
import com.welvelix.ui.activity.ProPromotionActivity
import com.welvelix.ui.activity.developer.DeveloperAdsTestActivity
import license.view.LicenseBaseView
import recommend.RecommendAdapter.RecommendViewHolder
import reset.ResetDialogFragment
import analytics.Analytics
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.AccountPickSubscriptionActivity
import xyz.fenvaria.messenger.activity.AccountTrialActivity
import xyz.fenvaria.messenger.activity.BlockActivity
import xyz.fenvaria.messenger.activity.ContactDetailActivity
import xyz.fenvaria.messenger.activity.ImageViewerActivity
import xyz.fenvaria.messenger.activity.MessageForwardActivity
import xyz.fenvaria.messenger.activity.notification.ReplyLayoutInitializer
import xyz.fenvaria.messenger.adapter.folderManager.ConversationItemManagerAdapter
import xyz.fenvaria.messenger.adapter.view_holder.ConversationNewViewHolder
import xyz.fenvaria.messenger.adapter.view_holder.StarViewHolder
import xyz.fenvaria.messenger.api.implementation.LoginActivity
import xyz.fenvaria.messenger.dialog.ScheduleCancelDialog
import xyz.fenvaria.messenger.feature.carbluetooth.manager.CarBluetoothGuideActivity
import xyz.fenvaria.messenger.feature.digitalmedia.search.DigitalMediaSearchDialogFragment
import xyz.fenvaria.messenger.feature.reminder.ReminderSelectContactFragment
import xyz.fenvaria.messenger.fragment.ContactSingleSelectFragment
import xyz.fenvaria.messenger.fragment.InviteFriendsFragment
import xyz.fenvaria.messenger.fragment.PrivacyDetailDialogFragment
import xyz.fenvaria.messenger.fragment.QuickResponseFragment

/**
 * 此类是一个点击事件分发器，主要用于将点击事件分发到不同的处理方法中去
 *
 * 点击事件分发器（Click Dispatcher），就是一个包装类，实现 OnClickListener 接口，并重写 onClick 方法，
 * 根据 kind 将点击事件分发到不同的处理方法中去。
 */
class ClickDispatcher(val target: Any, val kind: Int) :
    View.OnClickListener {
    /**
     * Kind is compared against the companion constants on every click. Nothing checks ahead of
     * time that target suits kind, so a wrong pairing shows up only here.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Close button: the ClosableView handler receives the target and the clicked view.
            Companion.CLOSE_BTN -> ClosableView.handleClose(target as ClosableView, view)
            Companion.TITLEBAR_MORE -> {
                val instance = target as MessageCallInfoFragment
                val overflowMenu = MessageCallInfoFragment.ZERO
                // The flag read here picks collapse or expand. It is negated only after the
                // animators have started, so the next click takes the opposite path even if the
                // current animation is still running.
                val isContentContainerExpanded = instance.isContentContainerExpanded
                // The same value is used as the duration of both animators in either branch.
                val viewHeight = instance.viewHeight
                // Collapse path: animates from the container's current measured height down to 0.
                // Each animation step and the end of the run go to listeners built on the binding.
                if (isContentContainerExpanded) {
                    // The non-null assertion throws NullPointerException if binding is null when
                    // the click arrives.
                    val binding = instance.binding!!
                    val valueAnimator = ValueAnimator.ofInt(
                        binding.llCallInfoQuickMessageContentContainer.getMeasuredHeight(),
                        0
                    )
                    valueAnimator.setDuration(viewHeight).interpolator = AccelerateDecelerateInterpolator()
                    valueAnimator.addUpdateListener(HeightUpdateListener(binding))
                    valueAnimator.addListener(HideOnAnimationEndListener(binding))

                    // The drop-down arrow turns from 180 to 0 degrees while the panel shrinks, and
                    // the expand path does the reverse, so the arrow's angle follows the panel
                    // state.
                    val objectAnimator = ObjectAnimator.ofFloat(
                        binding.ivCallInfoDropDown,
                        "rotation", 180f, 0f
                    )
                    objectAnimator.setDuration(viewHeight).interpolator = AccelerateDecelerateInterpolator()

                    // Both animators start back to back with equal duration and interpolator, so
                    // height and rotation finish together.
                    valueAnimator.start()
                    objectAnimator.start()
                } else {
                    val binding = instance.binding!!
                    // Expand path: the container is made visible first, so it takes part in
                    // measuring and layout.
                    binding.llCallInfoQuickMessageContentContainer.visibility = View.VISIBLE

                    // The parent is read only for its width, which becomes the container's exact
                    // measured width.
                    val llCallInfoQuickMessageContentContainer =
                        binding.llCallInfoQuickMessageContentContainer.getParent() as View

                    // With the width EXACTLY equal to the parent's and the height UNSPECIFIED,
                    // measure returns the full height the content needs at that width. For
                    // example, a parent 1080 px wide gives the natural height of the content
                    // wrapped at 1080 px.
                    val width = View.MeasureSpec.makeMeasureSpec(
                        llCallInfoQuickMessageContentContainer.width,
                        View.MeasureSpec.EXACTLY
                    )
                    val height = View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )

                    binding.llCallInfoQuickMessageContentContainer.measure(
                        width, height
                    )

                    // The layout height is set to 0 only after measuring, so the panel starts
                    // closed and grows. getMeasuredHeight still returns the target value from the
                    // measure call.
                    binding.llCallInfoQuickMessageContentContainer.getLayoutParams().height = 0

                    // Animates from 0 up to the height just measured.
                    val valueAnimator = ValueAnimator.ofInt(
                        0,
                        binding.llCallInfoQuickMessageContentContainer.getMeasuredHeight()
                    )
                    valueAnimator.setDuration(viewHeight).interpolator = AccelerateDecelerateInterpolator()

                    // Each frame writes the animated height into the layout params and calls
                    // requestLayout, because changing the params alone does not lay the view out
                    // again.
                    valueAnimator.addUpdateListener { animation: ValueAnimator ->
                        val animatedValue = animation.getAnimatedValue() as Int
                        binding.llCallInfoQuickMessageContentContainer
                            .getLayoutParams().height = animatedValue
                        binding.llCallInfoQuickMessageContentContainer.requestLayout()
                    }

                    val objectAnimator = ObjectAnimator.ofFloat(
                        binding.ivCallInfoDropDown,
                        "rotation", 0f, 180f
                    )
                    objectAnimator.setDuration(viewHeight).interpolator = AccelerateDecelerateInterpolator()

                    valueAnimator.start()
                    objectAnimator.start()
                }

                // xor with true negates the flag, so an expanded panel is recorded as collapsed
                // and the reverse.
                instance.isContentContainerExpanded = (instance.isContentContainerExpanded.xor(true))
            }
            Companion.RESET_DIALOG_CANCEL -> {
                val resetDialogFragment = target as ResetDialogFragment
                val resetCode = ResetDialogFragment.RESET_CODE
                val analytics = Analytics.getInstance()
                // The cancel event is logged before the listener check, so it is recorded even
                // when no listener is set.
                analytics.logEvent("CLK_CancelReset", null)
                val resetDialogCallback = resetDialogFragment.listener
                if (resetDialogCallback != null) {
                    // A non-null listener is cast to ActivityCallback, so any other listener type
                    // throws ClassCastException. The holder's text view is then set to the
                    // callback's text.
                    val callbackData = resetDialogCallback as ActivityCallback
                    val textView = callbackData.holder.textView
                    textView.setText(callbackData.text)
                }
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state, where a plain dismiss would throw.
                resetDialogFragment.dismissAllowingStateLoss()
            }
            Companion.ITEM_TAP -> {
                val viewCards = target as RecommendViewHolder
                val viewCardsAdapter = viewCards.adapter
                // With no listener on the adapter, the return exits onClick and the tap does
                // nothing.
                val adapter = (viewCardsAdapter.listener ?: return)
                // The item at the holder's binding position supplies the third and second
                // components passed to the chat screen.
                val recommendation = viewCardsAdapter
                    .items[viewCards.bindingAdapterPosition]
                // The listener is expected to be a CallbackAdapter whose target is a ChatFragment.
                // That fragment's activity launches the chat screen with the item's values and the
                // literal "chat_fragment".
                val instance = ((adapter as CallbackAdapter).target as ChatFragment)
                val initialValue = ChatFragment.INITIAL_VALUE
                ChatAndMessageActivity.startFromSample(
                    instance.activity,
                    recommendation.third,
                    "chat_fragment",
                    recommendation.second
                )
            }
            Companion.RATE_DIALOG_OK_BUTTON -> {
                val rateDialogFragment = target as RatingDialogFragment
                val rateCode = RatingDialogFragment.RATING_CODE
                val fragmentActivity = rateDialogFragment.activity
                // The click is ignored when the fragment has no activity or is already marked
                // dismissed.
                if (fragmentActivity != null && !rateDialogFragment.dismissed) {
                    // Math.round turns the float rating into the nearest whole star. For example,
                    // 3.5 becomes 4 and 0.4 becomes 0.
                    val roundedRating = Math.round(rateDialogFragment.ratingBar.rating)
                    // Zero or fewer stars keeps the dialog open, resets the rating to 0 and shows
                    // a long toast. Only a positive count is submitted, and only then is the
                    // dialog dismissed.
                    if (roundedRating <= 0) {
                        rateDialogFragment.updateRating(0)
                        Toast.makeText(
                            fragmentActivity,
                            R.string.th_toast_rate_stars_not_rated, Toast.LENGTH_LONG
                        ).show()
                    } else {
                        rateDialogFragment.submitRating(roundedRating)
                        rateDialogFragment.dismissSafely(fragmentActivity)
                    }
                }
            }
            Companion.PURCHASE_CONFIRM_BUTTON -> {
                val demoLicenseUpgradeActivity = target as DemoLicenseUpgradeActivity
                val skuDetails = demoLicenseUpgradeActivity.selectedSku
                // With no selected SKU the click has no effect; otherwise the presenter shows that
                // product's details.
                if (skuDetails != null) {
                    demoLicenseUpgradeActivity.getPresenter()
                        .showProductInfo(skuDetails)
                }
            }
            Companion.TITLEBAR_START_BUTTON -> {
                val value = target as AutoReplySettingsActivity
                val newData = AutoReplySettingsActivity.emptyId
                // Leaves edit mode by passing false.
                value.updateEditMode(false)
            }
            Companion.PRO_PROMOTION_ACTIVITY_REFRESH_BUTTON -> {
                // The presenter is cast to LicenseBaseView and switched to its loading state. A
                // presenter of any other type throws ClassCastException.
                val proPromotionActivity = target as ProPromotionActivity
                val log = ProPromotionActivity.LOG
                (proPromotionActivity.getPresenter() as LicenseBaseView<*>).setLoading(true)
            }
            Companion.TITLEBAR_CLOSE_BUTTON -> {
                val activity = target as DeveloperAdsTestActivity
                val activityRequestCode = DeveloperAdsTestActivity.defaultIndex
                // Closes the developer test screen.
                activity.finish()
            }
            Companion.DEFAULT_SMS_CLOSE -> {
                val defaultSmsPromptDialogFragment =
                    target as DefaultSmsPromptDialogFragment
                val defaultSmsCode = DefaultSmsPromptDialogFragment.REQUEST_CODE
                // Closes the prompt even if the host has already saved its state.
                defaultSmsPromptDialogFragment.dismissAllowingStateLoss()
            }
            Companion.SWITCH_BUTTON -> {
                val toggleState = target as ToggleState
                val toggleCode = ToggleState.TOGGLE_CODE
                // Negates isOn, then copies the new value into the image view's selected state. A
                // null imageView leaves only the flag changed.
                toggleState.isOn = (toggleState.isOn.xor(true))
                val isOn = toggleState.isOn
                val imageView = toggleState.imageView
                imageView?.setSelected(isOn)
            }
            // From here on, each branch hands the cast target and the clicked view to a static
            // handler on the target's class, so the logic for that screen lives outside this
            // dispatcher.
            Companion.ACCOUNT_PICK_BUTTON -> {
                AccountPickSubscriptionActivity
                    .onAccountPickClick(target as AccountPickSubscriptionActivity, view)
            }
            Companion.ACCOUNT_FREE_TRIAL -> {
                AccountTrialActivity.onFreeTrialClick(target as AccountTrialActivity, view)
            }
            Companion.BLOCK_KEYWORDS -> {
                BlockActivity.onSpamKeywordClick(target as BlockActivity, view)
            }
            Companion.VIDEO_CALL -> {
                ContactDetailActivity.onVideoCallClicked(target as ContactDetailActivity, view)
            }
            Companion.IV -> {
                ImageViewerActivity.onImageViewClick(target as ImageViewerActivity, view)
            }
            Companion.MESSAGE_FORWARD_CLICK -> {
                MessageForwardActivity.onForwardClick(target as MessageForwardActivity, view)
            }
            Companion.DIALOG_BACK -> {
                ReplyLayoutInitializer.onBackClick(target as ReplyLayoutInitializer, view)
            }
            Companion.ADD_FOLDER -> {
                // The handler sits on the nested view holder type but receives the adapter as its
                // target.
                ConversationItemManagerAdapter
                    .AddFolderItemViewHolder.onAddFolderClick(target as ConversationItemManagerAdapter, view)
            }
            Companion.ROOT -> {
                // Here the target is cast to a plain View, so the caller must supply the root view
                // itself rather than a holder.
                ConversationNewViewHolder.onRootClick(target as View, view)
            }
            Companion.STAR -> {
                StarViewHolder.handleItemClick(target as StarViewHolder, view)
            }
            Companion.LOGIN_REGISTER_PASSWORD -> {
                LoginActivity.onRegisterPasswordClick(target as LoginActivity, view)
            }
            Companion.CANCEL -> {
                ScheduleCancelDialog.onCancelClick(target as ScheduleCancelDialog, view)
            }
            Companion.START -> {
                CarBluetoothGuideActivity.onStartClick(target as CarBluetoothGuideActivity, view)
            }
            Companion.BACK -> {
                DigitalMediaSearchDialogFragment.onBackClicked(
                    target as DigitalMediaSearchDialogFragment,
                    view
                )
            }
            Companion.REMINDER_SELECT_CONTACT_FRAGMENT_OK_BACK -> {
                ReminderSelectContactFragment.onBackButtonClick(
                    target as ReminderSelectContactFragment,
                    view
                )
            }
            Companion.CONTACT_SINGLE_SELECT_FRAGMENT_BACK -> {
                ContactSingleSelectFragment.onCloseClicked(
                    target as ContactSingleSelectFragment,
                    view
                )
            }
            Companion.INVITE_FRIENDS_FRAGMENT_SHARE -> {
                InviteFriendsFragment.onShareClick(target as InviteFriendsFragment, view)
            }
            Companion.PRIVACY_DGREE -> {
                PrivacyDetailDialogFragment.handleAgreeClick(
                    target as PrivacyDetailDialogFragment,
                    view
                )
            }

            else -> {
                // Catches kind 29 and every other unlisted value. An unknown kind paired with any
                // target other than a QuickResponseFragment therefore throws ClassCastException.
                QuickResponseFragment.onSendInputClick(target as QuickResponseFragment, view)
            }
        }
    }

    /**
     * The kinds are plain Int values, 0 to 29 in declaration order. Each dispatcher must be built
     * with the constant that matches its target. QUICK_RESPONSE_FRAGMENT_SEND_INPUT is reached
     * through the else branch, since no case names it.
     */
    companion object {
        // 0
        val CLOSE_BTN = 0

        // 1
        val TITLEBAR_MORE = 1

        // 2
        val RESET_DIALOG_CANCEL = 2

        // 3
        val ITEM_TAP = 3

        // 4
        val RATE_DIALOG_OK_BUTTON = 4

        // 5
        val PURCHASE_CONFIRM_BUTTON = 5

        // 6
        val TITLEBAR_START_BUTTON = 6

        // 7
        val PRO_PROMOTION_ACTIVITY_REFRESH_BUTTON = 7

        // 8
        val TITLEBAR_CLOSE_BUTTON = 8

        // 9
        val DEFAULT_SMS_CLOSE = 9

        // 10
        val SWITCH_BUTTON = 10

        // 11
        val ACCOUNT_PICK_BUTTON = 11

        // 12
        val ACCOUNT_FREE_TRIAL = 12

        // 13
        val BLOCK_KEYWORDS = 13

        // 14
        val VIDEO_CALL = 14

        // 15
        val IV = 15

        // 16
        val MESSAGE_FORWARD_CLICK = 16

        // 17
        val DIALOG_BACK = 17

        // 18
        val ADD_FOLDER = 18

        // 19
        val ROOT = 19

        // 20
        val STAR = 20

        // 21
        val LOGIN_REGISTER_PASSWORD = 21

        // 22
        val CANCEL = 22

        // 23
        val START = 23

        // 24
        val BACK = 24

        // 25
        val REMINDER_SELECT_CONTACT_FRAGMENT_OK_BACK = 25

        // 26
        val CONTACT_SINGLE_SELECT_FRAGMENT_BACK = 26

        // 27
        val INVITE_FRIENDS_FRAGMENT_SHARE = 27

        // 28
        val PRIVACY_DGREE = 28

        // 29
        val QUICK_RESPONSE_FRAGMENT_SEND_INPUT = 29
    }
}
