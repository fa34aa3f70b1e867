/*
 * Shows the saved private contacts in a full-screen dialog and lets the user remove them one tap
 * at a time. `onCreateView` inflates the layout and `initView` loads the list from `DataSource`
 * into both `privateList` and the adapter. The adapter gets this fragment as its
 * `ListClickedListener`, and `onClick` deletes the tapped contact and clears the private flag on
 * its matching conversation. It then shrinks both lists and switches to the empty view when
 * nothing remains. `onStart` makes the dialog non-cancelable, so `onKey` is what closes it on
 * back.
 */
package xyz.fenvaria.messenger.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.PrivateContactAdapter
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.util.listener.ListClickedListener

class PrivateContactEditFragment : BaseAppDialogFragment(), ListClickedListener, DialogInterface.OnKeyListener {

    private lateinit var recyclerView: RecyclerView
    private var adapter: PrivateContactAdapter? = null
    private var empty : View? = null
    /**
     * Taps index this list and the adapter by the same position, so both must hold the same
     * entries in the same order.
     */
    private var privateList: ArrayList<Private>? = null
    var rootView: View? = null
    private var vTopBar: View? = null
    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null

    private fun initView() {
        recyclerView = rootView!!.findViewById(R.id.rv_contact_container)
        empty = rootView!!.findViewById(R.id.empty_view)

        rootView!!.findViewById<View>(R.id.iv_back).setOnClickListener {
            dismissAllowingStateLoss()
        }

        adapter = PrivateContactAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(rootView!!.context)
        recyclerView.adapter = adapter
        // The list is fetched again below for the empty check and the adapter data, and `onClick`
        // assumes each fetch returns the same order.
        privateList = DataSource.getPrivateAsList(rootView!!.context)

        when {
            DataSource.getPrivateAsList(rootView!!.context).isEmpty() -> {
                // show empty view
                recyclerView.visibility = View.GONE
                empty!!.visibility = View.VISIBLE
            }
            else -> {
                empty!!.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                adapter!!.setData(DataSource.getPrivateAsList(rootView!!.context))
            }
        }

        vTopBar = rootView?.findViewById(R.id.top_container)
        ivBack = rootView?.findViewById(R.id.iv_back)
        tvTitle = rootView?.findViewById(R.id.tv_title)
    }

    override fun onClick(position: Int) {
        Analytics.getInstance().logEvent("CLK_RemovePrivateContacts", null)
        // The contact is deleted from storage first, then the conversation for its phone number,
        // if any, is marked non-private.
        privateList!![position].let {
            DataSource.deletePrivate(rootView!!.context, it.id)

            // With no phone number, or no matching conversation, only the contact record is
            // deleted.
            if (it.phoneNumber != null) {
                val id = DataSource.findConversationId(rootView!!.context, it.phoneNumber!!)

                if (id != null) {
                    DataSource.getConversation(rootView!!.context, id)?.let { conversation ->
                        conversation.isPrivate = false
                        DataSource.updateConversationSettings(rootView!!.context, conversation, false)
                    }
                }
            }
        }

        // With three contacts, tapping position 2 leaves two and keeps the list visible, while
        // removing the last one shows the empty view.
        privateList!!.removeAt(position)

        when {
            privateList!!.isEmpty() -> {
                recyclerView.visibility = View.GONE
                empty!!.visibility = View.VISIBLE
            }
            else -> {
                recyclerView.visibility = View.VISIBLE
                empty!!.visibility = View.GONE
            }
        }
        // The adapter is trimmed last, after `privateList` and the visibility have been updated.
        adapter!!.removeItem(position)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_edit_private_contact, container, false)
        initView()
        Analytics.getInstance().logEvent("ACT_EnterPrivateContacts", null)
        return rootView!!
    }

    override fun onKey(dl: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        //Handling the backpress
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the key release dismisses and consumes the event, and the key press falls
            // through and returns false.
            if (event!!.action == KeyEvent.ACTION_UP) {
                dismissAllowingStateLoss()
                return true
            }
        }

        return false
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog

        if (dialog != null) {
            // Without a window the method returns early, so the dialog stays cancelable and gets
            // no key listener.
            val window = dialog.window ?: return
            // Since the dialog is not cancelable, the default back handling won't close it, and
            // back only works through `onKey`.
            dialog.setCancelable(false)
            dialog.setOnKeyListener(this)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The dialog fills the screen at the bottom and a dim amount of zero leaves whatever
            // is behind it undarkened.
            window.setDimAmount(0.0f)
        }
    }
    override fun getTopBar(): View? {
        // This stays null until `initView` has run.
        return vTopBar
    }

    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)
        // Whatever color the base class applies, the back icon and title are then forced to white.
        ivBack?.setColorFilter(Color.WHITE)
        tvTitle?.setTextColor(Color.WHITE)
    }
}
