/*
 * Static helpers for paths under the external storage root and for a plain ad request.
 */
package com.common.util.helpers;

import android.os.Environment;

import com.google.android.gms.ads.AdRequest;

/**
 * Paths under the shared storage and the ad request the screens load.
 */
public class StoragePaths {
    /** Appends the storage root, then the given path, to the builder and returns the whole path. */
    public static String buildPath(StringBuilder builder, String path) {
        // The path must begin with a slash, because none is added between the root and the path.
        return builder.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(path).toString();
    }

    public static AdRequest newAdRequest() {
        return new AdRequest.Builder().build();
    }
}
