// stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written from the app's calls
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
