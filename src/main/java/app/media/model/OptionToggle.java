/*
 * Mutable entry for one status file in the status lists; the delete dialog reads its path and its
 * deletion flag.
 */
package app.media.model;

/**
 * A status file: its path in label, selected when it is a video, locked when checked for deletion.
 */
public class OptionToggle {
    public String label;
    public boolean selected, locked;

    /**
     * Entries made this way start unchecked.
     */
    public OptionToggle(String label, boolean selected) {
        this(label, selected, false);
    }

    public OptionToggle(String label, boolean selected, boolean locked) {
        this.label = label;
        this.selected = selected;
        this.locked = locked;
    }
}
