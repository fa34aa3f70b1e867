/*
 * When a Graph request finishes with no error and its JSON reports success true, the entry keyed
 * by instrumentData.a_5 is removed from ConfigHolder.
 */
package app.instrument

import config.ConfigHolder
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

class InstrumentCompletionCallback(
    @JvmField val instrumentData: InstrumentData
) : GraphRequest.b_2 {
    override fun onCompleted(response: GraphResponse) {
        try {
            val error = response.c_3
            if (error == null) {
                val responseJSONObject = response.d
                // getBoolean throws JSONException when "success" is missing or not a boolean; that
                // exception is swallowed, and the entry stays.
                if (responseJSONObject?.getBoolean("success") == true) {
                    ConfigHolder.remove(instrumentData.a_5)
                }
            }
        } catch (e: JSONException) {
            // Ignore
        }
    }
}
