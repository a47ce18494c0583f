// stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's calls
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
