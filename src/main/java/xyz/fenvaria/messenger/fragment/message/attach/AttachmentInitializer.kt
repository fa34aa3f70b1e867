/*
 * Inflates the attach panel once into its holder, then swaps a single tab view into the panel's
 * inner holder whenever a button is pressed; showTab always clears the previous tab first. Clicks
 * go through small listener classes that are given this initializer and an index, and the
 * companion's static handlers forward to the instance methods. A picked item either ends in the
 * fragment's AttachmentManager.attach or lands in the message entry as text, and most of these
 * paths close the panel. Camera captures leave through the activity and come back through
 * AttachmentListener.onActivityResult.
 */
package xyz.fenvaria.messenger.fragment.message.attach

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.mediainput.AudioRecordFragment
import app.mediainput.VoiceInputFragment
import com.bumptech.glide.Glide
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.feature.digitalmedia.panel.DigitalMediaPanelView
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.databinding.ItemAttachContactBinding
import xyz.fenvaria.messenger.shared.databinding.ItemAttachImageBinding
import xyz.fenvaria.messenger.shared.databinding.ViewAttachContactBinding
import xyz.fenvaria.messenger.shared.databinding.ViewAttachMenuBinding
import xyz.fenvaria.messenger.shared.databinding.ViewAudioBinding
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.listener.AudioRecordedListener
import xyz.fenvaria.messenger.shared.util.vcard.VcardWriter
import xyz.fenvaria.messenger.view.TemplateManagerView

/**
 * The attach panel of the message screen: the attach button of the send bar opens it below the
 * send bar, its buttons pick the tab shown in its holder (the gallery's pictures, the contacts),
 * or take a picture or a video with the camera, or record audio (a voice message, or spoken text), or the emoji, GIF and sticker panel. A picture, GIF,
 * sticker or contact (as a vCard) picked there becomes the message's attachment through the fragment's [AttachmentManager], and the panel closes.
 */
class AttachmentInitializer(private val fragment: MessageListFragment) {

    /**
     * Set by initAttachHolder; while it is null, showTab does nothing.
     */
    var attachMenu: ViewAttachMenuBinding? = null

    /**
     * Without a root view nothing is wired. The holder's visibility is not touched here, so
     * whether it starts shown comes from the layout.
     */
    fun initAttachHolder() {
        val root = fragment.rootView ?: return
        val holder = root.findViewById<FrameLayout>(R.id.attach_menu_holder)
        val menu = ViewAttachMenuBinding.inflate(LayoutInflater.from(root.context), holder, true)
        // The attach button and the message entry share one listener class with different indexes,
        // as do the pairs of menu buttons below.
        root.findViewById<View>(R.id.attach).setOnClickListener(AttachmentClickListener(this, 0))
        root.findViewById<View>(R.id.message_entry).setOnClickListener(AttachmentClickListener(this, 1))
        menu.attachImage.setOnClickListener(AttachmentPrimaryClickListener(this, 0))
        menu.captureImage.setOnClickListener(AttachmentPrimaryClickListener(this, 1))
        menu.attachContact.setOnClickListener(AttachmentSecondaryClickListener(this, 0))
        menu.recordVideo.setOnClickListener(AttachmentSecondaryClickListener(this, 1))
        // The remaining buttons act directly, and the emoji, GIF and sticker buttons all open the
        // same panel.
        menu.recordAudio.setOnClickListener { showAudio() }
        menu.applyTemplate.setOnClickListener { showTemplates() }
        menu.attachEmoji.setOnClickListener { showDigitalMedia() }
        menu.attachGif.setOnClickListener { showDigitalMedia() }
        menu.attachSticker.setOnClickListener { showDigitalMedia() }
        attachMenu = menu
    }

    /**
     * Read from the holder's visibility rather than kept in a field, so it always matches the
     * screen; it is false without a root view.
     */
    val isAttachMenuShown: Boolean
        get() = fragment.rootView?.findViewById<View>(R.id.attach_menu_holder)?.visibility == View.VISIBLE

