/*
 * Reads a whole file as UTF-8 text with its line breaks removed. On an I/O error it prints the
 * stack trace and returns whatever was appended before the failure. That result is an empty string
 * when the file cannot be opened.
 */
package textio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class TextFileReader {

    public static String readFile(final File file) {
        final StringBuilder stringBuilder = new StringBuilder();
        /* Open file */
        try (final FileInputStream is = new FileInputStream(file);
             final InputStreamReader isReader = new InputStreamReader(is, StandardCharsets.UTF_8);
             final BufferedReader reader = new BufferedReader(isReader)) {
            /* Read content */
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so a file holding "x\ny\n" yields "xy".
                stringBuilder.append(line);
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
