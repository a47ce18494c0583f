// stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's calls: scales the activity's density
// so that the screen height is sizeInDp dp
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public class AutoSize {
    public static void autoConvertDensityBaseOnHeight(Activity activity, float sizeInDp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = metrics.heightPixels / sizeInDp;
        float scaledDensity = density * (metrics.scaledDensity / metrics.density);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        // Only the activity's metrics change here; the library also updates the application's
        // metrics and the configuration's screen size in dp.
        metrics.densityDpi = (int) (density * 160);
    }
}
