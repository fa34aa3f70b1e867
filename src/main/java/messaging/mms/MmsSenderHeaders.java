/*
 * Builds the headers of an outgoing MMS request in the inherited pduRequest. The constructor
 * writes fixed header values, including the "insert-address-token" placeholder in header 137.
 * setSenderNumber can later overwrite that header with a phone number looked up for a SIM slot.
 * Header errors in the constructor are rethrown unchecked, so an instance is either fully set up
 * or never created.
 */
package messaging.mms;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import com.google.android.mms.InvalidHeaderValueException;

import telephony.SimNumberHelper;

public final class MmsSenderHeaders extends MmsMessageBase {
    public MmsSenderHeaders() {
        try {
            setMessageType(128);
            pduRequest.setOctet(18, 141);
            byte[] bArray2 = "application/vnd.wap.multipart.related".getBytes();
            pduRequest.setTextHeader(132, bArray2);
            byte[] bArray = "insert-address-token".getBytes();
            EncodedHeaderValue fromValue = new EncodedHeaderValue(bArray);
            pduRequest.setEncodedHeader(fromValue, 137);
            // Header 152 gets the current time in milliseconds as lowercase hex text, e.g. 255 ms
            // gives "ff", so requests made in different milliseconds carry different values.
            bArray = ("" + Long.toHexString(System.currentTimeMillis())).getBytes();
            pduRequest.setTextHeader(152, bArray);
        }
        catch (InvalidHeaderValueException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Slot 1 reads the number through SimNumberHelper. Any other value is passed to
     * getActiveSubscriptionInfo, and SimNumberHelper is used when no active subscription matches.
     * A non-empty number overwrites header 137; a null or empty one leaves the constructor's
     * placeholder in place.
     */
    public final void setSenderNumber(Context context, int slotId) {
        String number;
        if (1 == slotId) {
            number = SimNumberHelper.getPhoneNumber(context);
        } else {
            SubscriptionInfo subscriptionInfo = SubscriptionManager.from(context).getActiveSubscriptionInfo(slotId);
            if (subscriptionInfo != null) {
                number = subscriptionInfo.getNumber();
            } else {
                number = SimNumberHelper.getPhoneNumber(context);
            }
        }
        if (!TextUtils.isEmpty(number)) {
            EncodedHeaderValue encodedHeaderValue = new EncodedHeaderValue(number);
            pduRequest.setEncodedHeader(encodedHeaderValue, 137);
        } else {
            String s = null;
            if (!TextUtils.isEmpty(s)) {
                EncodedHeaderValue encodedHeaderValue = new EncodedHeaderValue(s);
                pduRequest.setEncodedHeader(encodedHeaderValue, 137);
            }
        }
    }
}
