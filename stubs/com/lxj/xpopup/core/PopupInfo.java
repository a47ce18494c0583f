// stand-in for XPopup (com.lxj.xpopup), written from the app's calls: the options a Builder sets
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public boolean isDestroyOnDismiss = false;
    public int maxHeight = 0;
    public boolean autoOpenSoftInput = false;
    public boolean enableDrag = true;
    public boolean isLightNavigationBar = false;
    public boolean isDarkTheme = false;
}
