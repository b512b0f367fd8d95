/*
 * Plays one Brightcove video on a full-screen activity. onCreate reads the intent extras, builds a
 * fallback MediaItem and registers listeners on the video view's emitter: an analytics wildcard
 * listener, optional IMA ad handling, and error reporting. onResume loads the video through the
 * Catalog whenever the view holds no video. The catalog callback takes the first https HLS source.
 * It plays that source directly, or, when a media token is present and URL signing is on, first
 * fetches a signed URL on an IO thread, falling back to the unsigned one. Each play path sets
 * videoName, starts Adobe media tracking, starts the view, opens a Conviva session and posts a
 * started event on the analytics bus, while onStop, onDestroy, the picture-in-picture change and
 * the completed event end the session and post the exit event.
 */
package com.belravel.nba.mobile.video;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.adobe.adms.mediameasurement.ADMS_MediaMeasurement;
import com.adobe.mobile.Config;
import com.adobe.mobile.Media;
import com.adobe.mobile.MediaSettings;
import com.afl.afl_haw.android.R;
import com.brightcove.ima.GoogleIMAComponent;
import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import com.brightcove.player.pictureinpicture.PictureInPictureManager;
import com.brightcove.player.view.BrightcoveVideoView;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telstra.tm.android.TMMobile;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.analytics.events.AnalyticsVideoExitedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoStartedEvent;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventArticleViewed;
import com.belravel.nba.mobile.conviva.BrightcoveConvivaManager;
import com.belravel.nba.mobile.token.SignedUrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * This class serves as the activity for the entire player screen.
 * In this case, it is a subclass of {@link com.brightcove.player.appcompat.BrightcovePlayerActivity}
 * which is the base class providing the most commonly needed video player features.
 * In this case, it has been extended to include IMA support.
 */
