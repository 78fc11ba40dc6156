/*
 * Extracts a path's extension: the text after its last dot, provided that dot lies in the last
 * path segment.
 */
package lib.shared.file.util;

import java.io.File;

public class FileNameUtils
{
    public static final char SEPARATOR;
    
    static {
        Character.toString('.');
        SEPARATOR = File.separatorChar;
        if (SEPARATOR == '\\') {
        }
    }
    
    public static String getExtension(final String s) {
        final int n = -1;
        if (s == null) {
            return null;
        }
        final int lastIndex = s.lastIndexOf('.');
        final int max = Math.max(s.lastIndexOf('/'), s.lastIndexOf('\\'));
        int n2;
        // A separator after the last dot means the dot is part of a directory name. Examples:
        // "dir/file.txt" gives "txt", "a.b/c" gives "", a name without a dot gives "" because
        // lastIndexOf returns -1, and null gives null.
        if (max > lastIndex) {
            n2 = n;
        }
        else {
            n2 = lastIndex;
        }
        if (n2 == n) {
            return "";
        }
        return s.substring(n2 + 1);
    }
}
