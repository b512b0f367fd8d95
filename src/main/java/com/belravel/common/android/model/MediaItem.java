package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One item of a media feed, an article, a video or an inline ad: {@code <MediaItem id=".."
 * type="article|video|ad" live_event="true|false"><Title/><Date/><Link/><ImageURL/><AdTagURL/><Ad/>
 * <GoogleAnalytics><Meta name=".." value=".."/>..</GoogleAnalytics></MediaItem>}; a video also has
 * {@code <VideoID/><AccountID/><PolicyKey/>} and, when its stream is signed, {@code <MediaToken/><URLSigning/>}.
 */
public class MediaItem implements Serializable {

    /**
     * How a media card shows the item's date.
     */
    public static String DATE_STRING_FORMAT = "MMM d, h:mm a";

    /**
     * An inline ad: an image with a click-through link, or a banner by its doubleclick id:
     * {@code <Ad id=".." doubleclick_id=".."><Title/><ImageURL/><ClickthroughURL/></Ad>}.
     */
    public static class Ad implements Serializable {
        public String id;
        public String title;
        public String image_url;
        public String doubleclick_id;
        public String clickthrough_url;

        Ad(Node node) {
            id = node.getAttributeWithName("id");
            doubleclick_id = node.getAttributeWithName("doubleclick_id");
            title = node.getTextForChild("Title");
            image_url = node.getTextForChild("ImageURL");
            clickthrough_url = node.getTextForChild("ClickthroughURL");
        }
    }

    public String id;
    public String type;
    public String title;
    /**
     * An ISO 8601 timestamp.
     */
    public String date;
    public String link;
    public String imageUrl;
    /**
     * A video's pre-roll ad tag.
     */
    public String ad_tag_url;
    public boolean live_event;
    public String video_id;
    public String account_id;
    public String policy_key;
    public String media_token;
    /**
     * "true" when the stream URL is signed with the media token.
     */
    public String url_signing;
    public boolean isInlineAd;
    public boolean typeNoMedia;
    public Ad ad;
    /**
     * What the video players report, by player.
     */
    public Map<String, Object> metaData = new HashMap<String, Object>();
    public Map<String, String> googleAnalyticsMetaData = new HashMap<String, String>();

    public MediaItem() {
        this(new Node());
    }

    public MediaItem(Node node) {
        id = node.getAttributeWithName("id");
        type = node.getAttributeWithName("type");
        title = node.getTextForChild("Title");
        date = node.getTextForChild("Date");
        link = node.getTextForChild("Link");
        imageUrl = node.getTextForChild("ImageURL");
        ad_tag_url = node.getTextForChild("AdTagURL");
        live_event = node.getBooleanAttributeWithName("live_event");
        video_id = node.getTextForChild("VideoID");
        account_id = node.getTextForChild("AccountID");
        policy_key = node.getTextForChild("PolicyKey");
        media_token = node.getTextForChild("MediaToken");
        url_signing = node.getTextForChild("URLSigning");
        isInlineAd = "ad".equals(type);
        ad = new Ad(node.getChildWithName("Ad"));
        for (Node meta : node.getChildWithName("GoogleAnalytics").getChildrenWithName("Meta")) {
            googleAnalyticsMetaData.put(meta.getAttributeWithName("name"), meta.getAttributeWithName("value"));
        }
    }

    public String getHeadline() {
        return title;
    }

    /**
     * The item's analytics section: its type.
     */
    public String getResourceMajor() {
        return type;
    }

    public String getResourceMinor() {
        return id;
    }
}
