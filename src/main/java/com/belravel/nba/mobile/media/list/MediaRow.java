package com.belravel.nba.mobile.media.list;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;

/**
 * A row of a media list: {@code <Row type="MEDIA|NO_MEDIA">} with its MediaItem, if any. A
 * NO_MEDIA row shows without image.
 */
public class MediaRow {

    public enum Type {
        MEDIA,
        NO_MEDIA
    }

    public MediaItem item;
    public Type type;

    public MediaRow(Node node) {
        type = Type.valueOf(node.getAttributeWithName("type"));
        if (node.countChildrenWithName("MediaItem") > 0) {
            item = new MediaItem(node.getChildWithName("MediaItem"));
        }
    }
}
