/*
 * Reads a raw Android resource as text using the platform default charset and joins its lines
 * without their terminators. If reading fails, it logs the IOException and returns null.
 */
package textio;

import android.content.Context;

import app.concurrent.ThLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class RawResourceReader {

    /* Constants */
    public static final ThLogger logger = new ThLogger("JsonParseUtils");

    public static String readRawResource(final int resId, final Context context) {
        try (final InputStreamReader isReader = new InputStreamReader(
                context.getResources().openRawResource(resId)); final BufferedReader bufferedReader = new BufferedReader(isReader)) {
            final StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine strips line breaks, so resource content "a\nb" comes back as "ab".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (final IOException e) {
            // Only IOException is caught; an unknown resource id makes openRawResource throw
            // Resources.NotFoundException, which propagates to the caller.
            logger.logError(null, e);
        }
        return null;
    }
}
