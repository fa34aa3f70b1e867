/*
 * Change listener whose target is typed Object because it holds either a MraidInteractor (kind 0)
 * or an OrientationChangeWatcher (any other kind). Each new value goes, with the target, to
 * MraidInteractor.u as exposure properties or to OrientationChangeWatcher.a as a Whatever.
 */
package app.mraid;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.OrientationChangeWatcher;

public final class ExposureListener implements ChangeNotifier.Listener {
    public final Object target;
    public final int    kind;

    /**
     * Nothing checks that target matches kind; a mismatch only shows up as ClassCastException in
     * onNextValue.
     */
    public ExposureListener(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onNextValue(Object value) {
        switch (kind) {
            case 0:
                MraidInteractor.u((MraidInteractor)target, (MraidExposureProperties)value);
                break;
            default:
                OrientationChangeWatcher.a((OrientationChangeWatcher)target, (Whatever)value);
                break;
        }
    }
}
