/*
 * Uses the package manager to disable and then re-enable the ServiceNotification component, then
 * shows a short toast confirming the reset.
 */
package com.unseen.bluedoubletick.app.listeners;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.belbenor.unseen.bluedoubletick.Activities.MainActivity;
import com.belbenor.unseen.bluedoubletick.Services.ServiceNotification;

/**
 * Yes on the reset dialog: turns the notification listener off and on, so that the system binds
 * it again.
 */
public class ResetServiceClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ResetServiceClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PackageManager packageManager = activity.getPackageManager();
        ComponentName listener = new ComponentName(activity, ServiceNotification.class);
        // Disable must come before enable so that the component ends up enabled; this off-on
        // toggle is what gets the system to bind the listener again.
        packageManager.setComponentEnabledSetting(listener,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(listener,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Toast.makeText(activity, "Service reset", Toast.LENGTH_SHORT).show();
    }
}
