/*
 * Shows a vertical list of three extra actions (send email, open the calendar, search the web for
 * the number) and runs the chosen one when a row is tapped. onCreateView builds the rows and
 * registers this fragment as the adapter's click listener. onClick picks a branch from each row's
 * type number and starts an external activity. The phone number comes from an AfterCallViewModel
 * taken from the host activity in onViewCreated, and each handled tap also sends an analytics
 * event.
 */
package com.welvelix.callerinfo.ui.fragment

import callerinfo.adapter.CallInfoItemAdapter
import analytics.Analytics
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import xyz.fenvaria.messenger.BuildConfig
import com.welvelix.callerinfo.databinding.FragmentMoreCallInfoBinding
import com.welvelix.callerinfo.ui.viewmodel.AfterCallViewModel
import java.net.URLEncoder
import java.util.ArrayList
import model.CallInfoItem
import text.messenger.sms.messaging.mms.R

class MoreCallInfoFragment : Fragment(), BaseQuickAdapter.OnItemClickListener<CallInfoItemAdapter.CallInfoItemAdapterItem> {
    /**
     * Set in onCreateView and cleared in onDestroy; the toasts in onClick take their context from
     * it.
     */
    private var binding: FragmentMoreCallInfoBinding? = null
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so it is the same instance
     * that other fragments of that activity get; it stays null when there is no activity.
     */
    private var viewModel: AfterCallViewModel? = null

    companion object {
        private const val DEFAULT_TYPE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoreCallInfoBinding.inflate(inflater, container, false)

        // The third CallInfoItem argument is the type that onClick switches on: 0 email, 1
        // calendar, 2 web search. Rows and branches must keep these numbers in step.
        val listData = ArrayList<CallInfoItemAdapter.CallInfoItemAdapterItem>()
        listData.add(CallInfoItemAdapter.CallInfoItemAdapterItem(CallInfoItem(R.drawable.ic_vector_call_info_email, R.string.ci_send_email, 0)))
        listData.add(CallInfoItemAdapter.CallInfoItemAdapterItem(CallInfoItem(R.drawable.ic_vector_call_info_calendar, R.string.ci_calendar, 1)))
        listData.add(CallInfoItemAdapter.CallInfoItemAdapterItem(CallInfoItem(R.drawable.ic_vector_call_info_web, R.string.ci_search_web, 2)))

        val layoutManager = LinearLayoutManager(binding!!.root.context, RecyclerView.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(binding!!.root.context, layoutManager.orientation)
        val drawable = ContextCompat.getDrawable(binding!!.root.context, R.drawable.shape_ci_line_divider)
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
        }

        val recyclerView = binding!!.rvMoreCallInfo
        recyclerView.layoutManager = layoutManager

        val callInfoItemAdapter = CallInfoItemAdapter(listData)
        callInfoItemAdapter.setOnItemClickListener(this)

        recyclerView.adapter = callInfoItemAdapter


        // Both observers are bound to viewLifecycleOwner and only log in debug builds; the ?.
        // calls register nothing while viewModel is still null.
        viewModel?.publicPhoneNumberData?.observe(viewLifecycleOwner) {
            if (BuildConfig.DEBUG) Log.i("MoreCallInfoFragment", "MoreFragment, phone number = $it")
        }

        viewModel?.publicElapsedTime?.observe(viewLifecycleOwner) {
            if (BuildConfig.DEBUG) Log.i("MoreCallInfoFragment", "MoreFragment, duration = $it ms")
        }

        return binding!!.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = activity?.let { ViewModelProvider(it).get(AfterCallViewModel::class.java) }
    }

    override fun onClick(adapter: BaseQuickAdapter<CallInfoItemAdapter.CallInfoItemAdapterItem, *>, view: View, position: Int) {
        // If the item is null, type is null, no branch matches and the tap does nothing.
        var itemData = adapter.getItem(position)
        val type = itemData?.callInfoItem?.type
        if (type == 0) {
            // The number is only logged; the mailto intent below carries no recipient, subject or
            // body.
            val phoneNumber = viewModel?.getPhoneNumber()
            Log.d("MoreCallInfoFragment", "Send email for phone number: $phoneNumber")
            val intentSendCalendar = Intent(Intent.ACTION_SENDTO)
            // ACTION_SENDTO with a bare mailto: URI limits the choice to apps that handle email.
            intentSendCalendar.data = Uri.parse("mailto:")
            // Like the other branches this start is wrapped, so a device with no mail app
            // shows a toast instead of throwing ActivityNotFoundException.
            try {
                startActivity(intentSendCalendar)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(binding!!.root.context, "error: " + ex.localizedMessage, Toast.LENGTH_SHORT).show()
            }
            // In all three branches the event is sent whether or not an activity was started.
            Analytics.getInstance().sendEvent("CLK_MoreFunction_CallerInfo", hashMapOf("function" to "email"))
        } else if (type == 1) {
            val currentTime = System.currentTimeMillis()
            val builder = Uri.parse("content://com.android.calendar/time").buildUpon()
            builder.appendPath(currentTime.toString())
            val intentSendCalendar = Intent(Intent.ACTION_VIEW).setData(builder.build())
            try {
                startActivity(intentSendCalendar)
            } catch (ignored: ActivityNotFoundException) {
                Toast.makeText(binding!!.root.context, R.string.error_open_calendar, Toast.LENGTH_SHORT).show()
            }
            Analytics.getInstance().sendEvent("CLK_MoreFunction_CallerInfo", hashMapOf("function" to "calendar"))
        } else if (type == 2) {
            // The number is URL-encoded so characters such as + and spaces stay query text, e.g.
            // "+1 555" becomes "%2B1+555".
            val phoneNumber = viewModel?.getPhoneNumber()
            // ActivityNotFoundException must be caught before Exception because it is a subclass;
            // the general catch shows the message of anything else thrown while building the URI
            // or starting the activity.
            try {
                val uri = Uri.parse(
                    "https://www.google.com/search?q=" + URLEncoder.encode(phoneNumber, "UTF-8")
                )
                val webIntent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(webIntent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                    binding!!.root.context,
                    R.string.error_search_on_web,
                    Toast.LENGTH_LONG
                ).show()
            } catch (ex: Exception) {
                Toast.makeText(
                    binding!!.root.context,
                    "error: " + ex.localizedMessage,
                    Toast.LENGTH_LONG
                ).show()
            }
            Analytics.getInstance().sendEvent("CLK_MoreFunction_CallerInfo", hashMapOf("function" to "search"))
        }
    }
}
