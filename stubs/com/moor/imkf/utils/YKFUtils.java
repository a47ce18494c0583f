// stand-in for the 7moor customer-service SDK (com.m7.imkfsdk / com.moor.imkf), written from the app's calls
package com.moor.imkf.utils;

import android.app.Application;

/** Holds the application the SDK works in. */
public class YKFUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