    fun showAttachMenu(show: Boolean) {
        fragment.rootView?.findViewById<View>(R.id.attach_menu_holder)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The gallery tab: the device's pictures, newest first; a tap attaches one. */
    fun showGallery() {
        val context = fragment.context ?: return
        val images = ArrayList<Uri>()
        // Only _ID is read, sorted by DATE_ADDED descending, and each id becomes a content uri. A
        // null cursor leaves the list empty, and use closes the cursor.
        context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            null, null, MediaStore.Images.Media.DATE_ADDED + " desc")?.use { c ->
            while (c.moveToNext()) {
                images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)))
            }
        }
        // Three columns; each item keeps its uri in its tag, which onActionClick reads back.
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = TabAdapter(images) { parent ->
            val item = ItemAttachImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            item.root.setOnClickListener(AttachmentActionClickListener(this, 0))
            TabHolder(item.root) { uri: Uri ->
                item.root.tag = uri
                Glide.with(item.image).load(uri).into(item.image)
            }
        }
        showTab(list)
    }

    /** The contacts tab: the device's contacts; a tap attaches the contact's card. */
    fun showContacts() {
        val context = fragment.context ?: return
        val tab = ViewAttachContactBinding.inflate(LayoutInflater.from(context))
        tab.recyclerView.layoutManager = LinearLayoutManager(context)
        // The whole contact list is read synchronously, before the tab is shown.
        tab.recyclerView.adapter = TabAdapter(ContactUtils.queryContacts(context, DataSource)) { parent ->
            val item = ItemAttachContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            item.root.setOnClickListener(AttachmentActionClickListener(this, 1))
            TabHolder(item.root) { contact: Contact ->
                item.root.tag = contact
                item.name.text = contact.name
            }
        }
        showTab(tab.root)
    }

    /** A recorded voice message is attached as audio; recognized speech goes into the message input. */
    val audioListener = object : AudioRecordedListener {
        override fun onRecorded(uri: Uri) {
            // The type is always audio/3gpp for recordings.
            fragment.attachManager.attach(uri, "audio/3gpp")
            showAttachMenu(false)
        }

        override fun onVoiceRecognition(text: String) {
            // Recognized text is appended after what is already typed, not inserted at the cursor.
            fragment.rootView?.findViewById<EditText>(R.id.message_entry)?.append(text)
            showAttachMenu(false)
        }
    }

    /** The audio tab: its pages record a voice message or turn speech into the message's text. */
    fun showAudio() {
        val context = fragment.context ?: return
        val tab = ViewAudioBinding.inflate(LayoutInflater.from(context))
        // Both pages are created fresh each time the tab opens and share one listener.
        val pages = listOf(AudioRecordFragment().also { it.listener = audioListener }, VoiceInputFragment().also { it.listener = audioListener })
        val titles = listOf(R.string.audio_tab_record, R.string.audio_tab_voice)
        // The pages belong to the fragment's child manager, and with this behavior only the
        // visible page is resumed.
        tab.vpAudio.adapter = object : FragmentPagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
            override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])
        }
        tab.stlAudioTab.setupWithViewPager(tab.vpAudio)
        showTab(tab.root)
    }

    /** The templates tab: the stored quick-response templates; a tapped one becomes the message's text. */
    fun showTemplates() {
        val context = fragment.context ?: return
        showTab(TemplateManagerView(context) { text ->
            fragment.rootView?.findViewById<EditText>(R.id.message_entry)?.run {
                // The template replaces the whole entry, and the cursor moves to its end.
                setText(text)
                setSelection(text.length)
            }
            showAttachMenu(false)
        })
    }

    /** What the emoji, GIF and sticker panel hands back: an emoji goes into the input at the cursor, a GIF or sticker is attached. */
    val digitalMediaCallback = object : DigitalMediaPanelView.DigitalMediaCallback {
        override fun onApplyEmoji(emoji: String) {
            fragment.rootView?.findViewById<EditText>(R.id.message_entry)?.run {
                // With no cursor both indexes are -1, so start becomes the text length and the
                // emoji is appended. With selection start 2 and end 5, start is 2 and chars 2 to 5
                // are replaced; a backward selection (5, 2) also yields start 2, but then end 2,
                // so the emoji is only inserted.
                val start = minOf(selectionStart, selectionEnd).takeIf { it >= 0 } ?: length()
                text.replace(start, maxOf(start, selectionEnd), emoji)
            }
        }

        override fun onDeleteEmoji() {
            // A synthetic Delete key-down is sent, so the entry deletes the way a hardware
            // backspace would.
            fragment.rootView?.findViewById<EditText>(R.id.message_entry)?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        }

        override fun onApplyImage(uri: Uri, mimeType: String) {
            fragment.attachManager.attach(uri, mimeType)
            showAttachMenu(false)
        }
    }

    /** The emoji, GIF and sticker panel (its own strip switches between the three). */
    fun showDigitalMedia() {
        val context = fragment.context ?: return
        // The panel is tinted with the current accent color and reports back through
        // digitalMediaCallback.
        val panel = DigitalMediaPanelView(context, Settings.mainColorSet.colorAccent, digitalMediaCallback)
        showTab(panel)
        panel.showDigitalMediaPanel(fragment.childFragmentManager)
    }

    private fun showTab(tab: View) {
        val holder = attachMenu?.attachHolder ?: return
        // The audio tab's pages leave with it.
        holder.findViewById<ViewPager>(R.id.vp_audio)?.adapter = null
        // The holder only ever contains the one tab just added.
        holder.removeAllViews()
        holder.addView(tab)
    }

    /** The camera's picture (or video) comes back to the activity, which hands it to the attach listener. */
    fun capture(action: String) {
        // Started from the activity, so the result arrives at the activity's onActivityResult; the
        // intent carries only the action, with no output location.
        fragment.activity?.startActivityForResult(Intent(action), AttachmentListener.RESULT_CAPTURE_IMAGE_REQUEST)
    }

    fun attachImage(uri: Uri) {
        // The type comes from the content resolver, and image/jpeg is assumed when it has none.
        fragment.attachManager.attach(uri, fragment.context?.contentResolver?.getType(uri) ?: "image/jpeg")
        showAttachMenu(false)
    }

    fun attachContact(contact: Contact) {
        val context = fragment.context ?: return
        // The first space-separated word becomes the first name and the rest the last name, so
        // "first middle last" gives "first" and "middle last"; a missing name gives two empty
        // strings.
        val names = (contact.name ?: "").split(" ")
        val uri = VcardWriter.writeContactCard(context, names.first(), names.drop(1).joinToString(" "), contact.phoneNumber ?: "")
        fragment.attachManager.attach(uri, MimeType.TEXT_VCARD)
        showAttachMenu(false)
    }

    /**
     * The bind lambda is captured at creation, so each holder fills the views it was built with.
     */
    private class TabHolder<T>(view: View, val bind: (T) -> Unit) : RecyclerView.ViewHolder(view)

    /**
     * One adapter serves both the gallery and the contacts tab; create builds a holder and bind
     * fills it from items.
     */
    private class TabAdapter<T>(val items: List<T>, val create: (ViewGroup) -> TabHolder<T>) : RecyclerView.Adapter<TabHolder<T>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = create(parent)
        override fun onBindViewHolder(holder: TabHolder<T>, position: Int) = holder.bind(items[position])
        override fun getItemCount() = items.size
    }

    companion object {
        /** The attach button: opens the panel (on the gallery tab), or closes it. */
        @JvmStatic
        fun onAttachClick(initializer: AttachmentInitializer, view: View?) {
            // Opening always starts on the gallery tab; closing only hides the holder and leaves
            // the last tab in it.
            val show = !initializer.isAttachMenuShown
            initializer.showAttachMenu(show)
            if (show) {
                initializer.showGallery()
            }
        }

        /** Typing again: the panel closes. */
        @JvmStatic
        fun onAttachAlternateClick(initializer: AttachmentInitializer, view: View?) = initializer.showAttachMenu(false)

        @JvmStatic
        fun onPrimaryClick(initializer: AttachmentInitializer, view: View?) = initializer.showGallery()

        @JvmStatic
        fun onPrimaryAlternateClick(initializer: AttachmentInitializer, view: View?) = initializer.capture(MediaStore.ACTION_IMAGE_CAPTURE)

        @JvmStatic
        fun onSecondaryClick(initializer: AttachmentInitializer, view: View?) = initializer.showContacts()

        @JvmStatic
        fun onSecondaryAlternateClick(initializer: AttachmentInitializer, view: View?) = initializer.capture(MediaStore.ACTION_VIDEO_CAPTURE)

        /** A picture of the gallery tab (its uri is the item's tag). */
        @JvmStatic
        fun onActionClick(initializer: AttachmentInitializer, view: View) = initializer.attachImage(view.tag as Uri)

        /** A contact of the contacts tab (the item's tag). */
        @JvmStatic
        fun onActionAlternateClick(initializer: AttachmentInitializer, view: View) = initializer.attachContact(view.tag as Contact)

        /** The preview's remove button: the attachment is taken off the message. */
        @JvmStatic
        fun onToggleClick(initializer: AttachmentInitializer, view: View?) = initializer.fragment.attachListener.clearAttachment()

        /** The preview's edit button: the attached picture opens in an editor. */
        @JvmStatic
        fun onToggleAlternateClick(initializer: AttachmentInitializer, view: View?) {
            // With nothing attached the button does nothing. The editor is granted read access to
            // the uri, and the system chooser lets the user pick an app.
            val uri = initializer.fragment.attachListener.attachedUri ?: return
            val edit = Intent(Intent.ACTION_EDIT).setDataAndType(uri, initializer.fragment.attachListener.attachedMimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            initializer.fragment.startActivity(Intent.createChooser(edit, null))
        }
    }
}
