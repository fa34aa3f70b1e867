/*
 * Builds AppMetaData from the Application and logger resolved through the container, so an
 * Application factory must be registered as well.
 */
package app.sdkconfig;

import android.app.Application;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.util.AppMetaData;

public final class AppMetaDataFactory implements ClassFactory<AppMetaData> {
    @Override
    public AppMetaData get(DiConstructor c) {
        return new AppMetaData(c.get(Application.class), DiLogLayer.getLoggerFrom(c));
    }
}
