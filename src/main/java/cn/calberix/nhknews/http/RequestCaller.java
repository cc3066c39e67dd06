package cn.calberix.nhknews.http;

import cn.calberix.nhknews.datamodel.keyword.KeywordJson;
import cn.calberix.nhknews.datamodel.mainnews.MainNewsJson;
import cn.calberix.nhknews.datamodel.newnews.NewsJson;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Request call interface
 *
 */
public interface RequestCaller {

    /**
     * @return MainNewsJson, 主界面新闻数据
     */
    @GET(RequestApi.API_KEY_MAIN_NEWS)
    Observable<MainNewsJson> getMainNewsJson();

    /**
     * @param url, 新闻任意类别请求的API
     * @return NewsJson, 普通新闻
     */
    @GET
    Observable<NewsJson> getNewsJson(@Url String url);

    /**
     * @return HTML_CONTENT,  HTML格式的新闻内容
     */
    @GET
    Observable<ResponseBody> getNewsContent(@Url String url);

    /**
     * @return 主页相关的关键词字符串
     */
    @GET(RequestApi.API_KEY_WORDS)
    Observable<KeywordJson> getKeyword();


    /**
     * @return 简单HTML格式新闻的相关的JSON
     */
    @GET
    Observable<ResponseBody> getEasyNewsJson(@Url String url);
}
