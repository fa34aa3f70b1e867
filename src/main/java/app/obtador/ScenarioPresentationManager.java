/*
 * Sizes a VAST companion or icon scenario for the device, turns its resource data into a URI for
 * that pixel size, and loads the URI into a VastElementView. The constructor that runs fixes the
 * mode and the scenario type. Later, prepare switches on that mode to cast the stored scenario
 * back. A conversion that gives an empty URI is reported to the error consumer as a
 * VastElementLoadingException and leaves the view untouched.
 */
package app.obtador;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Size;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastCompanionScenario;
import com.smaato.sdk.video.vast.model.VastIconScenario;
import com.smaato.sdk.video.vast.model.VastScenarioResourceData;
import com.smaato.sdk.video.vast.utils.VastScenarioResourceDataConverter;
import com.smaato.sdk.video.vast.widget.element.VastElementLoadingException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresentationManager;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

/**
 * Prepares either a companion (mode 0) or an icon (mode 1) scenario for display.
 */
public final class ScenarioPresentationManager implements VastElementPresentationManager {
    /**
     * Typed as Object because it holds either a VastCompanionScenario or a VastIconScenario; mode
     * tells prepare which cast is valid.
     */
    public final Object scenario;
    public final VastScenarioResourceDataConverter converter;
    public final int mode;

    public ScenarioPresentationManager(Logger logger, VastCompanionScenario vastCompanionScenario, VastScenarioResourceDataConverter vastScenarioResourceDataConverter) {
        this.mode = 0;
        // The logger is passed to requireNonNull but is not stored in any field.
        Objects.requireNonNull(logger);
        this.scenario = (VastCompanionScenario) Objects.requireNonNull(vastCompanionScenario);
        this.converter = Objects.requireNonNull(vastScenarioResourceDataConverter);
    }

    public ScenarioPresentationManager(Logger logger, VastIconScenario vastIconScenario, VastScenarioResourceDataConverter vastScenarioResourceDataConverter) {
        this.mode = 1;
        Objects.requireNonNull(logger);
        this.scenario = (VastIconScenario) Objects.requireNonNull(vastIconScenario);
        this.converter = Objects.requireNonNull(vastScenarioResourceDataConverter);
    }

    @Override
    public final void prepare(VastElementView vastElementView, Consumer<Throwable> consumer) {
        String uriFromResources;
        switch (mode) {
            case 0:
                VastCompanionScenario vastCompanionScenario = (VastCompanionScenario) scenario;
                // Resources.getSystem() gives system-level display metrics, so the sizes come from
                // the whole display rather than from the view's own bounds.
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;
                float density = displayMetrics.density;
                float width = UIUtils.dpToPx(UIUtils.getNormalizedSize(vastCompanionScenario.width), density);
                float height = UIUtils.dpToPx(UIUtils.getNormalizedSize(vastCompanionScenario.height), density);
                // A non-positive size after conversion means no usable dimension, so that side
                // takes the full screen length.
                if (width <= 0.0f) {
                    width = screenWidth;
                }
                if (height <= 0.0f) {
                    height = screenHeight;
                }
                // Scale down proportionally to fit within the screen.
                float maxWidth = screenWidth;
                // Aspect ratio is kept while fitting. On a 1080x1920 screen, a 1600x400 px
                // companion becomes 1080x270, and the height step then leaves it unchanged.
                if (width > maxWidth) {
                    height = (height / width) * maxWidth;
                    width = maxWidth;
                }
                float maxHeight = screenHeight;
                // The height step runs after the width step and can only shrink the size further.
                // For example, 800x2400 on a 1080x1920 screen becomes 640x1920.
                if (height > maxHeight) {
                    width = (width / height) * maxHeight;
                    height = maxHeight;
                }
                // The int casts drop fractions, so a computed 269.9 px becomes 269.
                Size size = new Size((int) width, (int) height);
                VastScenarioResourceData vastScenarioResourceData = vastCompanionScenario.resourceData;
                uriFromResources = converter.getUriFromResources(vastScenarioResourceData, size.width, size.height);
                if (TextUtils.isEmpty(uriFromResources)) {
                    // On failure the view is neither loaded nor resized, and the message embeds
                    // the resource data's string form.
                    consumer.accept(new VastElementLoadingException(String.format("Error while preparing Companion. Unable to convert Companion resource: %s", vastScenarioResourceData)));
                    return;
                } else {
                    // The view gets the same pixel size that was passed to the converter.
                    vastElementView.load(uriFromResources);
                    vastElementView.setSize(size.width, size.height);
                    return;
                }
            default:
                // Icon sizing uses only screen density, not screen width or height.
                float iconDensity = Resources.getSystem().getDisplayMetrics().density;
                VastIconScenario vastIconScenario = (VastIconScenario) scenario;
                // Icon size is clamped to 12..50 dp.
                int iconWidth = UIUtils.dpToPx(Math.max(Math.min(UIUtils.getNormalizedSize(vastIconScenario.width), 50.0f), 12.0f), iconDensity);
                int iconHeight = UIUtils.dpToPx(Math.max(Math.min(UIUtils.getNormalizedSize(vastIconScenario.height), 50.0f), 12.0f), iconDensity);
                VastScenarioResourceData iconResourceData = vastIconScenario.resourceData;
                uriFromResources = converter.getUriFromResources(iconResourceData, iconWidth, iconHeight);
                if (TextUtils.isEmpty(uriFromResources)) {
                    consumer.accept(new VastElementLoadingException(String.format("Error while preparing Icon. Unable to convert Icon resource: %s", iconResourceData)));
                    return;
                }
                // A converted icon URI is loaded and applied to the view at its clamped pixel size.
                vastElementView.load(uriFromResources);
                vastElementView.setSize(iconWidth, iconHeight);
                return;
        }
    }
}
