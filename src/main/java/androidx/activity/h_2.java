/*
 * Delivers a result that is already in hand when run executes. It reads the result's value and
 * fetches the String key stored at this index in the registry's a. It then either passes the value
 * to the callback of that key's holder or records it in the registry's g and f.
 */
package androidx.activity;

import contract.ResultContract;

/** Hands a result that was available without launching to the callback registered for its key. */
public final class h_2 implements Runnable {
    public final ComponentActivity$a c;
    public final ResultContract.SyncResult b;
    public final int a;

    public h_2(ComponentActivity$a componentActivity$a, int index, ResultContract.SyncResult result) {
        this.c = componentActivity$a;
        this.a = index;
        this.b = result;
    }

    @Override
    public final void run() {
        Object obj = this.b.value;
        androidx.activity.result.e_2 registry = this.c;
        String str = (String) registry.a.get(this.a);
        // With no key at this index, nothing is delivered and the value is dropped.
        if (str == null) {
            return;
        }
        androidx.activity.result.e_2.a_2 holder = (androidx.activity.result.e_2.a_2) registry.e.get(str);
        if (holder != null) {
            androidx.activity.result.a_2 callback = holder.a;
            if (callback != null) {
                // The callback fires only if the key could be removed from d. If it was absent,
                // the method returns without calling back or storing the value.
                if (registry.d.remove(str)) {
                    callback.b(obj);
                    return;
                }
                return;
            }
        }
        // Reached when there is no holder or the holder has no callback. The key is removed from g
        // and the value is put into f under that key.
        registry.g.remove(str);
        registry.f.put(str, obj);
    }
}
