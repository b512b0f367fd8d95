package com.belravel.nba.mobile.home.recycler;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.recycler.Bindable;
import com.belravel.common.android.ui.recycler.ShareButtonClick;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.bumptech.glide.Glide;

import java.text.ParseException;

/**
 * A media card (title, date, image and share button), or a no-media row (its title only). A tap
 * on a card opens the item: "yc://action/MEDIA_ITEM?type=..&id=..&link=..", for a video with its
 * title, live flag, ad tag and stream (see AflMediaItemActionResolver).
 */
class MediaRecyclerViewHolder extends Bindable<MediaItem> implements ShareButtonClick {

    private final TextView title;
    private final TextView date;
    private final ImageView image;
    private final View share;

    MediaRecyclerViewHolder(View itemView, String leagueParam) {
        super(itemView);
        title = itemView.findViewById(R.id.media_title);
        date = itemView.findViewById(R.id.media_date);
        image = itemView.findViewById(R.id.media_image);
        share = itemView.findViewById(R.id.media_share);
    }

    @Override
    public void bind(MediaItem item) {
        title.setText(item.title);
        if (item.typeNoMedia) {
            // A no-media row stops here, so its date, image and tap listener are left as they
            // were.
            return;
        }
        try {
            // The ISO 8601 date is reformatted with MediaItem.DATE_STRING_FORMAT; a date that
            // cannot be parsed shows as blank rather than failing the bind.
            date.setText(DateFormatter.formatDate(DateFormatter.parseIso8601(item.date), MediaItem.DATE_STRING_FORMAT));
        } catch (ParseException e) {
            date.setText("");
        }
        Glide.with(image.getContext()).load(item.imageUrl).into(image);
        // Uri.Builder percent-encodes each value, so a link holding "&" or "=" stays a single
        // parameter.
        Uri.Builder action = Uri.parse("yc://action/MEDIA_ITEM").buildUpon().appendQueryParameter("type", item.type)
                .appendQueryParameter("id", item.id).appendQueryParameter("link", item.link);
        // Only videos carry the player fields; the live flag is written as "true" or "false".
        if ("video".equals(item.type)) {
            action.appendQueryParameter("title", item.title).appendQueryParameter("live_event", String.valueOf(item.live_event))
                    .appendQueryParameter("ad_tag_url", item.ad_tag_url).appendQueryParameter("video_id", item.video_id)
                    .appendQueryParameter("account_id", item.account_id).appendQueryParameter("policy_key", item.policy_key)
                    .appendQueryParameter("token", item.media_token).appendQueryParameter("url_signing", item.url_signing);
        }
        // The link is built at bind time and turned into a string on each tap; a rebind replaces
        // the listener.
        itemView.setOnClickListener(v -> YCUrlResolver.get().resolveUrl(action.toString(), v.getContext()));
    }

    @Override
    public void addOnShareClickListener(View.OnClickListener listener) {
        // The share view may be absent from the layout, and then the listener is dropped.
        if (share != null) {
            share.setOnClickListener(listener);
        }
    }
}
