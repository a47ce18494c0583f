// stand-in for AndroidSwipeLayout (com.daimajia.swipe), written from the app's calls
package com.daimajia.swipe.util;

public class Attributes {
    /** Single: opening one item closes the others. Multiple: any number stay open. */
    public enum Mode {
        Single, Multiple
    }
}
