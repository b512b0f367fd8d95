package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.belravel.common.android.network.OkConnectionFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Images fetched by URL, kept in memory until cleared.
 */
public class ImageCache {

    public interface ImageCacheListener {
        void onImageRetreived(String url, Bitmap bmp, Object tag);
    }

    protected static final Map<String, Bitmap> images = new HashMap<String, Bitmap>();

    public static void clearCache() {
        synchronized (images) {
            images.clear();
        }
    }

    /**
     * Hands the image at url to the listener through the handler, from the cache or else fetched
     * off the main thread and kept there. An image that cannot be had comes as null.
     */
    protected static void retreiveImage(Map<String, Bitmap> cache, Handler handler, String url, ImageCacheListener listener, Object tag) {
        Observable.fromCallable(() -> {
            synchronized (cache) {
                if (cache.containsKey(url)) {
                    return cache.get(url);
                }
            }
            try (Response response = OkConnectionFactory.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                synchronized (cache) {
                    if (bitmap != null) {
                        cache.put(url, bitmap);
                    }
                }
                return bitmap;
            }
        }).subscribeOn(Schedulers.io()).subscribe(bitmap -> handler.post(() -> listener.onImageRetreived(url, bitmap, tag)), error -> {
            DLog.e("ImageCache", error);
            handler.post(() -> listener.onImageRetreived(url, null, tag));
        });
    }
}
