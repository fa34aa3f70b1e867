package xyz.fenvaria.messenger.shared.util.vcard

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Writes contact cards to be sent as vCard attachments.
 */
object VcardWriter {

    /**
     * Writes a vCard 3.0 holding the name and phone number to a new file in the cache and returns
     * its uri.
     */
    @JvmStatic
    fun writeContactCard(context: Context, firstName: String, surName: String, phoneNumber: String): Uri {
        val file = File(context.cacheDir, "contact_card_${System.currentTimeMillis()}.vcf")
        file.writeText(
            "BEGIN:VCARD\r\nVERSION:3.0\r\nN:$surName;$firstName;;;\r\nFN:${"$firstName $surName".trim()}\r\n" +
                "TEL:$phoneNumber\r\nEND:VCARD\r\n"
        )
        return Uri.fromFile(file)
    }
}
