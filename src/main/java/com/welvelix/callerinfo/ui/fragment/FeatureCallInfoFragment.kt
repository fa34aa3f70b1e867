/*
 * Shows a one-row list on the after-call screen. Tapping the row asks the user to confirm the
 * call's number, then opens the contact found for that number. The number comes from the
 * AfterCallViewModel scoped to the host activity, which also feeds two logging observers. A row
 * tap lands in onClick, the dialog's OK calls onPhoneNumberConfirmed, and every failure there ends
 * in a toast instead of a crash.
 */
package com.welvelix.callerinfo.ui.fragment

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import android.widget.Toast
import xyz.fenvaria.messenger.shared.util.ContactUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callerinfo.adapter.CallInfoItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.welvelix.callerinfo.databinding.FragmentFeatureCallInfoBinding
import com.welvelix.callerinfo.ui.viewmodel.AfterCallViewModel
import model.CallInfoItem
import text.messenger.sms.messaging.mms.R

/**
 * Contact page of the after-call screen: confirms the caller's number, then opens the contact.
 */
class FeatureCallInfoFragment : Fragment(), BaseQuickAdapter.OnItemClickListener<CallInfoItemAdapter.CallInfoItemAdapterItem> {
    /**
     * Set in onCreateView and cleared in onDestroy; the !! reads assume they run while it is set.
     */
    var binding: FragmentFeatureCallInfoBinding? = null
    /**
     * Stays null when the fragment has no activity at onViewCreated, and then every row tap
     * returns without a dialog.
     */
    private var viewModel: AfterCallViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFeatureCallInfoBinding.inflate(inflater, container, false)
        // There is a single row, so onClick never needs to look at position.
        val listData = arrayListOf(
            CallInfoItemAdapter.CallInfoItemAdapterItem(CallInfoItem(R.drawable.ic_vector_call_info_feature_able, R.string.ci_view_contact, 0))
        )
        val adapter = CallInfoItemAdapter(listData)
        adapter.setOnItemClickListener(this)
        binding!!.rvFeatureCallInfo.layoutManager = LinearLayoutManager(binding!!.root.context, RecyclerView.VERTICAL, false)
        binding!!.rvFeatureCallInfo.adapter = adapter
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity gives this fragment the same view model instance that the
        // activity and its other fragments get.
        viewModel = activity?.let { ViewModelProvider(it).get(AfterCallViewModel::class.java) }
        // Observing with viewLifecycleOwner drops both observers when the view is destroyed.
        viewModel?.publicPhoneNumberData?.observe(viewLifecycleOwner, PhoneNumberLogger)
        viewModel?.publicElapsedTime?.observe(viewLifecycleOwner, FeatureDurationLogger)
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onClick(adapter: BaseQuickAdapter<CallInfoItemAdapter.CallInfoItemAdapterItem, *>, view: View, position: Int) {
        // With no view model or no number yet, the tap does nothing.
        val phoneNumber = viewModel?.getPhoneNumber() ?: return
        // The dialog text is the number itself; OK passes that same captured string on, and
        // Cancel, having a null listener, only dismisses.
        AlertDialog.Builder(view.context)
            .setMessage(phoneNumber)
            .setPositiveButton(android.R.string.ok) { _, _ -> onPhoneNumberConfirmed(phoneNumber) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The number is confirmed: open it in the contacts app. */
    // The body of DialogClickHandler's kind 0, called here without the dispatcher.
    fun onPhoneNumberConfirmed(phoneNumber: String) {
        // Any failure, including the contact lookup, ends in a toast rather than a crash.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val context = binding!!.root.context
            // The id's string form is appended to Contacts.CONTENT_URI, so an id of 42 gives that
            // URI plus /42.
            val contactId = ContactUtils.findContactId(phoneNumber, context)
            intent.data = Uri.withAppendedPath(
                ContactsContract.Contacts.CONTENT_URI,
                contactId.toString()
            )
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                binding!!.root.context,
                R.string.ci_no_contacts_app,
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            Log.e("FeatureCallInfoFragment", "Error viewing contact", e)
            Toast.makeText(
                binding!!.root.context,
                R.string.ci_error_viewing_contact,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
