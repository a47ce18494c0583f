// stand-in for FlowLayout (com.zhy.view.flowlayout), written from the app's calls
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Makes a view per data item for a TagFlowLayout; notifyDataChanged rebuilds the tags. */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final List<OnDataChangedListener> listeners = new ArrayList<>();

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Only rebuilds the tags; the library's adapter also has setSelectedList, onSelected and
     * unSelected, which this one lacks.
     */
    public void notifyDataChanged() {
        for (OnDataChangedListener listener : new ArrayList<>(listeners)) listener.onChanged();
    }

    void addOnDataChangedListener(OnDataChangedListener listener) {
        listeners.add(listener);
    }

    void removeOnDataChangedListener(OnDataChangedListener listener) {
        listeners.remove(listener);
    }
}
