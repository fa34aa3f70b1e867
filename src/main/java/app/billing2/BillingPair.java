/*
 * Holds two untyped values as a pair; the Context constructor stores the singleton as first and
 * the caller's application context, not the context passed in, as second.
 */
package app.billing2;

import android.content.Context;

import singleton.ContextSingleton;

public class BillingPair {
    public final Object first;
    public final Object second;

    public BillingPair(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }

    public BillingPair(final Context context, final ContextSingleton contextSingleton) {
        this.first = contextSingleton;
        this.second = context.getApplicationContext();
    }
}
