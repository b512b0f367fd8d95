/*
 * Shows the media for one tag as a single-column list. The loading base is given the media path,
 * with the tag extra as the id. loadWithNode keeps the loaded node, and populate turns its Row
 * children into MediaRows for the adapter.
 */
package com.belravel.nba.mobile.media.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.recycler.MediaRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * The media for one tag, from the feed media/TAG: {@code <Media><Row/>..</Media>}.
 */
public class MediaListActivity extends LoadingActivity {

    public static final String EXTRA_TAG = "media list activity extra tag";

    private final MediaRecyclerViewAdapter adapter = new MediaRecyclerViewAdapter();
    private Node media;

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_MEDIA;
    }

    @Override
    protected String getLoadingId() {
        return getIntent().getStringExtra(EXTRA_TAG);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.media_list_activity);
        RecyclerView list = findViewById(R.id.media_list);
        // With one span, the staggered grid becomes a single vertical column.
        list.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        list.setAdapter(adapter);
    }

    @Override
    protected void populateTitlebar() {
        setTitle("MEDIA");
    }

    @Override
    protected void loadWithNode(Node node) {
        media = node;
    }

    @Override
    protected void populate() {
        // This relies on loadWithNode having stored the node first; a node with no Row children
        // gives an empty list.
        ArrayList<Node> rows = media.getChildrenWithName("Row");
        MediaRow[] mediaRows = new MediaRow[rows.size()];
        for (int i = 0; i < mediaRows.length; i++) {
            mediaRows[i] = new MediaRow(rows.get(i));
        }
        adapter.setItems(mediaRows);
        // The whole item array is replaced, so the adapter is told that all of its data changed.
        adapter.notifyDataSetChanged();
    }
}
