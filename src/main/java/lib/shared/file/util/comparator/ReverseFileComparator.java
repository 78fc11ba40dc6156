/*
 * Wraps another File comparator and inverts its order by swapping the two arguments, so wrapping
 * FileSortOrder puts the newest file first.
 */
package lib.shared.file.util.comparator;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

public class ReverseFileComparator extends AbstractFileComparator implements Serializable
{
    public final Comparator<File> delegate;
    
    public int compare(final File o, final File o2) {
        return this.delegate.compare((File)o2, (File)o);
    }
    
    /**
     * A null delegate is rejected at construction, so compare and toString never see a null
     * delegate.
     */
    public ReverseFileComparator(final Comparator<File> delegate) {
        if (delegate != null) {
            this.delegate = delegate;
            return;
        }
        throw new IllegalArgumentException("Delegate comparator is missing");
    }
    
    /**
     * Example: LAST_MODIFIED_REVERSE prints as ReverseFileComparator[FileSortOrder].
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("[");
        sb.append(this.delegate.toString());
        sb.append("]");
        return sb.toString();
    }
}
