package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Full-size images, kept apart from the thumbnails so that they can be let go on their own.
 */
public class WallpaperCache extends ImageCache {

    private static final Map<String, Bitmap> wallpapers = new HashMap<String, Bitmap>();

    public static void retreiveImage(Handler handler, String url, ImageCacheListener listener, Object tag) {
        retreiveImage(wallpapers, handler, url, listener, tag);
    }

    public static void clearCache() {
        synchronized (wallpapers) {
            wallpapers.clear();
        }
    }
}
