package com.belravel.common.android.util;

import android.os.Handler;

/**
 * Small images, such as a list's thumbnails, in the shared image cache.
 */
public class ThumbnailCache extends ImageCache {

    public static void retreiveImage(Handler handler, String url, ImageCacheListener listener, Object tag) {
        retreiveImage(images, handler, url, listener, tag);
    }
}
