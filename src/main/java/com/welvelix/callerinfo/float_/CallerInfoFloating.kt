/*
 * Shows a floating caller-info panel during a call and lets the user jump from it to messaging or
 * the calendar. showFloatWindow builds an EasyFloat window tagged "expand" from the expanded
 * layout, and its invoke callback fills the avatar and wires the buttons. The collapse button
 * dismisses that window and shows one tagged "collapsed", bound by CallFloatViewBinder. The two
 * message buttons call openMessage, which finds or creates a conversation on the shared IO scope
 * and then starts the main page on the main thread. The calendar button calls openCalendar.
 */
package com.welvelix.callerinfo.float_

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.lzf.easyfloat.utils.LifecycleUtils
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.messenger.sms.messaging.mms.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.framework.MessageSharedManager
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils

object CallerInfoFloating {
    /**
     * Single scope for the whole object, on the IO dispatcher and not cancelled anywhere here, so
     * a launched lookup keeps running after the floating window is gone.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * An empty number only shows a toast. Any other number is resolved to a conversation id in the
     * background, and the main page is opened on it, with the quick-reply extra added when
     * shouldOpenQuickReply is true.
     */
    fun openMessage(context: Context, phoneNumber: String, shouldOpenQuickReply: Boolean) {
        if (phoneNumber.isEmpty()) {
            Toast.makeText(
                context,
                R.string.ci_invalid_phone_number,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // DataSource reads and writes run off the main thread; the activity start is moved back to
        // Main below.
        scope.launch(Dispatchers.IO) {
            // A null result means no conversation exists yet for this number, so one is created
            // from a placeholder message.
            var conversationId: Long? = DataSource.findConversationId(context, phoneNumber)
            if (conversationId == null) {
                // The placeholder carries the "no messages with contact" text and is marked read
                // and seen; insertMessage returns the id used from here on.
                val message = Message()
                message.type = 5
                message.data = context.getString(xyz.fenvaria.messenger.shared.R.string.no_messages_with_contact)
                message.timestamp = TimeUtils.getNow()
                message.mimeType = MimeType.TEXT_PLAIN
                message.read = true
                message.seen = true
                message.sentDeviceId = -1L
                conversationId = DataSource.insertMessage(message, phoneNumber, context)
            } else {
                // An existing conversation is unarchived before it is opened.
                DataSource.unarchiveConversation(context, conversationId)
            }

            // The conversation may still be null, and then the open_private extra is simply left
            // out.
            val conversation: Conversation? =
                DataSource.getConversation(context, conversationId)

            withContext(Dispatchers.Main) {
                val intent: Intent = MessageSharedManager.createMainPageIntent()
                // The id is a Long? that both branches above assign, so the !! unwraps the value
                // set by the lookup or by insertMessage.
                intent.putExtra("conversation_id", conversationId!!)
                intent.putExtra("from_notification", false)
                if (conversation != null && conversation.private) {
                    intent.putExtra("open_private", true)
                }
                if (shouldOpenQuickReply)
                    intent.putExtra("open_quick_reply_message", true)
                // NEW_TASK is required when the context is not an Activity, as with a floating
                // view's context; CLEAR_TASK drops whatever task was there, so the main page
                // starts as the new root.
                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
        }
    }

    fun openCalendar(context: Context) {
        val startTime = System.currentTimeMillis()
        val builder = "content://com.android.calendar/time".toUri().buildUpon()
        builder.appendPath(startTime.toString())
        val intent =  Intent(Intent.ACTION_VIEW).setData(builder.build())
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context,
                R.string.error_open_calendar, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds and shows the expanded window: pinned to the end edge, raised 200 above vertical
     * centre, draggable, and shown at all times. The invoke callback runs once the layout is
     * inflated and does all the binding.
     */
    fun showFloatWindow(context: Context, phoneNumber: String) {
        // The context is used when it is an Activity. Otherwise the resumed Activity EasyFloat holds is
        // used, and failing that, the context as given.
        EasyFloat.Builder(if (context is Activity) context else LifecycleUtils.getTopActivity() ?: context).apply {
            // invoke view
            config.invokeView = object : OnInvokeView {
                override fun invoke(view: View?) {
                    // Collapse button: the expanded window is dismissed by its tag before the
                    // collapsed one is shown with the same placement, so both are never on screen
                    // together.
                    val ivNotice = view?.findViewById<View>(R.id.iv_call_float_expand)
                    ivNotice?.setOnClickListener {
                        EasyFloat.dismiss("expand")
                        EasyFloat.Builder(if (context is Activity) context else LifecycleUtils.getTopActivity() ?: context).apply {
                            config.layoutId = R.layout.float_collapsed_calling_view
                            config.invokeView = CallFloatViewBinder(context, phoneNumber)
                            config.dragEnable = true
                            config.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            config.offsetPair = Pair(0, -200)
                            config.showPattern = ShowPattern.ALL_TIME
                            // This tag is distinct from "expand", so the collapsed window can be
                            // told apart from the expanded one by tag.
                            config.floatTag = "collapsed"
                            config.sidePattern = SidePattern.RESULT_RIGHT
                        }.show()
                    }

                    val civAvatarColor =
                        view?.findViewById<CircleImageView>(R.id.civ_call_float_expand_avatar_color)
                    val tvLetter = view?.findViewById<AppCompatTextView>(R.id.tv_call_float_expand_letter)
                    val ivPerson =
                        view?.findViewById<AppCompatImageView>(R.id.iv_call_float_expand_person)
                    val civImage = view?.findViewById<CircleImageView>(R.id.civ_call_float_expand_image)
                    // Avatar fallback order: a stored conversation's image, then its initial
                    // letter, then a device contact's photo, then the contact's initial, and
                    // otherwise the default colour with the person icon. An empty number goes
                    // straight to the default.
                    if (TextUtils.isEmpty(phoneNumber)) {
                        civAvatarColor?.let {
                            it.setBackgroundColor(
                                ContextCompat.getColor(
                                    view!!.context,
                                    R.color.ci_default_avatar_color
                                )
                            )
                        }
                        tvLetter?.visibility = View.GONE
                        civImage?.visibility = View.GONE
                        ivPerson?.visibility = View.VISIBLE
                    } else {
                        // Shadows the outer context with the inflated view's context, which is
                        // used for every lookup below.
                        val context = view?.context
                        if (context != null) {
                            // Looked up inline inside the callback, so the avatar is filled before
                            // the callback returns.
                            val conversation = DataSource.getConversationByPhoneNumber(
                                context,
                                phoneNumber
                            )
                            if (conversation != null) {
                                // A stored image takes precedence; Glide loads it into civImage,
                                // and the !! assumes the layout contains that view.
                                if (conversation.imageUri != null) {
                                    civImage?.visibility = View.VISIBLE
                                    ivPerson?.visibility = View.GONE
                                    Glide.with(context)
                                        .load(conversation.imageUri)
                                        .into(civImage!!)
                                } else if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                                    // The first character of the title, uppercased: a title "anna"
                                    // shows "A", and a null or empty title leaves the text null.
                                    tvLetter?.text =
                                        conversation.title?.firstOrNull()?.toString()?.uppercase()
                                    civAvatarColor?.let {
                                        it.setBackgroundColor(
                                            conversation.colors.color
                                        )
                                    }
                                    ivPerson?.visibility = View.GONE
                                    civImage?.visibility = View.GONE
                                } else {
                                    civAvatarColor?.let {
                                        it.setBackgroundColor(
                                            ContextCompat.getColor(
                                                view!!.context,
                                                R.color.ci_default_avatar_color
                                            )
                                        )
                                    }
                                    tvLetter?.visibility = View.GONE
                                    civImage?.visibility = View.GONE
                                    ivPerson?.visibility = View.VISIBLE
                                }
                            } else if (ContactUtils.isExistsContactByPhoneNumber(
                                    phoneNumber,
                                    context
                                )
                            ) {
                                val imageUri = ContactUtils.findImageUri(
                                    phoneNumber,
                                    context
                                )
                                // Both null and "" count as no photo and fall through to the name
                                // check.
                                if (!imageUri.isNullOrEmpty()) {
                                    civImage?.visibility = View.VISIBLE
                                    ivPerson?.visibility = View.GONE
                                    Glide.with(context)
                                        .load(imageUri)
                                        .into(civImage!!)
                                } else {
                                    val name = ContactUtils.findContactNames(
                                        phoneNumber,
                                        context
                                    )
                                    // The same first-letter rule is applied to the contact name;
                                    // an empty name falls back to the default icon.
                                    if (name.isNotEmpty()) {
                                        tvLetter?.text = name.firstOrNull()
                                            ?.toString()
                                            ?.uppercase()
                                        ivPerson?.visibility = View.GONE
                                        civImage?.visibility = View.GONE
                                    } else {
                                        civAvatarColor?.let {
                                            it.setBackgroundColor(
                                                ContextCompat.getColor(
                                                    view!!.context,
                                                    R.color.ci_default_avatar_color
                                                )
                                            )
                                        }
                                        tvLetter?.visibility = View.GONE
                                        civImage?.visibility = View.GONE
                                        ivPerson?.visibility = View.VISIBLE
                                    }
                                }
                            } else {
                                civAvatarColor?.let {
                                    it.setBackgroundColor(
                                        ContextCompat.getColor(
                                            view!!.context,
                                            R.color.ci_default_avatar_color
                                        )
                                    )
                                }
                                tvLetter?.visibility = View.GONE
                                civImage?.visibility = View.GONE
                                ivPerson?.visibility = View.VISIBLE
                            }
                        }
                    }

                    // The as cast is to a non-null type, so a null view makes it throw rather than
                    // yield null.
                    val audioManager =
                        view?.context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val ivVoice = view?.findViewById<AppCompatImageView>(R.id.iv_call_float_expand_voice)
                    // The frame's selected flag holds the speaker state. On the first click it is
                    // false, so the speakerphone turns on and the frame and icon both become
                    // selected; the next click reverses all three.
                    view?.findViewById<View>(R.id.fl_call_info_float_expand_voice)?.setOnClickListener {
                        audioManager.isSpeakerphoneOn = !it.isSelected
                        ivVoice?.isSelected = !it.isSelected
                        it.isSelected = !it.isSelected
                    }

                    if (view != null) {
                        // Opens the conversation normally, without the quick-reply extra.
                        view.findViewById<View>(R.id.iv_call_info_float_expand_message)
                            ?.setOnClickListener { openMessage(view.context, phoneNumber, false) }
                    }
                    if (view != null) {
                        // Same path as the message button, but it passes true so the quick-reply
                        // extra is added to the intent.
                        view.findViewById<View>(R.id.iv_call_info_float_expand_quick_message)
                            ?.setOnClickListener { openMessage(view.context, phoneNumber, true) }
                    }
                    if (view != null) {
                        view.findViewById<View>(R.id.iv_call_info_float_expand_calendar)
                            ?.setOnClickListener {
                                // Uses the view's context, which is not an Activity, so the intent
                                // is started from a non-Activity context.
                                openCalendar(view.context)
                            }
                    }
                }
            }
            // layout
            config.layoutId = R.layout.float_expand_calling_view
            // enable drag
            config.dragEnable = true
            // gravitation
            config.gravity = Gravity.END or Gravity.CENTER_VERTICAL

            // x stays 0, and y of -200 lifts the window above the vertical centre set by the
            // gravity.
            config.offsetPair = Pair(0, -200)
            // all the time
            config.showPattern = ShowPattern.ALL_TIME
            // Must match the tag passed to EasyFloat.dismiss in the collapse handler, or the
            // expanded window would stay open when collapsed.
            config.floatTag = "expand"
            config.sidePattern = SidePattern.RESULT_RIGHT
        }.show()
    }
}
