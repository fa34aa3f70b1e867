/*
 * Dispatches a dialog click by an integer kind to one of five actions on a target object with an
 * argument. Kind 0 opens the system contact page for a phone number and reports failures with a
 * toast. Kind 1 saves a number picker's value to preferences and ends the process. Kinds 2, 3 and
 * any other value forward the dialog and button index to static handlers on the purchase, folder
 * and template screens. Kinds 0 and 1 run the same way whichever button was pressed.
 */
package com.welvelix.callerinfo.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.ContactsContract
import android.util.Log
import android.widget.NumberPicker
import android.widget.Toast

import com.welvelix.ui.activity.developer.DeveloperActivity

import text.messenger.sms.messaging.mms.R

import xyz.fenvaria.messenger.activity.AccountPurchaseActivity
import xyz.fenvaria.messenger.fragment.settings.FolderManagementFragment
import xyz.fenvaria.messenger.shared.data.model.Folder
import xyz.fenvaria.messenger.shared.data.model.Template
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.billing.ProductAvailable
import xyz.fenvaria.messenger.view.TemplateManagerView

// Shared dialog click listener; [kind] selects which action runs on [target] with [argument].
class DialogClickHandler(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // Needs the fragment's view binding to be set, since the context is taken from its
            // root view.
            0 -> {
                val fragment = target as FeatureCallInfoFragment
                val phoneNumber = argument as String
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    val context = fragment.binding!!.root.context
                    val contactId = ContactUtils.findContactId(phoneNumber, context)
                    intent.data = Uri.withAppendedPath(
                        ContactsContract.Contacts.CONTENT_URI,
                        contactId.toString()
                    )
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Reached when no installed app can handle the view intent.
                    Toast.makeText(
                        fragment.binding!!.root.context,
                        R.string.ci_no_contacts_app,
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    // Any other failure, such as an exception from the contact lookup, is logged
                    // and shown as a generic error toast.
                    Log.e("FeatureCallInfoFragment", "Error viewing contact", e)
                    Toast.makeText(
                        fragment.binding!!.root.context,
                        R.string.ci_error_viewing_contact,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            1 -> {
                val fragment = target as DeveloperActivity.UserRandomNumberDialogFragment
                val picker = argument as NumberPicker
                val value = picker.value
                // Writes the picked value under user_random_number in the app_config preferences;
                // apply() queues the disk write in the background.
                val editor = fragment.context!!
                    .getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()
                if (editor != null) {
                    editor.putInt("user_random_number", value)
                    editor.apply()
                }
                // A fresh, empty edit is committed with commit(), which runs synchronously, right
                // before the process is ended below.
                fragment.context!!
                    .getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.commit()
                // Restart the app so the new value takes effect
                Process.killProcess(Process.myPid())
            }

            2 -> AccountPurchaseActivity.onProductDialogClick(
                target as AccountPurchaseActivity,
                argument as ProductAvailable,
                dialog,
                which
            )

            3 -> FolderManagementFragment.onFolderDialogClick(
                target as FolderManagementFragment,
                argument as Folder,
                dialog,
                which
            )

            else -> TemplateManagerView.onTemplateDialogClick(
                target as TemplateManagerView,
                argument as Template,
                dialog,
                which
            )
        }
    }
}
