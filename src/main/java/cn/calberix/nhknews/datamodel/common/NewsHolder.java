/*
 * Holds the views of one ordinary news row and fills them from a News in onBind, which the adapter
 * calls only for rows that are neither header nor footer. On each bind it sets title and date,
 * toggles the video mark and the image, and makes the row open OrdinaryNewsContent with the News
 * as the "news" extra.
 */
package cn.calberix.nhknews.datamodel.common;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calberix.nhknews.R;
import cn.calberix.nhknews.datamodel.News;
import cn.calberix.nhknews.global.AppContext;
import cn.calberix.nhknews.newsbody.OrdinaryNewsContent;

import com.squareup.picasso.Picasso;

public class NewsHolder extends RecyclerView.ViewHolder {
    private TextView mNewsTitle;
    private TextView mNewsDate;
    private ImageView mNewsImage;
    private ImageView mNewsAttrMovie;
    private Context context;

    public NewsHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
        // For header or footer views these lookups may find nothing; the adapter never calls
        // onBind on such holders.
        mNewsTitle = itemView.findViewById(R.id.mainpage_fragment_main_news_recycler_view_item_title);
        mNewsDate = itemView.findViewById(R.id.mainpage_fragment_main_news_recycler_view_item_date);
        mNewsImage = itemView.findViewById(R.id.mainpage_fragment_main_news_recycler_view_item_img);
        mNewsAttrMovie = itemView.findViewById(R.id.mainpage_fragment_main_news_recycler_view_item_attr);
    }

    //绑定数据
    public void onBind(News news) {
        // Set on every bind so a recycled row opens the news it now shows; the new listener
        // replaces the old one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, OrdinaryNewsContent.class);
                intent.putExtra("news",news);
                context.startActivity(intent);
            }
        });

        mNewsTitle.setText(news.getTitle());
        mNewsDate.setText(news.getPubDate());
        //对没有视频的新闻隐藏视频标志
        if(news.getVideoPath()==null||news.getVideoPath().equals("")){
            // INVISIBLE keeps the mark's space, so rows keep the same layout whether or not a
            // video exists.
            mNewsAttrMovie.setVisibility(View.INVISIBLE);
        } else {
            // A recycled row may have hidden the mark for its last news.
            mNewsAttrMovie.setVisibility(View.VISIBLE);
        }
        /*对没有图片的新闻条目不显示图片*/
        String imgPath = news.getImgPath();
        if (imgPath == null || imgPath.equals("")) {
            // GONE frees the image's space; the else branch must restore VISIBLE because a
            // recycled row may have been hidden.
            mNewsImage.setVisibility(View.GONE);
        } else {
            mNewsImage.setVisibility(View.VISIBLE);
            Picasso.with(AppContext.get())
                    .load(imgPath)
                    .placeholder(R.drawable.image_placeholder)
                    .into(mNewsImage);

        }

    }
}
