/*
 * Passes the context and its ContextSingleton instance to BillingPair and adds nothing else.
 */
package app.usage.store;

import android.content.Context;

import app.billing2.BillingPair;
import singleton.ContextSingleton;

public final class AppConfigStore extends BillingPair {

    public AppConfigStore(Context context) {
        super(context, ContextSingleton.getInstance(context));
    }
}
