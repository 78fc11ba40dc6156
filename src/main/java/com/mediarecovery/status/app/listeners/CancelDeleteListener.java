/*
 * Handles the negative button of the status delete dialog by dismissing it; no file and no
 * selection flag is touched, so the user can keep selecting.
 */
package com.mediarecovery.status.app.listeners;

import android.content.DialogInterface;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForStatus;

/**
 * No on the delete dialog: closes it and keeps every file and the selection.
 */
public class CancelDeleteListener implements DialogInterface.OnClickListener {
    public CancelDeleteListener(ActivityForStatus activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
