/*
 * Walks the activity's saved-status entries, deletes the file of each one flagged locked, clears
 * the selection flags, then reloads the list.
 */
package com.mediarecovery.status.app.listeners;

import android.content.DialogInterface;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForStatus;

import app.media.model.OptionToggle;

import java.io.File;

/**
 * Yes on the delete dialog: deletes the checked saved statuses, leaves selection and reloads the
 * saved list. The one-slot array holds the file being deleted.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ActivityForStatus activity;
    public final File[] fileNames;

    public DeleteConfirmListener(ActivityForStatus activity, File[] fileNames) {
        this.activity = activity;
        this.fileNames = fileNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (OptionToggle item : activity.downloadedItems) {
            if (item.locked) {
                fileNames[0] = new File(item.label);
                // The result of delete is ignored, so a file that cannot be deleted simply shows
                // again after the reload.
                fileNames[0].delete();
            }
        }
        // Both flags are static on ActivityForStatus, so they are reset here before loadDownloaded
        // rebuilds the list outside selection mode.
        ActivityForStatus.selectionMode = false;
        ActivityForStatus.keepDeleteButton = false;
        activity.loadDownloaded();
    }
}
