/*
 * Plain JUnit tests for FileNameUtils.getExtension and the FileSortOrder.LAST_MODIFIED_REVERSE
 * comparator. The extension is taken only from the file name, whichever separator the path uses.
 * The comparator sorts by modification time, newest first, on real files in a temporary folder.
 */
package lib.shared.file.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import lib.shared.file.util.comparator.FileSortOrder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * The extension the deleted-media rows show and the newest-first order of the file lists.
 */
public class FileRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void extensionIsAfterTheLastDotOfTheName() {
        // Only the part after the last dot counts: x.tar.gz gives gz.
        assertEquals("gz", FileNameUtils.getExtension("/sdcard/Backup Media/x.tar.gz"));
        // A dot in a folder name is ignored; a name with no dot has an empty extension.
        assertEquals("", FileNameUtils.getExtension("/sdcard/dir.v2/README"));
        // Backslash separators are handled the same way.
        assertEquals("", FileNameUtils.getExtension("C:\\dir.v2\\README"));
        assertNull(FileNameUtils.getExtension(null));
    }

    @Test
    public void lastModifiedReverseListsNewestFirstAndMissingFilesLast() throws IOException {
        File old = folder.newFile("old.jpg");
        File recent = folder.newFile("recent.jpg");
        File missing = new File(folder.getRoot(), "missing.jpg");
        old.setLastModified(1_000L);
        // A time far above 1000 ms, so the order cannot be a tie.
        recent.setLastModified(5_000_000_000_000L);
        File[] files = {old, missing, recent};
        // A missing file's lastModified is 0, so sorting newest first puts it after old (1000).
        Arrays.sort(files, FileSortOrder.LAST_MODIFIED_REVERSE);
        assertArrayEquals(new File[]{recent, old, missing}, files);
    }
}
