/*
 * Base for File comparators whose toString is the simple class name.
 */
package lib.shared.file.util.comparator;

import java.io.File;
import java.util.Comparator;

public abstract class AbstractFileComparator implements Comparator<File>
{
    public String toString() {
        return ((Object)this).getClass().getSimpleName();
    }
}
