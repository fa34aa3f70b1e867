/*
 * Change listener bound to one MraidInteractor. A kind of 0 forwards each new Rect to
 * MraidInteractor.t along with the interactor; any other kind treats the value as
 * MraidOrientationProperties and calls handleOrientationPropertiesChange.
 */
package app.mraid;

import android.graphics.Rect;

import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class MraidRectListener implements ChangeNotifier.Listener {
    public final MraidInteractor interactor;

    public final int kind;

    public MraidRectListener(MraidInteractor interactor, int kind){
        this.kind = kind;
        this.interactor = interactor;
    }

    @Override
    public final void onNextValue(Object value) {
        switch (kind) {
            case 0:
                MraidInteractor.t(interactor, (Rect)value);
                break;
            default:
                interactor.handleOrientationPropertiesChange((MraidOrientationProperties)value);
                break;
        }
        return;
    }
}
