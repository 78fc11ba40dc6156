/*
 * Sets up one file watcher per visible media folder on creation, then copies the folders' existing
 * files on a background thread. The watchers and that thread both call backup, which copies one
 * file into the backup folder. The watchers stay in the observers list until onDestroy stops them,
 * so copying on new files only happens while the service is alive.
 */
package com.belbenor.unseen.bluedoubletick.Services;

import android.app.Service;
import android.content.Intent;
import android.os.FileObserver;
import android.os.IBinder;

import com.common.util.helpers.StoragePaths;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Keeps copies of WhatsApp's media in MediaRecoveryApp/Backup Media, so that media deleted in
 * WhatsApp can still be viewed: on start it copies the files of each folder in WhatsApp/Media (not
 * the hidden .Statuses) that are not backed up yet, then each new file while it runs.
 */
public class ServiceMedia extends Service {
    /**
     * Kept referenced so that onDestroy can stop each watcher and none is garbage collected while
     * running.
     */
    public final ArrayList<FileObserver> observers = new ArrayList<>();
    public File backupDir;

    @Override
    public void onCreate() {
        super.onCreate();
        backupDir = new File(StoragePaths.buildPath(new StringBuilder(), "/MediaRecoveryApp/Backup Media"));
        backupDir.mkdirs();
        File[] folders = new File(StoragePaths.buildPath(new StringBuilder(), "/WhatsApp/Media")).listFiles();
        ArrayList<File> watched = new ArrayList<>();
        // listFiles returns null when the Media folder is missing or unreadable, and the loop then
        // watches nothing.
        for (int i = 0; folders != null && i < folders.length; i++) {
            File folder = folders[i];
            if (folder.isDirectory() && !folder.getName().startsWith(".")) {
                watched.add(folder);
                // CREATE and MOVED_TO catch a new file, CLOSE_WRITE copies it again once complete.
                FileObserver observer = new FileObserver(folder.getPath(),
                        FileObserver.CREATE | FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO) {
                    @Override
                    public void onEvent(int event, String name) {
                        if (name != null) {
                            backup(new File(folder, name));
                        }
                    }
                };
                observer.startWatching();
                observers.add(observer);
            }
        }
        new Thread(() -> {
            for (File folder : watched) {
                File[] files = folder.listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    // A file whose name already exists in the backup folder is skipped, so a
                    // restart copies only new names; a changed file under an old name is not
                    // copied again here.
                    if (!new File(backupDir, files[i].getName()).exists()) {
                        backup(files[i]);
                    }
                }
            }
        }).start();
    }

    public void backup(File file) {
        try {
            // Directories and files that no longer exist are skipped; a failed copy is only logged
            // and does not stop the caller's loop.
            if (file.isFile()) {
                FileUtils.copyFileToDirectory(file, backupDir);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and the catch-up copy again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        for (FileObserver observer : observers) {
            observer.stopWatching();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
