/*
 * Orders files by modification time, oldest first, and exposes that order and its reverse as
 * shared constants.
 */
package lib.shared.file.util.comparator;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

public class FileSortOrder extends AbstractFileComparator implements Serializable
{
    public static final Comparator<File> LAST_MODIFIED;
    public static final Comparator<File> LAST_MODIFIED_REVERSE;
    
    static {
        LAST_MODIFIED = new FileSortOrder();
        LAST_MODIFIED_REVERSE = new ReverseFileComparator(FileSortOrder.LAST_MODIFIED);
    }
    
    public int compare(final File o, final File o2) {
        final File file = (File)o;
        final File file2 = (File)o2;
        // Reduces the long difference to -1, 0 or 1; for example, times 1000 and 2000 give -1000,
        // so the first file sorts earlier.
        final long n = file.lastModified() - file2.lastModified();
        if (n < 0L) {
            return -1;
        }
        if (n > 0L) {
            return 1;
        }
        return 0;
    }
}
