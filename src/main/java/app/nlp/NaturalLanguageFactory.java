package app.nlp;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Provider;
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;
import com.google.firebase.ml.naturallanguage.languageid.FirebaseLanguageIdentification;
import com.google.firebase.ml.naturallanguage.smartreply.FirebaseSmartReply;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslator;

/**
 * Firebase component factory that builds a FirebaseNaturalLanguage from Providers for smart reply,
 * the language identification factory and the translator instance map. Passing Providers rather
 * than instances defers resolving each dependency until its Provider's get is called, so none of
 * the three is created here.
 */
public final class NaturalLanguageFactory implements ComponentFactory {

    public static final NaturalLanguageFactory INSTANCE = new NaturalLanguageFactory();


    @Override
    public final Object create(ComponentContainer componentContainer) {
        Object obj2;
        Object obj1;
        Object obj3;
        // getProvider is used rather than get, so a dependency that is never requested is never
        // built.
        obj1 = componentContainer.getProvider(FirebaseSmartReply.class);
        obj2 = componentContainer.getProvider(FirebaseLanguageIdentification.zza.class);
        obj3 = componentContainer.getProvider(FirebaseTranslator.InstanceMap.class);
        FirebaseNaturalLanguage firebaseNaturalLanguage = new FirebaseNaturalLanguage((Provider)obj1, (Provider)obj2, (Provider)obj3);
        return firebaseNaturalLanguage;
    }
}
