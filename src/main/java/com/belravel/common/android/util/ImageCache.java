package com.belravel.common.android.util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Images fetched by URL, kept in memory until cleared.
 */
public class ImageCache {

    public interface ImageCacheListener {
        void onImageRetreived(String url, Bitmap bmp, Object tag);
    }

    protected static final Map<String, Bitmap> images = new HashMap<String, Bitmap>();

    public static synchronized void clearCache() {
        images.clear();
    }
}
