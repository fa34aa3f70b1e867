/*
 * Accepts a directory entry only when its name equals the stored fileName exactly, case included;
 * the directory is ignored, and a null fileName accepts nothing.
 */
package file.filter;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 根据名称过滤文件
 */
public final class FileNameFilter implements FilenameFilter {

    public final String fileName;

    public FileNameFilter(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.equals(fileName);
    }
}
