package com.belravel.nba.mobile.keepsake;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

import okhttp3.HttpUrl;

/**
 * One keepsake of the keepsake feed: a frame that goes over the user's photo, with its thumbnail.
 * A link in the feed may be relative to the app server.
 */
public class Keepsake implements Serializable {

    public enum Type {
        FRAME
    }

    public final Type type;
    public final String thumb_url;
    public final String frame_url;

    public Keepsake(Node node) {
        type = Type.valueOf(node.getAttributeWithName("type"));
        thumb_url = HttpUrl.get(BaseConfig.APP_URL).resolve(node.getAttributeWithName("thumb_url")).toString();
        frame_url = HttpUrl.get(BaseConfig.APP_URL).resolve(node.getAttributeWithName("frame_url")).toString();
    }
}
