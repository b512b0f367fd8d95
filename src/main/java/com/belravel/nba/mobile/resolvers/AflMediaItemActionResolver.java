/*
 * Turns a media item action URL into an intent. A video type builds a MediaItem from the query and
 * sends it, with the account, policy and token values, to the video player; every other type opens
 * the link in the web screen.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.video.BrightcovePlayerActivity;
import com.belravel.nba.mobile.web.WebActivity;

/**
 * Opens a media item: "yc://action/MEDIA_ITEM?type=..&id=..&link=..". An article shows its link; a
 * video ("type=video&title=..&live_event=..&ad_tag_url=..&video_id=..&account_id=..&policy_key=..",
 * with "token=..&url_signing=true" for a signed stream) plays in the video player.
 */
public class AflMediaItemActionResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl url, Context context) {
        // The match is exact, so a missing type or "Video" goes to the web screen.
        if ("video".equals(url.getQueryParameter("type"))) {
            MediaItem item = new MediaItem();
            item.id = url.getQueryParameter("id");
            item.type = "video";
            item.title = url.getQueryParameter("title");
            // parseBoolean gives true only for "true" in any letter case, and a missing parameter
            // gives false.
            item.live_event = Boolean.parseBoolean(url.getQueryParameter("live_event"));
            item.ad_tag_url = url.getQueryParameter("ad_tag_url");
            // url_signing is passed on as its raw string, not parsed. The title and live flag
            // travel both as their own extras and inside the item.
            return new Intent(context, BrightcovePlayerActivity.class)
                    .putExtra(BrightcovePlayerActivity.EXTRA_VIDEO_ID, url.getQueryParameter("video_id"))
                    .putExtra(BrightcovePlayerActivity.EXTRA_ACCOUNT_ID, url.getQueryParameter("account_id"))
                    .putExtra(BrightcovePlayerActivity.EXTRA_POLICY_ID, url.getQueryParameter("policy_key"))
                    .putExtra(BrightcovePlayerActivity.EXTRA_MEDIA_TOKEN, url.getQueryParameter("token"))
                    .putExtra(BrightcovePlayerActivity.EXTRA_ENABLE_URL_SIGNING, url.getQueryParameter("url_signing"))
                    .putExtra(BrightcovePlayerActivity.EXTRA_TITLE, item.title)
                    .putExtra(BrightcovePlayerActivity.EXTRA_IS_LIVE, item.live_event)
                    .putExtra(BrightcovePlayerActivity.EXTRA_MEDIA_ITEM, item);
        }
        // Articles and every other non-video type land here, with the link parameter as the URL.
        return new Intent(context, WebActivity.class).putExtra(WebActivity.EXTRA_URL, url.getQueryParameter("link"));
    }

    @Override
    public String[] getFeatures() {
        return new String[]{"MEDIA_ITEM"};
    }
}
