// stand-in for Aliyun number-auth one-key login (com.mobile.auth.gatewayauth), written from the app's calls
package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Told of clicks on the auth page (700000 back, 700002 login button, 700003 checkbox);
 * returning false stops the click there.
 */
public interface AuthUIControlClickListener {
    boolean onClick(String code, Context context, String jsonString);
}
