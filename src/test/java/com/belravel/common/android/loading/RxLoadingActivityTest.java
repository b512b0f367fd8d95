package com.belravel.common.android.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.belravel.nba.mobile.TestFeeds;
import com.belravel.nba.mobile.scores.data.ScoresData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class RxLoadingActivityTest {

    @Rule
    public TestFeeds feeds = new TestFeeds();

    public static class ScoresScreen extends RxLoadingActivity<ScoresData> {
        ScoresData data;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new View(this));
        }

        @Override
        protected Class<ScoresData> getClazz() {
            return ScoresData.class;
        }

        @Override
        protected Observable<String> getLoadingPathObservable() {
            return Observable.just(getIntent().getStringExtra("path"));
        }

        @Override
        protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
            return Observable.just(Map.of("round", "2"));
        }

        @Override
        protected void onDataAvailable(ScoresData data) {
            this.data = data;
        }
    }

    private ScoresScreen open(String path) {
        return Robolectric.buildActivity(ScoresScreen.class, new Intent().putExtra("path", path)).setup().get();
    }

    @Test
    public void handsTheParsedFeedOver() throws Exception {
        ScoresScreen screen = open("scores");
        TestFeeds.idleUntil(() -> screen.data != null);
        assertEquals(2, screen.data.size());
        assertEquals("Round 2", screen.data.weekDatas.get(1).name);
    }

    @Test
    public void aFailedLoadLeavesTheScreenAlive() throws Exception {
        ScoresScreen screen = open("missing");
        TestFeeds.idleUntil(() -> !ShadowLog.getLogsForTag("RxLoadingActivity").isEmpty());
        assertNull(screen.data);
        assertFalse(screen.isFinishing());
    }
}
