/*
 * Binds the collapsed floating caller window for one phone number: it fills a round avatar and
 * wires the buttons' click handlers. The avatar is picked in a fixed order. First comes a stored
 * conversation's image, then its title letter on its colour, then a device contact's image or
 * name. Otherwise a person icon is shown on the default colour. Tapping the collapsed view swaps
 * it for the full window through CallerInfoFloating, and the other buttons toggle the microphone
 * or hand off to CallerInfoFloating for messages and the calendar.
 */
package com.welvelix.callerinfo.float_

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.interfaces.OnInvokeView
import de.hdodenhof.circleimageview.CircleImageView
import text.messenger.sms.messaging.mms.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.util.ContactUtils

/**
 * EasyFloat calls invoke with the inflated collapsed layout; because that view is nullable, every
 * lookup and visibility change below goes through safe calls.
 */
class CallFloatViewBinder(private val context: Context, private val phoneNumber: String) : OnInvokeView {

    override fun invoke(view: View?) {
        val collapsedLayout = view?.findViewById<View>(R.id.iv_call_float_collapsed)
        // The float tagged "collapsed" is dismissed before showFloatWindow is called, so the
        // collapsed and full windows are not left on screen together.
        collapsedLayout?.setOnClickListener {
            EasyFloat.dismiss("collapsed")
            CallerInfoFloating.showFloatWindow(context, phoneNumber)
        }
        // civ holds the plain colour background, tvFirst the letter over it, ivPerson the generic
        // icon and civAvatar a loaded photo; each branch below shows one combination of these.
        val civ = view?.findViewById<CircleImageView>(R.id.civ_call_float_collapsed_avatar_color)
        val tvFirst = view?.findViewById<AppCompatTextView> (R.id.tv_call_float_collapsed_letter)
        val ivPerson = view?.findViewById<AppCompatImageView>(R.id.iv_call_float_collapsed_person)
        val civAvatar = view?.findViewById<CircleImageView>(R.id.civ_call_float_collapsed_image)

        // With no number there is nothing to look up, so the generic person icon on the default
        // avatar colour is shown directly.
        if (TextUtils.isEmpty(phoneNumber)) {
            civ?.let {it.setImageDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        view!!.context,
                        R.color.ci_default_avatar_color
                    )
                )
            )}
            tvFirst?.visibility = View.GONE
            civAvatar?.visibility = View.GONE
            ivPerson?.visibility = View.VISIBLE
        } else if (view != null) {
            val viewContext = view.context
            if (viewContext != null) {
                // A stored conversation is checked before device contacts, so its image, title and
                // colour take precedence over contact data.
                val conversation = DataSource.getConversationByPhoneNumber(viewContext, phoneNumber)
                if (conversation != null) {
                    val imageUri: String? = conversation.imageUri
                    // Glide loads the URI asynchronously into civAvatar, which is made visible and
                    // hides the person icon.
                    if (imageUri != null) {
                        civAvatar?.visibility = View.VISIBLE
                        ivPerson?.visibility = View.GONE
                        Glide.with(viewContext)
                            .load(imageUri)
                            .into(civAvatar!!)
                    } else if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                        // The letter is the title's first character, uppercased; for example, a
                        // title of "anna" gives "A". A null or empty title sets the text to null.
                        tvFirst?.let {text ->
                            text.text = conversation.title?.firstOrNull()?.uppercase()
                        }
                        // conversation.colors.color is passed to ColorDrawable as a colour int,
                        // giving the letter its conversation-specific background.
                        civ?.let {color ->
                            color.setImageDrawable(
                                ColorDrawable(
                                    conversation.colors.color
                                )
                            )
                        }
                        ivPerson?.visibility = View.GONE
                        civAvatar?.visibility = View.GONE
                    } else {
                        civ?.let {color ->
                            color.setImageDrawable(
                                ColorDrawable(
                                    ContextCompat.getColor(
                                        view.context,
                                        R.color.ci_default_avatar_color
                                    )
                                )
                            )
                        }
                        tvFirst?.visibility = View.GONE
                        civAvatar?.visibility = View.GONE
                        ivPerson?.visibility = View.VISIBLE
                    }
                } else if (ContactUtils.isExistsContactByPhoneNumber(phoneNumber, viewContext)) {
                    val lookupKeyCompat = ContactUtils.findImageUri(phoneNumber, viewContext)
                    // An empty string from findImageUri is treated like null, so it falls through
                    // to the name lookup instead of loading nothing.
                    if (lookupKeyCompat != null && lookupKeyCompat.isNotEmpty()) {
                        civAvatar?.visibility = View.VISIBLE
                        ivPerson?.visibility = View.GONE
                        Glide.with(viewContext)
                            .load(lookupKeyCompat)
                            .into(civAvatar!!)
                    } else {
                        val contactName = ContactUtils.findContactNames(phoneNumber, viewContext)
                        if (contactName.isNotEmpty()) {
                            // The first entry of the findContactNames result, uppercased, becomes
                            // the text shown in the letter view.
                            val firstContact = contactName.firstOrNull()?.uppercase()
                            tvFirst?.text = firstContact
                            ivPerson?.visibility = View.GONE
                            civAvatar?.visibility = View.GONE

                        } else {
                            // Neither an image nor a name was found for the contact, so this uses
                            // the same default colour and person icon as an unknown number.
                            civ?.setImageDrawable(
                                ColorDrawable(
                                    ContextCompat.getColor(view.context, R.color.ci_default_avatar_color)
                                )
                            )
                            tvFirst?.visibility = View.GONE
                            civAvatar?.visibility = View.GONE
                            ivPerson?.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // The number matches no conversation and no contact.
                    civ?.setImageDrawable(
                        ColorDrawable(
                            ContextCompat.getColor(
                                view.context,
                                R.color.ci_default_avatar_color
                            )
                        )
                    )
                    tvFirst?.visibility = View.GONE
                    civAvatar?.visibility = View.GONE
                    ivPerson?.visibility = View.VISIBLE
                }
            }
        }
        // The AudioManager is fetched once here and captured by the mute click listener below.
        val manager = view?.context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        //manage voice
        val voiceView = view?.findViewById<AppCompatImageView>(R.id.iv_call_float_collapsed_voice)
        view?.findViewById<View>(R.id.fl_call_info_float_collapsed_voice)
            ?.setOnClickListener {
                // The current mute state is read and then inverted, so each tap toggles the
                // microphone.
                val microphoneMute = manager.isMicrophoneMute
                try {
                    manager.setMicrophoneMute(!microphoneMute)
                } catch (e: SecurityException) {
                    // A SecurityException is logged rather than thrown, leaving the mute state
                    // unchanged.
                    Log.e("AudioManager", "No permission to modify audio settings", e)
                }
                // The state is read again after the set call, so the icon shows the real state
                // even when the change failed. A muted microphone shows the voice icon; an unmuted
                // one shows the "unable" icon.
                if (manager.isMicrophoneMute)
                    voiceView?.setImageResource(R.drawable.ic_vector_call_info_float_voice)
                else
                    voiceView?.setImageResource(R.drawable.ic_vector_call_info_float_voice_unable)
            }
        //manage message
        view?.findViewById<View>(R.id.iv_call_info_float_collapsed_message)
            ?.setOnClickListener { CallerInfoFloating.openMessage(view.context, phoneNumber, false) }
        //manage quick message
        view?.findViewById<View>(R.id.iv_call_info_float_collapsed_quick_message)
            ?.setOnClickListener { CallerInfoFloating.openMessage(view.context, phoneNumber, true) }
        //manage calendar
        view?.findViewById<View>(R.id.iv_call_info_float_collapsed_calendar)?.setOnClickListener { CallerInfoFloating.openCalendar(view.context) }
    }
}
