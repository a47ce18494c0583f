// stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written from the app's calls
package com.contrarywind.interfaces;

/** An item that tells the wheel the text to show for it. */
public interface IPickerViewData {
    String getPickerViewText();
}
