/*
 * Adapts two callback interfaces onto static helpers by holding three untyped objects and casting
 * them when a call arrives. a(value) forwards them with the String value to
 * MediationServiceImpl.e. then(task) forwards them with the completed task to
 * ConfigRealtimeHttpClient.b. A field whose runtime type does not match its cast fails with a
 * ClassCastException.
 */
package ads.appopen;

import com.applovin.impl.g4_2;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.q2_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

public final class ForwardingCallback implements AppOpenAdProvider.MaxAppOpenLoader.MaxAppOpenLoadListener, g4_2.a_2, Continuation {
    public final Object owner;
    public final Object arg1;
    public final Object arg2;

    public ForwardingCallback(Object owner, Object arg1, Object arg2) {
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void a(Object value) {
        MediationServiceImpl.e((MediationServiceImpl) this.owner, (q2_2) this.arg1, (com.applovin.impl.mediation.ads.a_2.a_3) this.arg2, (String) value);
    }

    @Override
    public final Object then(Task task) {
        return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) this.owner, (Task) this.arg1, (Task) this.arg2, task);
    }
}