public class BrightcovePlayerActivity
        extends com.brightcove.player.appcompat.BrightcovePlayerActivity{
    // The account identifier.
    private String accountId;
    /**
     * Brightcove video id from EXTRA_VIDEO_ID, looked up by findVideoByID in getCatalog.
     */
    private String videoId;
    // The policy key identifier.
    private String policyKey;

    // Instance of the IMA component.  This variable stores the component that fetches
    // and plays ads.
    private GoogleIMAComponent googleIMAComponent;
        /**
         * Static, so it is shared by every instance; configureAppMeasurement sets it to the shared
         * instance on each onCreate.
         */
        private static ADMS_MediaMeasurement mediaMeasurement;
    /**
     * Intent extra keys: callers must pass exactly these constants, since the strings themselves
     * are only map keys and a retyped spelling would miss.
     */
    public static final String EXTRA_VIDEO_ID = "Brightcove video id";
    public static final String EXTRA_ACCOUNT_ID = "Brihgtcove account id";
    public static final String EXTRA_POLICY_ID = "brightcove policy key";
    public static final String EXTRA_MEDIA_TOKEN="brightcove media token";
/**
 * Read as a String rather than a boolean; signing applies only when the value equals "true"
 * ignoring case.
 */
public static final String EXTRA_ENABLE_URL_SIGNING="brightcove Url signing";

    public static final String EXTRA_ANALYTICS_MAJOR_RES = "Ooyala player activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR_RES = "Ooyala player activity extra analytics minor res";
    public static final String EXTRA_IS_FREE_PREVIEW_ENABLED = "Ooyala player activity extra free preview enabled";
    public static final String EXTRA_FREE_PREVIEW_DURATION = "Ooyala player activity extra free preview duration";
    public static final String EXTRA_IS_SECOND_SCREEN_DISABLED = "Ooyala player activity extra second screen disabled";
    public static final String EXTRA_HEVC_EMBED_CODE = "Ooyala player activity extra hevc embed code";
    public static final String EXTRA_EMBED_CODE = "Ooyala player activity extra embed code";
    public static final String EXTRA_URL = "Ooyala player activity extra url";

    /**
     * Read with a default of false; it also sets live_event on a built media item and travels in
     * the start and exit events.
     */
    public  static final String EXTRA_IS_LIVE = "Ooyala player activity extra is live";
    public static final String EXTRA_IS_EXCLUSIVE = "Ooyala player activity extra is exclusive";
    /**
     * Carried in the exit events and in the started events of the signing path, and used as the
     * media item title when no media item extra is passed.
     */
    public static final String EXTRA_TITLE = "Ooyala player activity extra title";

    private MediaSettings settings;
    /**
     * Set from video.getName() on each play path just before the source plays, and used as the
     * Adobe Media key by setupOmniture and onPause.
     */
    private  String videoName;
    /**
     * Position in whole seconds: getCurrentPosition is in milliseconds and is divided by 1000 as
     * an integer before widening, so 12,750 ms becomes 12.0.
     */
    private double curPos = 0.00;
    /**
     * True after a completed event closed the Adobe media item; the next play event reopens it
     * first and then clears the flag.
     */
    private boolean isClosed = false;
    private String playerName = "BrightcoveVideoPlayer"; // Player name

    public static final String EXTRA_MEDIA_ITEM = "brightcove media item";
    /**
     * Reference to the activity for the anonymous listeners and subscribers, where this would mean
     * the listener.
     */
    BrightcovePlayerActivity brightcovePlayerActivity;
    /**
     * Static, so the last parsed signing reply is shared by every instance of this activity.
     */
    private static SignedUrl signedUrl;
    /**
     * Media token from the intent; a non-empty value selects the signing-capable branch in
     * getCatalog and is sent after the text JWT in the Authorization header.
     */
    private String videotoken;
    /**
     * Overwritten in onCreate by getStringExtra, which gives null when the extra is absent;
     * getCatalog checks for null before comparing.
     */
    private String isEnableUrlSigning="";
    private String title;

    /**
     * Stays null only until onCreate, which builds one when the intent carries none, so later code
     * reads its fields directly.
     */
    private MediaItem mediaItem = null;
    private boolean isLive = false;
    /**
     * Set by onStop and never cleared; after it, a picture-in-picture change ends the session and
     * exits, and onDestroy skips posting the exit event again.
     */
    private boolean onStopCalled = false;
    /**
     * Context for the error dialog builder, which runs inside an anonymous listener.
     */
    private Context mcontext;
    private BrightcoveConvivaManager brightcoveConvivaManager = new BrightcoveConvivaManager();
    /**
     * Null when the intent has no metadata extra; otherwise a copy of that map, which may be
     * empty.
     */
    private HashMap<String, String> convivaMetaData = null;
    public static final String EXTRA_METADATA = "Ooyala player activity extra metadata";
    /**
     * The video view's emitter, assigned in onCreate before setupOmniture and setupGoogleIMA
     * register on it.
     */
    EventEmitter eventEmitter;


    /**
     * Order matters: setContentView must come before the view lookup, and the emitter must be
     * fetched before the listener setup uses it; the video itself is loaded later, by onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("abcd", "onCreate");
        super.onCreate(savedInstanceState);
        // Configures the shared media measurement before any player event can reach the wildcard
        // listener.
        configureAppMeasurement(this);
        brightcovePlayerActivity = this;
        // Radio listeners are cleared and the radio player stopped before the video starts.
        RadioService.clearRadioListeners();
        RadioService.killPlayer();

        // A missing extra leaves its field null; a null token or signing flag only selects the
        // unsigned branches later.
        videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);
        accountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
        policyKey = getIntent().getStringExtra(EXTRA_POLICY_ID);
        videotoken = getIntent().getStringExtra(EXTRA_MEDIA_TOKEN);
        isEnableUrlSigning = getIntent().getStringExtra(EXTRA_ENABLE_URL_SIGNING);
        // Null when absent, which triggers the fallback item below.
        mediaItem = (MediaItem) getIntent().getSerializableExtra(EXTRA_MEDIA_ITEM);
        isLive =  getIntent().getBooleanExtra(EXTRA_IS_LIVE,false);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        // The map is created whenever the key exists, even if its value is null or empty, so
        // convivaMetaData is then non-null but may hold no entries.
        if(getIntent().hasExtra(EXTRA_METADATA)) {
            convivaMetaData = new HashMap<>();
            HashMap<String,String> metaData = (HashMap<String,String>)getIntent().getSerializableExtra(EXTRA_METADATA);

            if(metaData != null && metaData.size() > 0){
                convivaMetaData.putAll(metaData);
            }
        }
        //Conviva implementation: with no media item extra, one is made from the title, live flag and metadata
        if(mediaItem == null){
            // The built item's CONVIVA entry holds null when no metadata extra was given.
            mediaItem = new MediaItem();
            mediaItem.title = title;
            mediaItem.live_event = isLive;
            mediaItem.metaData.put("CONVIVA",convivaMetaData);
        }

        /*
        When the activity starts, grab the view in order to play
        chosen video.
         */


        setContentView(R.layout.bright_cove_player);
        // Assigned to the inherited baseVideoView field, which every later method reads.
        baseVideoView =(BrightcoveVideoView) findViewById(R.id.brightcove_video_view);

        // Registered for picture-in-picture here and unregistered in onDestroy.
        PictureInPictureManager.getInstance().registerActivity(this, baseVideoView);
        Log.d(TAG, " videoId: "+videoId+" accountId: "+accountId+" policyKey: "+policyKey);

        mcontext = this;

        eventEmitter = baseVideoView.getEventEmitter();
        // The wildcard listener is registered once, before getCatalog, so it is already in place
        // when playback events begin.
        setupOmniture();

        // Set up IMA ads only when the media item carries an ad tag.
        if(mediaItem != null && mediaItem.ad_tag_url != null &&  !TextUtils.isEmpty(mediaItem.ad_tag_url)) {
            setupGoogleIMA();
        }

        // once listeners fire a single time, so only the first missing or unplayable source is
        // reported to Conviva.
        eventEmitter.once("sourceNotFound", new EventListener() {
            @Override
            public void processEvent(Event e) {
                brightcoveConvivaManager.reportError("Video start failure");
            }
        });
        eventEmitter.once("sourceNotPlayable", new EventListener() {
            @Override
            public void processEvent(Event e) {
                brightcoveConvivaManager.reportError("Video playback failure");
            }
        });

        // Shows a dialog from a custom layout; the exception is null when the event carries no
        // error property, and then the button does nothing.
        eventEmitter.once("error", new EventListener() {
            @Override
            public void processEvent(Event e) {
                Exception exception = (Exception) e.properties.get("error");
                AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                LayoutInflater inflater = getLayoutInflater();
                builder.setTitle("Error playing video");
                View view = inflater.inflate(R.layout.custom_error_dialog, null);
                // The button reveals the exception text in the text view, which starts hidden.
                final Button button = view.findViewById(R.id.button1);
                final TextView moreInfoTextView = view.findViewById(R.id.text2);
                builder.setView(view);

                // A final one-element array gives the anonymous click listener a flag it can read.
                final boolean[] visible = {false};
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!visible[0] && null != exception){
                            moreInfoTextView.setText(exception.toString());
                            moreInfoTextView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Errors whose text contains AdError have their dialog shown and dismissed at
                // once, so no dialog stays on screen; other errors stay shown until OK.
                if(exception != null && exception.toString().contains("AdError")){
                    AlertDialog dialog = builder.show();
                    dialog.dismiss();
                }else {
                    builder.show();
                }
            }

        });
        
        eventEmitter.on("castSessionStarted", new EventListener() {
            @Override
            public void processEvent(Event e) {
            }
        });
        eventEmitter.on("castSessionEnded", new EventListener() {
            @Override
            public void processEvent(Event e) {
            }
        });
    }

    /*
    This function is used to get a video loaded into the activity.
     */
    private void getCatalog() {
        // Builds a catalog on the view's emitter with the account id and policy key; findVideoByID
        // calls onVideo with the video's metadata.
        Catalog catalog = new Catalog(baseVideoView.getEventEmitter(),accountId,policyKey);
        // Get the video based on its ID number.
        // The catalog will give data back from Brightcove using the account and policy IDs,
        // and search the account for a video with ID = our video id.
        catalog.findVideoByID(videoId, new VideoListener() {
            @Override
            public void onVideo(Video video) {
                // A non-empty token selects the branch that can sign URLs; with no token, the else
                // branch plays the first https source unsigned.
                if(!TextUtils.isEmpty(videotoken)) {
                    // Only HLS sources are considered; a video without an HLS collection, or
                    // without an https source, plays nothing and posts no started event.
                    SourceCollection hls = video.getSourceCollections().get(DeliveryType.HLS);
                    if (hls != null) {
                        for (Source source : hls.getSources()) {
                            // Adaptive HLS
                            if (!TextUtils.isEmpty(source.getUrl())) {
                                Log.v(TAG, "onVideo: HLS source = " + source.getUrl());


                                // The first source whose trimmed URL begins with "https" is used.
                                if (source.getUrl().trim().startsWith("https")) {
                                    if (isEnableUrlSigning != null && isEnableUrlSigning.equalsIgnoreCase("true")) {
                                        // Playback continues asynchronously in getSignedUrl; the
                                        // loop breaks right after the request is sent.
                                        getSignedUrl(source.getUrl(), video);
                                    }
                                    else{
                                        Log.d(TAG,"playing video using unsigned url :"+source.getUrl());
                                        baseVideoView.add(Video.createVideo(source.getUrl(), DeliveryType.HLS));
                                        videoName = video.getName();
                                        // Only this path posts an article-viewed event, with 0 as
                                        // its second argument.
                                        RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsEventArticleViewed(mediaItem, 0));

                                        ((ThirdPartyAnalyticsInterface) getApplicationContext()).startTrackingMediaItem(video.getName(), video.getDuration() / 1000, playerName, null);

                                        // The view is started before the Conviva session, which
                                        // receives the view and the media item.
                                        baseVideoView.start();
                                        //start the session for conviva
                                        brightcoveConvivaManager.startSession(brightcovePlayerActivity, (BrightcoveVideoView) baseVideoView, mediaItem);
                                        // Duration is in milliseconds; integer division gives
                                        // whole seconds, so 95,400 ms is posted as "95".
                                        RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoStartedEvent(mediaItem, Integer.toString(video.getDuration() / 1000)));
                                    }
                                    break;
                                }
                            } else {
                                Log.e(TAG, "Error getting url from source (unsigned url)");
                            }
                        }
                    }
                }else {

                    SourceCollection hls = video.getSourceCollections().get(DeliveryType.HLS);
                    if (hls != null) {
                        for (Source source : hls.getSources()) {
                            // Adaptive HLS
                            if (!TextUtils.isEmpty(source.getUrl())) {
                                Log.v(TAG, "onVideo: HLS source = " + source.getUrl());

                                if (source.getUrl().trim().startsWith("https")) {

                                    baseVideoView.add(Video.createVideo(source.getUrl(), DeliveryType.HLS));
                                    videoName = video.getName();
                                    ((ThirdPartyAnalyticsInterface) getApplicationContext()).startTrackingMediaItem(video.getName(), video.getDuration() / 1000, playerName, null);

                                    baseVideoView.start();
                                    // Only this path fills an empty media item title from the
                                    // AssetName metadata entry, before the Conviva session starts.
                                    if (TextUtils.isEmpty(mediaItem.title)&& convivaMetaData != null) {
                                        mediaItem.title=convivaMetaData.get("AssetName");
                                    }
                                    //start the session for conviva
                                    brightcoveConvivaManager.startSession(brightcovePlayerActivity, (BrightcoveVideoView) baseVideoView, mediaItem);

                                    Log.d("abcd", " ....... "+video.getDuration() / 1000);

                                    RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoStartedEvent(mediaItem, Integer.toString(video.getDuration() / 1000)));
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs the signing request on an RxJava IO thread and delivers the result on the main thread,
     * where onNext plays the signed URL and onError plays the unsigned one; after adding the
     * source, both repeat the steps of getCatalog's direct path.
     */
    private void getSignedUrl(final String unsignedUrl, final Video video) {
    Observable.fromCallable(new Callable<String>() {
        @Override
        public String call() throws Exception {
            Log.d(TAG, "unsigned url= "+unsignedUrl);
            // The signing request URL is the configured service string followed directly by "url="
            // and the encoded unsigned URL, so the resource string must already end in a form that
            // accepts a query parameter.
            String signingRequestUrl = getResources().getString(R.string.prod_url_signing_url)+"url="+Uri.encode(unsignedUrl);
            HashMap<String, String> headers = new HashMap<String, String>();
            String authToken = Credentials.basic("JWT", videotoken);
            headers.put("Authorization", authToken);
            // The header value is the text JWT followed directly by the token, with no space
            // between them.
            Request request = new Request.Builder().url(signingRequestUrl).addHeader("Authorization", "JWT"+videotoken).build();
            // execute() blocks until the reply arrives, which is why the callable is subscribed on
            // Schedulers.io().
            Response response = OkConnectionFactory.getOkHttpClient().newCall(request).execute();
            String response_code = Integer.toString(response.code());
            // The status is checked by its first digit, so 404 and 503 both count as failures. A
            // 4xx or 5xx reply fails the request, and onError plays the unsigned URL instead.
            if (response_code.charAt(0) == '4' || response_code.charAt(0) == '5') {
                Log.e(TAG, "Signing service API threw " + response_code);
                // The response is closed before throwing, which releases its connection.
                response.close();
                throw new IOException("Signing service API threw " + response_code);
            }

            // On any other status the whole body is read as a string and passed to onNext.
            return response.body().string();
        }
    }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed request, an error status or a reply that is not SignedUrl JSON: the
                    // unsigned URL is played.
                    Log.e("BrightCovePlayer", "Error getting signed url");
                    Log.v(TAG, "onVideo: HLS source = " + unsignedUrl);

                    // Same play steps as the direct path, but with the unsigned URL.
                    baseVideoView.add(Video.createVideo(unsignedUrl, DeliveryType.HLS));

                    videoName = video.getName();
                    ((ThirdPartyAnalyticsInterface) getApplicationContext()).startTrackingMediaItem(video.getName(), video.getDuration() / 1000, playerName, null);
                    baseVideoView.start();
                    brightcoveConvivaManager.startSession(brightcovePlayerActivity, (BrightcoveVideoView) baseVideoView, mediaItem);
                    // Unlike the direct paths, the started event here is built from title and
                    // isLive rather than from the media item and duration.
                    RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoStartedEvent(title, isLive));
                }

                @Override
                public void onNext(String response) {

                    if (response != null) {
                        Gson gson = new GsonBuilder().create();
                        // Gson parses the body into the shared static signedUrl, whose url field
                        // becomes the HLS source.
                        signedUrl = gson.fromJson(response, SignedUrl.class);
                        baseVideoView.add(Video.createVideo(signedUrl.url, DeliveryType.HLS));

                        videoName = video.getName();
                        ((ThirdPartyAnalyticsInterface) getApplicationContext()).startTrackingMediaItem(video.getName(), video.getDuration() / 1000, playerName, null);

                        baseVideoView.start();

                        brightcoveConvivaManager.startSession(brightcovePlayerActivity, (BrightcoveVideoView) baseVideoView, mediaItem);

                        //Analytics implementation
                        RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoStartedEvent(title, isLive));

                    }
                    }


            });
}
/**
 * Registers one wildcard listener that receives every emitter event, refreshes curPos, maps the
 * event type to an index, and drives Adobe Media open, play, stop and close from that index.
 */
private void setupOmniture(){
    eventEmitter.on("*", new EventListener() {
        @Override
        public void processEvent(Event e) {
            curPos = (baseVideoView.getCurrentPosition() / 1000);
            String eventType = e.getType();
            // Types not listed keep -1 and match no case in the second switch; a bufferingStarted
            // event, for example, only refreshes curPos.
            int eventIndex = -1;
            switch(eventType) {
                case("play"):
                    eventIndex = 0;
                    break;
                case("progress"):
                    eventIndex = 1;
                    break;
                case("pause"):
                    eventIndex = 2;
                    break;
                case("completed"):
                    eventIndex = 3;
                    break;
                case("seekbarDraggingProgress"):
                    eventIndex = 4;
                    break;
                case("seekTo"):
                    eventIndex = 5;
                    break;
                case("*"):
                    eventIndex = 6;
                    break;

            }
            switch(eventIndex) {
                case 0 :
                    // When a completed event closed the item, it is reopened with a TMMobile VOD
                    // tracking config starting at 0.0 before play is reported.
                    if(!isClosed) {
                        Media.play(videoName, curPos);
                    }
                    else{
                        Media.open(TMMobile.tmConfigureVODTracking(videoName, 0.00, playerName,""), null);
                        Media.play(videoName, curPos);
                        isClosed = false;
                    }
                    break;

                case 1 : break;
                case 2 :
                    // A pause stops tracking at the current position; the next play resumes it.
                    Media.stop(videoName, curPos);
                    break;
                case 3 :
                    // Completion stops and closes the media item, ends the Conviva session, posts
                    // the exit event and leaves through ExitActivity.
                    Media.stop(videoName, curPos);
                    Media.close(videoName);
                    isClosed = true;
                    brightcoveConvivaManager.endSession();
                    RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoExitedEvent(title, isLive));
                    ExitActivity.exitApplication(BrightcovePlayerActivity.this);
                    break;
                case 4 :
                    // Dragging the seek bar stops tracking; the seekTo that follows resumes it at
                    // the new curPos.
                    Media.stop(videoName,curPos);
                    break;
                case 5 :
                    Media.play(videoName, curPos);
                    break;
                case 6 :
                    break;
            }
        }
    });


}

@Override
public void onConfigurationChanged(Configuration configuration){
    // Passes the change on to the base activity.
    super.onConfigurationChanged(configuration);
    getSupportActionBar();
}
    @Override
    protected void onPause() {
        // On API 24 and above, leaving outside picture-in-picture closes the Adobe item, stops
        // playback and clears the view's list, so the next onResume loads the catalog again; below
        // API 24, or in picture-in-picture, the video is kept.
        super.onPause();
        // Pairs with the lifecycle data collection restarted at the end of onResume.
        Config.pauseCollectingLifecycleData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInPictureInPictureMode()) {
            Media.close(videoName);
            baseVideoView.stopPlayback();
            baseVideoView.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only for the app flavours these Config checks select, a RootActivityCloseEvent on the
        // RxBus finishes this task.
        if (com.belravel.nba.mobile.util.config.Config.isNetballApp() || com.belravel.nba.mobile.util.config.Config.isAFLApp()) {
            RxBus.getInstance().register(RootActivityCloseEvent.class, new Action1<RootActivityCloseEvent>() {
                @Override
                public void call(RootActivityCloseEvent rootActivityCloseEvent) {
                    finishAndRemoveTask();
                }
            });
        }
        // The catalog is queried on a resume that finds the view empty: the first, and each after
        // onPause cleared the view (API 24 and above, outside picture-in-picture).
        if (baseVideoView.getList().isEmpty()) {
            getCatalog();
        }
        TMMobile.tmCollectLifecycleData(this);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, configuration);

        PictureInPictureManager.getInstance().onPictureInPictureModeChanged(isInPictureInPictureMode, configuration);
        if(onStopCalled) {
            brightcoveConvivaManager.endSession();
            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoExitedEvent(title, isLive));
            ExitActivity.exitApplication(BrightcovePlayerActivity.this);
            Log.d(TAG, "closing the video instance of the app");
        }

    }

    /*
        A private helper function that sets up the googleIMAComponent so that
        we can play ads.
    */
    private void setupGoogleIMA() {
        // The sdkFactory creates the ad display container and the ads request.
        final ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
        // Ad lifecycle events are only logged.
        eventEmitter.on("adStarted",new EventListener() {
            @Override
            public void processEvent(Event e) {
                Log.v(TAG, e.getType());
            }
        });
        eventEmitter.on("didFailToPlayAd",new EventListener() {
            @Override
            public void processEvent(Event e) {
                Log.v(TAG, e.getType());
            }
        });
        eventEmitter.on("adCompleted",new EventListener() {
            @Override
            public void processEvent(Event e) {
                Log.v(TAG, e.getType());
            }
        });
        eventEmitter.on("adError",new EventListener() {
            @Override
            public void processEvent(Event e) {
                Log.v(TAG, e.getType());
            }
        });
        // Answers the emitter's ads request: it builds a display container bound to the IMA
        // component's ad player and the video view, adds one AdsRequest with the media item's ad
        // tag, stores the list under adsRequests, and calls respond.
        eventEmitter.on("adsRequestForVideo",new EventListener() {
            @Override
            public void processEvent(Event e) {
                //Create and populate a container for the ad.
                AdDisplayContainer container = sdkFactory.createAdDisplayContainer();
                container.setPlayer(googleIMAComponent.getVideoAdPlayer());
                container.setAdContainer(baseVideoView);

                AdsRequest request = sdkFactory.createAdsRequest();
                request.setAdTagUrl(mediaItem.ad_tag_url);
                request.setAdDisplayContainer(container);

                ArrayList<AdsRequest> requests = new ArrayList<>(1);
                requests.add(request);
                e.properties.put("adsRequests", requests);
                eventEmitter.respond(e);
            }
        });

        // Created after the listeners; the handler above reads this field only when its event
        // fires, by which time it is set.
        googleIMAComponent = new GoogleIMAComponent(baseVideoView, eventEmitter, true);
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Forwards the leave hint to the picture-in-picture manager.
        PictureInPictureManager.getInstance().onUserLeaveHint();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onStopCalled = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if ( !isInPictureInPictureMode()) {
                Log.d("abcd", "onstop end session");
                brightcoveConvivaManager.endSession();
                RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoExitedEvent(title, isLive));
            }
        }else {
            brightcoveConvivaManager.endSession();
            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoExitedEvent(title, isLive));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy ends the session and posts the exit event only when no onStop came first:
        // onStop, or the picture-in-picture change after it, has done so.
        if (!onStopCalled) {
            brightcoveConvivaManager.endSession();
            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoExitedEvent(title, isLive));
        }

        // Pairs with the registration in onCreate; exitApplication then runs on every destroy,
        // whichever path ended the session.
        PictureInPictureManager.getInstance().unregisterActivity(this);
        ExitActivity.exitApplication(BrightcovePlayerActivity.this);
        Log.d(TAG, "closing the video instance of the app");
    }


    /**
     * One time configuration for omniture analytics.
     *
     * @return true if configuration was successful, otherwise false
     */
    public static boolean configureAppMeasurement(final Activity activity) {
        // Returns false only if setting up the shared instance throws, and logs the exception.
        try {
                /* Initialize Media Measurement */
            mediaMeasurement = ADMS_MediaMeasurement.sharedInstance();

                /* Setup quartile milestones */
            mediaMeasurement.trackMilestones = "25,50,75";
            mediaMeasurement.segmentByMilestones = true;
        } catch (Exception ex) {
            DLog.e("Error configuring Omniture measurement", ex);
            return false;
        }

        return true;
    }

}
