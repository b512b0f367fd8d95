package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the Brightcove player SDK's catalog: fetches a video's JSON from the playback
 * service at PLAYBACK_BASE_URL (a run points it at the feed server) and hands the video to the
 * listener on the main thread; a failure is emitted as an "error" event.
 */
public class Catalog {

    public static String PLAYBACK_BASE_URL = "https://playback.invalid/";

    private static final OkHttpClient client = new OkHttpClient();
    private final EventEmitter eventEmitter;
    private final String account;
    private final String policy;

    public Catalog(EventEmitter eventEmitter, String account, String policy) {
        this.eventEmitter = eventEmitter;
        this.account = account;
        this.policy = policy;
    }

    public void findVideoByID(String id, VideoListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(PLAYBACK_BASE_URL + "accounts/" + account + "/videos/" + id)
                .header("Accept", "application/json;pk=" + policy).build();
        new Thread(() -> {
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + request.url());
                }
                Video video = video(new JSONObject(response.body().string()));
                main.post(() -> listener.onVideo(video));
            } catch (Exception e) {
                main.post(() -> eventEmitter.emit("error", Collections.<String, Object>singletonMap("error", e)));
            }
        }).start();
    }

    private static Video video(JSONObject json) throws Exception {
        Set<Source> hls = new LinkedHashSet<Source>();
        JSONArray sources = json.getJSONArray("sources");
        for (int i = 0; i < sources.length(); i++) {
            // Only sources of type application/x-mpegURL are kept, and they are filed under HLS.
            // The real Brightcove catalog also keeps other delivery types, such as MP4 and DASH.
            if ("application/x-mpegURL".equalsIgnoreCase(sources.getJSONObject(i).optString("type"))) {
                hls.add(new Source(sources.getJSONObject(i).getString("src")));
            }
        }
        Map<DeliveryType, SourceCollection> collections = hls.isEmpty() ? Collections.<DeliveryType, SourceCollection>emptyMap()
                : Collections.singletonMap(DeliveryType.HLS, new SourceCollection(hls));
        return new Video(json.optString("name"), json.optInt("duration"), collections);
    }
}
