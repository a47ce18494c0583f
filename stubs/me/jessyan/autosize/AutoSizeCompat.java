// stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's calls: the app declares no global
// design size (no design_width_in_dp meta-data), so there is nothing to convert and the density is left as it is
package me.jessyan.autosize;

import android.content.res.Resources;

public class AutoSizeCompat {
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
