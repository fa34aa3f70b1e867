/*
 * Matches a File whose name equals the given string exactly; MessageRecordUtils uses it to find a
 * record directory.
 */
package message.store;

import java.io.File;
import java.util.function.Predicate;

public final class FileNameMatcher implements Predicate {
    public final String fileName;

    public FileNameMatcher(String str) {
        this.fileName = str;
    }

    @Override
    public boolean test(Object obj) {
        return ((File) obj).getName().equals(this.fileName);
    }
}
