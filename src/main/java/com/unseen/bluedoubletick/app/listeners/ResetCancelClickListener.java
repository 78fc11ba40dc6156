/*
 * Only dismisses the dialog; no package manager call is made, so the listener component keeps its
 * enabled state.
 */
package com.unseen.bluedoubletick.app.listeners;

import android.content.DialogInterface;

import com.belbenor.unseen.bluedoubletick.Activities.MainActivity;

/**
 * No on the reset dialog: closes it and leaves the service as it is.
 */
public class ResetCancelClickListener implements DialogInterface.OnClickListener {
    public ResetCancelClickListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
