/*
 * Drives the splash, draw, retry and full screen adapters over the waterfalls in UnionTestSetup.
 * Each test checks which source fills, what the slot ends up holding, what the host listener hears
 * and what gets logged. A waterfall load tries entries in order, moving past those with no unit id
 * or no loader. A direct loadSdkAd call loads one named source synchronously and passes its error
 * straight on. One Recorder per test collects every listener callback.
 */
package com.lannevel.union.sdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.UnionTestSetup;
import com.lannevel.union.sdk.core.UnionRewardVideoAdImpl;
import com.lannevel.union.sdk.core.UnionSplashAdImpl;
import com.lannevel.union.sdk.fullscreen.FullScreenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterFallbackTest {

    /**
     * JUnit builds a new instance for each test, so these lists start empty in every test.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        UnionTestSetup.start();
    }

    private static List<com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So> waterfall(String slotId) {
        // Reads the waterfall that AdTool parsed from SETTING for the slot.
        return AdTool.getAdTool().getAdxManager().getWaterfall(slotId);
    }

    @Test
    public void splashWaterfallFallsFromFailingSourceToNextThatFills() {
        UnionAdSlot slot = UnionTestSetup.slot("1002", 0);
        SplashAdapter adapter = new SplashAdapter(slot, waterfall("1002"), recorder, 3000);
        // gdt has no unit, so it fails with 4001 and is logged. tt, with unit 8002, then fills,
        // and the slot takes tt's unit, app id and pos.
        adapter.loadAd("");
        UnionTestSetup.idle();

        assertEquals(1, recorder.splashAds.size());
        assertTrue(recorder.splashAds.get(0) instanceof UnionSplashAdImpl);
        assertEquals("8002", slot.getUnitId());
        assertEquals("tt-app", slot.getAppId());
        assertEquals("2", slot.getWf_sort());
        // Exhausted because tt was the last entry.
        assertTrue(adapter.isExhausted());
        assertTrue(recorder.errors.isEmpty());
        // The one log line is gdt's failure; its unitId is blank because si was empty.
        assertEquals(Arrays.asList("error source=gdt unitId= error=4001:pos id is empty"), UnionTestSetup.reports());

        // An entry that no loader serves moves on to the next one; as the last entry it ends in onError.
        UnionAdSlot other = UnionTestSetup.slot("1005", 0);
        new SplashAdapter(other, waterfall("1005"), recorder, 3000).loadAd("");
        UnionTestSetup.idle();
        assertEquals(2, recorder.splashAds.size());
        assertEquals("8005", other.getUnitId());
        // Only the baidu entry remains, so this adapter ends in onError with -1.
        new SplashAdapter(other, waterfall("1005").subList(0, 1), recorder, 3000).loadAd("");
        UnionTestSetup.idle();
        assertEquals(Arrays.asList("-1 no loader for source baidu"), recorder.errors);
    }

    @Test
    public void splashDirectLoadTakesUnitFromSettingAndDoesNotFallBack() {
        UnionAdSlot slot = UnionTestSetup.slot("1002", 0);
        SplashAdapter adapter = new SplashAdapter(slot, waterfall("1002"), recorder, 3000);
        // No idle is needed here, because the direct load answers before loadSdkAd returns.
        adapter.loadSdkAd("__sdk__tt", "gdt");
        assertEquals(1, recorder.splashAds.size());
        assertEquals("8002", slot.getUnitId());

        // gdt's empty unit sends 4001 straight to the listener with no fallback to tt, yet the
        // slot already carries gdt's app id.
        adapter.loadSdkAd("__sdk__gdt", "tt");
        assertEquals(1, recorder.splashAds.size());
        assertEquals(Arrays.asList("4001 pos id is empty"), recorder.errors);
        assertEquals("gdt-app", slot.getAppId());
    }

    @Test
    public void drawWaterfallDeliversAdsOfTheFillingNetwork() {
        UnionAdSlot slot = UnionTestSetup.slot("1001", 2);
        slot.setAdCount(2);
        // tt fails for lack of a unit and writes the one logged line. gdt then returns two ads,
        // each with its unit in the title, cpm 15 and pos 2, and ks is never tried.
        new DrawVideoAdapter(slot, waterfall("1001"), recorder).loadAd("");
        UnionTestSetup.idle();

        assertEquals(2, recorder.drawAds.size());
        for (UnionDrawVideoAd ad : recorder.drawAds) {
            assertEquals("gdt", ad.getSource());
            assertEquals("gdt ad 9001", ad.getTitle());
            assertEquals("15", ad.getCpm());
            assertEquals("2", ad.getWfSort());
            assertEquals(15.0, ad.getVideoDuration(), 0);
        }
        assertEquals(1, UnionTestSetup.reports().size());
    }

    @Test
    public void drawWaterfallReportsErrorWhenNoSourceFills() {
        UnionAdSlot slot = UnionTestSetup.slot("1004", 0);
        // Both entries fail and each writes a line, but the listener hears only the last error.
        new DrawVideoAdapter(slot, waterfall("1004"), recorder).loadAd("");
        UnionTestSetup.idle();
        assertTrue(recorder.drawAds.isEmpty());
        assertEquals(Arrays.asList("40003 unit id is empty"), recorder.errors);
        assertEquals(2, UnionTestSetup.reports().size());

        // A waterfall made of only the loaderless baidu entry adds -1 to the same errors list.
        new DrawVideoAdapter(UnionTestSetup.slot("1005", 0), waterfall("1005").subList(0, 1), recorder).loadAd("");
        UnionTestSetup.idle();
        assertEquals(Arrays.asList("40003 unit id is empty", "-1 no loader for source baidu"), recorder.errors);
    }

    @Test
    public void drawDirectLoadLoadsTheNamedNetwork() {
        UnionAdSlot slot = UnionTestSetup.slot("1001", 1);
        // ks is loaded at once, taking its unit 7001 from the setting.
        new DrawVideoAdapter(slot, waterfall("1001"), recorder).loadSdkAd("__sdk__ks", "");
        assertEquals(1, recorder.drawAds.size());
        assertEquals("ks", recorder.drawAds.get(0).getSource());
        assertEquals("7001", slot.getUnitId());
    }

    @Test
    public void retryAdapterGoesTtGdtKsThenStops() {
        // Slot 1999 has no setting, so every network fails for want of a unit id.
        DrawVideoRetryAdapter adapter = new DrawVideoRetryAdapter(UnionTestSetup.slot("1999", 0), recorder);
        adapter.loadAd("tt");

        List<String> sources = new ArrayList<>();
        for (String line : UnionTestSetup.reports()) {
            // Field 1 of each line is source=..., since every report starts with the event name.
            sources.add(line.split(" ")[1]);
        }
        // Only gdt and ks are logged, in that order, and one error reaches the listener once all
        // sources are tried.
        assertEquals(Arrays.asList("source=gdt", "source=ks"), sources);
        assertTrue(adapter.isExhausted());
        assertEquals(Arrays.asList("40003 unit id is empty"), recorder.errors);
    }

    @Test
    public void fullScreenSkipsTheFailedSdkAndLoadsTheNext() {
        UnionAdSlot slot = UnionTestSetup.slot("1003", 0);
        FullScreenAd fullScreenAd = recorder.fullScreenAd();
        FullScreenAdapter adapter = new FullScreenAdapter(slot, fullScreenAd, "1003");
        // tt's 8003 fills with no error reaching the listener, while sourceName keeps gdt, the
        // argument given to loadAd.
        adapter.loadAd("gdt");
        UnionTestSetup.idle();

        assertEquals(1, recorder.rewardAds.size());
        assertTrue(recorder.rewardAds.get(0) instanceof UnionRewardVideoAdImpl);
        assertEquals("8003", slot.getUnitId());
        assertEquals("gdt", fullScreenAd.sourceName);
        assertTrue(recorder.errors.isEmpty());
        assertTrue(adapter.isExhausted());
    }

    @Test
    public void fullScreenFallsBackThroughLoadNextAndReportsOnlyTheLastError() {
        FullScreenAd fullScreenAd = recorder.fullScreenAd();
        FullScreenAdapter adapter = new FullScreenAdapter(UnionTestSetup.slot("1004", 0), fullScreenAd, "1004");
        adapter.loadAd("");
        UnionTestSetup.idle();

        assertTrue(recorder.rewardAds.isEmpty());
        assertEquals(Arrays.asList("40003 unit id is empty"), recorder.errors);
        // Once the adapter is exhausted, handleError passes the error on and returns true.
        assertTrue(adapter.handleError(1, "again"));
        assertEquals(2, recorder.errors.size());
    }

    @Test
    public void fullScreenHandleErrorKeepsGoingWhileSourcesRemain() {
        FullScreenAdapter adapter = new FullScreenAdapter(UnionTestSetup.slot("1003", 0), recorder.fullScreenAd(), "1003");
        // While sources remain, handleError returns false and the listener hears nothing.
        assertFalse(adapter.handleError(1, "first"));
        assertTrue(recorder.errors.isEmpty());
    }

    /**
     * One object serves all four listener types. The onLoad overloads are chosen by argument type,
     * and every error is recorded as the code, a space, then the message.
     */
    private static final class Recorder implements UnionSplashAd.UnionSplashAdListener,
            UnionDrawVideoAd.UnionDrawVideoAdListener, FullScreenAd.ErrorListener, FullScreenAd.LoadListener {
        final List<UnionSplashAd> splashAds = new ArrayList<>();
        final List<UnionDrawVideoAd> drawAds = new ArrayList<>();
        final List<UnionRewardVideoAd> rewardAds = new ArrayList<>();
        final List<String> errors = new ArrayList<>();

        FullScreenAd fullScreenAd() {
            FullScreenAd fullScreenAd = new FullScreenAd();
            fullScreenAd.errorListener = this;
            fullScreenAd.loadListener = this;
            return fullScreenAd;
        }

        @Override
        public void onLoad(UnionSplashAd ad) {
            splashAds.add(ad);
        }

        @Override
        public void onLoad(List<UnionDrawVideoAd> ads) {
            drawAds.addAll(ads);
        }

        @Override
        public void onLoad(UnionRewardVideoAd ad) {
            rewardAds.add(ad);
        }

        @Override
        public void onError(int code, String msg) {
            errors.add(code + " " + msg);
        }
    }
}
