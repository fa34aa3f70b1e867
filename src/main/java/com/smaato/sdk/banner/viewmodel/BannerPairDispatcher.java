/*
 * Routes a consumed value to one of four calls that also need two values captured at construction,
 * chosen by a final integer kind. accept reads both captured values once, then casts them and the
 * value for the chosen branch. Kinds 0 to 2 are explicit, and any other number records a parse
 * exception through ArrayXmlClassParser.
 */
package com.smaato.sdk.banner.viewmodel;

import android.graphics.Rect;

import com.iab.omid.library.smaato.adsession.media.MediaEvents;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.core.openmeasurement.VideoProps;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;

import java.util.List;

/** Passes two captured values and the consumed value to one of several callbacks, chosen by {@code kind}. */
public final class BannerPairDispatcher implements Consumer {
    public final Object first;
    public final Object second;
    /**
     * Branch selector. Any number other than 0 to 2 reaches the parser-error default.
     */
    public final int kind;

    /**
     * Takes the kind first, then the two captured values in the order the calls use them.
     */
    public BannerPairDispatcher(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object value) {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                // The captured view model and consumer are combined with the consumed Boolean.
                BannerViewModel.handleFlagResult((BannerViewModel) first, (Consumer) second, (Boolean) value);
                return;
            case 1:
                OMVideoViewabilityTracker.applyVideoProps((OMVideoViewabilityTracker) first, (VideoProps) second, (MediaEvents) value);
                return;
            case 2:
                ((Consumer) value).accept(new ResizeParams((Rect) first, (Rect) second));
                return;
            default:
                // Catch-all: the parser, the captured List and the consumed Exception go to
                // collectError.
                ArrayXmlClassParser.collectError((ArrayXmlClassParser) first, (List) second, (Exception) value);
                return;
        }
    }
}
