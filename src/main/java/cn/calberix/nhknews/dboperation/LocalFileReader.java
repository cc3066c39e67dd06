package cn.calberix.nhknews.dboperation;

import cn.calberix.nhknews.global.AppContext;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

/**
 * Reads back the files that NetData2File wrote into app-private storage.
 */
public class LocalFileReader {

    /**
     * The whole file as UTF-8 text; a missing file throws FileNotFoundException.
     */
    public static String read(String filename) throws IOException {
        // The stream is closed on every path, including a failed read.
        try (InputStream is = AppContext.get().openFileInput(filename)) {
            return Okio.buffer(Okio.source(is)).readUtf8();
        }
    }
}
