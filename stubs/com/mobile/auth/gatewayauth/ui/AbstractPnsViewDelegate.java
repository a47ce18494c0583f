// stand-in for Aliyun number-auth one-key login (com.mobile.auth.gatewayauth), written from the app's calls
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/** Wires up a custom layout on the auth page once it is inflated. */
public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }
}
