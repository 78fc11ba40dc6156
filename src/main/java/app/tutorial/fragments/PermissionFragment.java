/*
 * Walks the user through two setup steps on a tutorial page: granting storage permission and
 * turning this app on as a notification listener. Each button starts a system flow, and the
 * matching result callback checks the outcome. On success the callback swaps the button for its
 * done layout and sets static flags on ActivityForTutorial. Because those flags are static they
 * outlive the fragment, so onCreateView and onResume read them back to restore the done states and
 * to show the continue button. That button opens MainActivity and closes the tutorial.
 */
package app.tutorial.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForTutorial;
import com.belbenor.unseen.bluedoubletick.Activities.MainActivity;
import com.belbenor.unseen.bluedoubletick.R;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionFragment extends Fragment {

    /**
     * Taken from getContext() in onCreateView; requestStoragePermissions and onActivityResult both
     * use it, so they rely on the view having been created first.
     */
    public Context context;
    public Button permissionButton, notificationButton, continueButton;
    public RelativeLayout permissionLayout,notificationLayout;

    /**
     * Static entry point used by the notification button's click listener; it only forwards to
     * startNotificationListenerSettings on the given fragment.
     */
    public static void launchNotificationSettings(PermissionFragment fragment) {
        fragment.startNotificationListenerSettings();
    }

    public final void startNotificationListenerSettings() {
        // Request code 13 ties the return from the settings screen to the matching case in
        // onActivityResult. Any exception is swallowed, so if the screen cannot be opened the tap
        // has no visible effect.
        try {
            startActivityForResult(new Intent(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS),13);
        } catch (Exception e) {
        }
    }



    /**
     * checkSelfPermission returns 0 (PERMISSION_GRANTED) when a permission is held. Both storage
     * permissions are requested together under code 12 only when neither is held; if either one is
     * already held, nothing is requested. The answer arrives in onRequestPermissionsResult.
     */
    public void requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0 && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {

            // After a denial the system wants the reason shown; the request is then made again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE))
                Toast.makeText(context, "Storage access is needed to save statuses and back up media", Toast.LENGTH_LONG).show();

            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 12);
            return;

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 13:

                // Settings.Secure keeps the enabled listeners as one string of component names, so
                // a contains check on this package name tells whether the app is on that list; a
                // null string counts as not enabled.
                final String flat = Settings.Secure.getString(context.getContentResolver(),
                        "enabled_notification_listeners");

                if (flat != null && flat.contains(context.getPackageName())) {
                    notificationButton.setVisibility(View.GONE);
                    notificationLayout.setVisibility(View.VISIBLE);
                    // isThirdEnabled is also set by the storage step, so either step succeeding
                    // sets it.
                    ActivityForTutorial.isSecondEnabled = true;
                    ActivityForTutorial.isThirdEnabled=true;
                    break;
                }
                else {

                    // Settings are opened again with startActivity rather than
                    // startActivityForResult, so returning from this second visit delivers no
                    // result with code 13.
                    context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry is checked: 0 is PERMISSION_GRANTED, and write storage is listed
        // first in the request. continueButton is not touched here; onCreateView and onResume set
        // its visibility from the flags.
        if (requestCode == 12 && grantResults.length > 0 && grantResults[0] == 0) {
            permissionButton.setVisibility(View.GONE);
            permissionLayout.setVisibility(View.VISIBLE);
            ActivityForTutorial.isFirstEnabled=true;
            ActivityForTutorial.isThirdEnabled=true;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.e_fragment, container, false);
        context = getContext();

        permissionLayout = view.findViewById(R.id.permission);
        notificationLayout = view.findViewById(R.id.notification_enable);
        permissionButton = view.findViewById(R.id.permission_enable);

        continueButton = view.findViewById(R.id.btn_continue);
        permissionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Runtime permission requests exist only from API 23, so on older devices this
                // click does nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestStoragePermissions();
                }

            }
        });
        notificationButton = view.findViewById(R.id.notification_reder);
        notificationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchNotificationSettings(PermissionFragment.this);
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity after starting MainActivity takes the tutorial off
                // the back stack, so Back from the main screen does not return here.
                Intent intent = new Intent(PermissionFragment.this.getContext(),MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });


        // On rebuild each step shows its done state from its own flag, and continue needs both.
        if(ActivityForTutorial.isSecondEnabled)
        {
            notificationButton.setVisibility(View.GONE);
            notificationLayout.setVisibility(View.VISIBLE);
        }
        if(ActivityForTutorial.isFirstEnabled)
        {
            permissionButton.setVisibility(View.GONE);
            permissionLayout.setVisibility(View.VISIBLE);
        }
        if(ActivityForTutorial.isFirstEnabled && ActivityForTutorial.isSecondEnabled)
        {
            continueButton.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // From API 23 on, storage is a runtime permission, so isFirstEnabled must also be set.
        // Below 23 it is granted at install, and notification access alone reveals continue.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        {
            if (ActivityForTutorial.isFirstEnabled && ActivityForTutorial.isSecondEnabled)
            {
                continueButton.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if(ActivityForTutorial.isSecondEnabled)
            {
                continueButton.setVisibility(View.VISIBLE);
            }
        }



    }
}
