package cn.calberix.nhknews.util.libs.tagflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of the adapter's tags with single choice: tapping a tag selects it alone, tapping
 * the selected tag clears the selection. The listener gets the selected positions after each tap.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mAdapter;
    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        // Back-link so notifyDataChanged() can rebuild this layout.
        mAdapter.mLayout = this;
        onChanged();
    }

    /**
     * Builds the tag views again, marking the adapter's selected positions.
     */
    @SuppressWarnings("unchecked")
    public void onChanged() {
        // Child i is always tag i after this; doSelect relies on it in getChildAt(position).
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View tagView = mAdapter.getView(this, i, mAdapter.getItem(i));
            // Restores marks only; onSelected is not called for them.
            tagView.setSelected(mAdapter.mSelected.contains(i));
            final int position = i;
            tagView.setOnClickListener(v -> doSelect(position));
            addView(tagView);
        }
    }

    private void doSelect(int position) {
        Set<Integer> selected = mAdapter.mSelected;
        // remove() is true only if the position was selected, so a second tap clears it.
        if (selected.remove(position)) {
            getChildAt(position).setSelected(false);
            mAdapter.unSelected(position, getChildAt(position));
        } else {
            // Usually one entry, but setSelectedList may have left several; each is cleared.
            for (Integer old : selected) {
                getChildAt(old).setSelected(false);
                mAdapter.unSelected(old, getChildAt(old));
            }
            // Cleared after the loop, since removing while iterating would throw
            // ConcurrentModificationException.
            selected.clear();
            selected.add(position);
            getChildAt(position).setSelected(true);
            mAdapter.onSelected(position, getChildAt(position));
        }
        // A copy, so the listener cannot change the adapter's set.
        if (mOnSelectListener != null) mOnSelectListener.onSelected(new HashSet<>(selected));
    }
}
