/*
 * Firebase component factory that builds a FirebaseLanguageIdentification.zza. It pulls a Context,
 * a zzdm.zza, a zzdu and a zzdj from the container, and passes the result of the zzdm.zza's get(3)
 * in place of the zzdm.zza itself. A new object is built on every create call.
 */
package app.nlp;

import android.content.Context;

import com.google.android.gms.internal.firebase_ml_naturallanguage.zzdj;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzdm;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzdu;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.ml.naturallanguage.languageid.FirebaseLanguageIdentification;

public final class LanguageIdFactory implements ComponentFactory {

    public static final LanguageIdFactory INSTANCE;

    @Override
    public final Object create(ComponentContainer componentContainer) {
        Object obj1;
        Object obj2;
        obj1 = componentContainer.get(Context.class);
        // The zzdm.zza is only used for the lookup below; it is not passed on.
        obj2 = componentContainer.get(zzdm.zza.class);
        Integer integer = Integer.valueOf(3);
        FirebaseLanguageIdentification.zza identifierFactory = new FirebaseLanguageIdentification.zza((Context)obj1,
                ((zzdm.zza)obj2).get(integer), componentContainer.get(zzdu.class), componentContainer.get(zzdj.class));
        return identifierFactory;
    }

    static {
        LanguageIdFactory languageIdFactory;
        languageIdFactory = new LanguageIdFactory();
        INSTANCE = languageIdFactory;
    }
}
