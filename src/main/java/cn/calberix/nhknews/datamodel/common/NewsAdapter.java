/*
 * Feeds a RecyclerView with News rows, optionally framed by one caller-supplied header view at the
 * top and one footer view at the bottom. getItemCount adds one slot for each of them, and
 * getItemViewType picks the type from the position. onCreateViewHolder wraps the header or footer
 * view or inflates an ordinary row. onBindViewHolder skips the header slot before reading
 * newsList.
 */
package cn.calberix.nhknews.datamodel.common;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.datamodel.News;
import cn.calberix.nhknews.util.log.Log;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsHolder> {

    public static final int TYPE_NORMAL = 0; //普通item
    public static final int TYPE_HEADER = 1; //头部item
    public static final int TYPE_FOOTER = 2; //尾部item
    /**
     * Header and footer are single view instances reused as they are for their holders and never
     * receive data.
     */
    private View mHeaderView; //头布局
    private View mFootView;  //尾布局
    private LayoutInflater mInflater;
    public List<News> newsList;
    public Context context;

    public View getmFootView() {
        return mFootView;
    }

    public void setmFootView(View mFootView) {
        this.mFootView = mFootView;
    }

    public View getmHeaderView() {
        return mHeaderView;
    }

    public void setmHeaderView(View mHeaderView) {
        boolean added = this.mHeaderView == null && mHeaderView != null;
        this.mHeaderView = mHeaderView;
        // A first header is inserted before the first row; otherwise position 0 is refreshed.
        if (added) notifyItemInserted(0);
        else notifyItemChanged(0);
    }

    public NewsAdapter(List<News> list, Context context) {
        this.newsList = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    //根据item的不同位置返回三种不同的type
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        // The footer is the last slot, after the header and every news row; e.g. with both views
        // set and 3 news, the count is 5 and position 4 is the footer.
        if (mFootView != null && position == getItemCount()-1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //通过itemview的type来判断它是哪个item
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new NewsHolder(mHeaderView, context);
        }
        if (mFootView != null && viewType == TYPE_FOOTER) {
            return new NewsHolder(mFootView, context);
        }
        return new NewsHolder(mInflater.inflate(R.layout.item_news_ordinary, parent, false), context);
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        Log.e("onBindViewHolder","position is "+position);
        //判断条件有头部是否已设置、尾部是否已设置、是否是头部、是否是尾部
        if(getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER){
            //头部和尾部的view由使用方自行定义，这里不绑定数据
            Log.e("onBindViewHolder","HEADER or FOOTER");
            return;
        }else {
            // Removes the header slot from the index: with a header, position 2 reads newsList
            // index 1; without one, position and index match.
            int pos = getmHeaderView() != null ? position-1 : position;
            holder.onBind(newsList.get(pos));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the header and footer are not shown either.
        if (newsList == null) {
            return 0;
        }
        int count = newsList.size();
        /*
         * 如果设置了头布局
         * 总数量要+1
         */
        if (mHeaderView != null){
            count++;
        }
        /*
         * 如果设置了尾布局
         * 总数量要+1
         */
        if (mFootView != null){
            count++;
        }
        return count;
    }

}
