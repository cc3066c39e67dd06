package cn.calberix.nhknews.http;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP GET for pages that are read as text, outside Retrofit.
 */
public class OrdinaryHttpClient {
    /**
     * One client for the whole app, so all calls share its connection pool.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    /**
     * The body of the page as text; an answer other than 2xx throws IOException.
     */
    public static String getHtmlContent(String url) throws IOException {
        // execute() blocks until the answer arrives; closing the response frees its connection.
        try (Response response = sClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException(response.code() + " " + url);
            return response.body().string();
        }
    }
}
