package cn.calberix.nhknews.util.libs.tagflow;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies a view for each tag and keeps the selected positions of a TagFlowLayout.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    /**
     * Positions index the data and, after a rebuild, the child views one to one.
     */
    final Set<Integer> mSelected = new HashSet<>();
    /**
     * Set by TagFlowLayout.setAdapter; until then notifyDataChanged does nothing.
     */
    TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        // The list is kept, not copied; changes show after notifyDataChanged().
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Replaces the selected positions; the layout shows them on its next rebuild.
     */
    public void setSelectedList(int... positions) {
        // Neither the callbacks nor the views change here.
        mSelected.clear();
        for (int position : positions) mSelected.add(position);
    }

    /**
     * Rebuilds the tag views of the layout from the current data.
     */
    public void notifyDataChanged() {
        if (mLayout != null) mLayout.onChanged();
    }

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    int getCount() {
        return mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }
}
