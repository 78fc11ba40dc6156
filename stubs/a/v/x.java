// Stand-in for the ads SDK's internal helper (not the real library): a null check, the ads
// start-up, which has nothing to start here, and log lines.
package a.v;

import android.content.Context;
import android.util.Log;

public class x {
    public static Object a(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void a(Context context, String appId) {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }

    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
