// stand-in for XPopup (com.lxj.xpopup), written from the app's calls
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
