/*
 * Firebase component factory that builds a FirebaseSmartReply. It resolves a zzdk, a zze and a
 * FirebaseLanguageIdentification.zza from the container, then turns the latter into a
 * FirebaseLanguageIdentification with zzea. Unlike NaturalLanguageFactory, it resolves its
 * dependencies eagerly on every create call.
 */
package app.nlp;

import com.google.android.gms.internal.firebase_ml_naturallanguage.zzdk;
import com.google.android.gms.predictondevice.zze;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.ml.naturallanguage.languageid.FirebaseLanguageIdentification;
import com.google.firebase.ml.naturallanguage.smartreply.FirebaseSmartReply;

public final class SmartReplyFactory implements ComponentFactory {

    public static final SmartReplyFactory INSTANCE;

    @Override
    public final Object create(ComponentContainer componentContainer) {
        Object obj1;
        Object obj2;
        Object obj3;
        obj2 = componentContainer.get(zzdk.class);
        obj3 = componentContainer.get(zze.class);
        obj1 = componentContainer.get(FirebaseLanguageIdentification.zza.class);
        // Smart reply receives the identifier built here, not its factory.
        FirebaseLanguageIdentification firebaseLanguageIdentification = ((FirebaseLanguageIdentification.zza)obj1).zzea();
        obj1 = new FirebaseSmartReply((zzdk)obj2, (zze)obj3, firebaseLanguageIdentification);
        return obj1;
    }

    static {
        SmartReplyFactory smartReplyFactory;
        smartReplyFactory = new SmartReplyFactory();
        INSTANCE = smartReplyFactory;
    }
}
