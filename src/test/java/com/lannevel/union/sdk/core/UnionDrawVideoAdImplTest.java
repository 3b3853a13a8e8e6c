/*
 * Exercises UnionDrawVideoAdImpl on Robolectric across its sources: tt feed and express, gdt, ks
 * and adx. Each test builds an impl from an SDK ad object and registers a Recorder. It then drives
 * the SDK's own listeners or clicks views, and checks what reaches the host listeners, what
 * AdReporter logs and how views change over main-looper time. Rendering is observed through
 * onRenderSuccess, which has fired by the time setInteractionListener returns.
 */
package com.lannevel.union.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionTestSetup;
import com.lannevel.union.sdk.utils.UIUtils;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnionDrawVideoAdImplTest {

    /**
     * Interaction types for the tt ads. LANDING gives the view-detail labels and no download
     * dialog; DOWNLOAD gives the download labels and the dialog.
     */
    private static final int LANDING = TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    private static final int DOWNLOAD = TTAdConstant.INTERACTION_TYPE_DOWNLOAD;

    private Activity activity;
    private Context context;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        activity = UnionTestSetup.start();
        // SDK ads are built on the application context; only the ks view lookup uses the activity
        // itself.
        context = activity.getApplicationContext();
    }

    private static void idleFor(long millis) {
        // Advances the paused main looper's clock and runs the delayed tasks that fall due.
        // UnionTestSetup.idle, by contrast, runs only the tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private AdInfo adInfo(String source) {
        AdInfo adInfo = new AdInfo(UnionTestSetup.slot("1001", 0), source);
        // The unit and cpm appear in report lines as unitId=u-tt and cpm=20, and 15000 reads back
        // as 15 seconds in the countdowns.
        adInfo.unitId = "u-" + source;
        adInfo.videoDuration = 15000;
        adInfo.cpm = "20";
        return adInfo;
    }

    private UnionDrawVideoAdImpl ttFeed(TTDrawFeedAd ad, int scene) {
        UnionDrawVideoAdImpl impl = new UnionDrawVideoAdImpl(ad, adInfo("tt"), UnionTestSetup.slot("1001", scene));
        // The video and custom click listeners go in before setInteractionListener, the call after
        // which the rendered view is found in recorder.rendered.
        impl.setVideoListener(recorder);
        impl.setCustomItemClickListener(recorder);
        impl.setInteractionListener(recorder);
        return impl;
    }

    private UnionDrawVideoAdImpl gdt(NativeUnifiedADData ad, int scene, UnionAdSlot slot) {
        // gdt takes the scene as its own argument beside the slot, and gets no custom item click
        // listener.
        UnionDrawVideoAdImpl impl = new UnionDrawVideoAdImpl(ad, adInfo("gdt"), scene, slot);
        impl.setVideoListener(recorder);
        impl.setInteractionListener(recorder);
        return impl;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void everySourceRendersItsViewAndGetDrawViewReturnsIt() {
        TTDrawFeedAd feed = new TTDrawFeedAd(context, "t1", LANDING);
        UnionDrawVideoAdImpl tt0 = ttFeed(feed, 0);
        assertSame(tt0.getDrawView(), recorder.rendered);
        assertNotNull(recorder.rendered.findViewById(R.id.ll_ad_detail));
        // Scene 0 puts the feed's ad view inside video_layout, in the layout that has
        // ll_ad_detail.
        assertSame(feed.getAdView().getParent(), recorder.rendered.findViewById(R.id.video_layout));

        for (int scene = 1; scene <= 3; scene++) {
            UnionDrawVideoAdImpl tt = ttFeed(new TTDrawFeedAd(context, "t" + scene, LANDING), scene);
            View info = recorder.rendered.findViewById(R.id.adInfoContainer);
            assertSame(tt.getDrawView(), recorder.rendered);
            // Scenes 1 to 3 use the layout with adInfoContainer, which is hidden only for scene 3.
            assertEquals(scene == 3 ? View.GONE : View.VISIBLE, info.getVisibility());
        }

        TTNativeExpressAd express = new TTNativeExpressAd(context, "e1", LANDING);
        UnionDrawVideoAdImpl expressImpl = new UnionDrawVideoAdImpl(express, adInfo("tt"), UnionTestSetup.slot("1001", 0));
        expressImpl.setInteractionListener(recorder);
        // For an express ad, the SDK's own express view is the rendered view, with no wrapper
        // layout.
        assertSame(express.getExpressAdView(), recorder.rendered);
        assertSame(express.getExpressAdView(), expressImpl.getDrawView());

        UnionDrawVideoAdImpl gdtImpl = gdt(new NativeUnifiedADData("g1", false), 2, UnionTestSetup.slot("1001", 2));
        assertSame(gdtImpl.getDrawView(), recorder.rendered);
        // gdt fills its title from the ad, so g1 gives gdt ad g1.
        assertEquals("gdt ad g1", text(recorder.rendered, R.id.ad_title));

        KsDrawAd ks = new KsDrawAd(7001);
        UnionDrawVideoAdImpl ksImpl = new UnionDrawVideoAdImpl(ks, adInfo("ks"), 0, UnionTestSetup.slot("1001", 0));
        ksImpl.setInteractionListener(recorder);
        assertSame(ks.getDrawView(activity), recorder.rendered);
        assertSame(ksImpl.getDrawView(), recorder.rendered);
        // The ks view is rendered at the activity's screen width in dp.
        assertEquals(UIUtils.getScreenWidthDp(activity), recorder.renderedWidth, 0.01f);

        LiquidDrawVideoAd adx = new LiquidDrawVideoAd(context, "x1", "adx title", 12.5);
        UnionDrawVideoAdImpl adxImpl = new UnionDrawVideoAdImpl(adx, adInfo("adx"), UnionTestSetup.slot("1001", 0));
        adxImpl.setInteractionListener(recorder);
        assertSame(adx.getView(), recorder.rendered);
        assertSame(adx.getView(), adxImpl.getDrawView());
        // adx passes its id and its duration in seconds straight through, so 12.5 stays 12.5.
        assertEquals("x1", adxImpl.getId());
        assertEquals(12.5, adxImpl.getVideoDuration(), 0);
    }

    @Test
    public void interactionListenerIsSetOnlyOnce() {
        UnionDrawVideoAdImpl impl = ttFeed(new TTDrawFeedAd(context, "t1", LANDING), 0);
        View first = recorder.rendered;
        // A second interaction listener neither re-renders nor replaces the view.
        impl.setInteractionListener(new Recorder());
        assertSame(first, impl.getDrawView());
    }

    @Test
    public void ttButtonTextGetsArrowOnlyForViewDetail() {
        ttFeed(new TTDrawFeedAd(context, "t1", LANDING), 0);
        // For a landing ad, both action views get the label with a trailing " >"; the download
        // label gets none.
        assertEquals("查看详情 >", text(recorder.rendered, R.id.btn_video_ad_action));
        assertEquals("查看详情 >", text(recorder.rendered, R.id.tv_video_ad_action));

        ttFeed(new TTDrawFeedAd(context, "t2", DOWNLOAD), 0);
        assertEquals("立即下载", text(recorder.rendered, R.id.btn_video_ad_action));
        // Checks that the download label the code uses matches the string resource.
        assertEquals(activity.getString(R.string.feed_ad_action_download), "立即下载");
    }

    @Test
    public void renderPlaysDetailCardSequenceAndCloseSlidesItAway() {
        UnionDrawVideoAdImpl impl = ttFeed(new TTDrawFeedAd(context, "t1", LANDING), 0);
        View card = recorder.rendered.findViewById(R.id.rl_ad_detail_card);
        View button = recorder.rendered.findViewById(R.id.btn_video_ad_action);
        View detail = recorder.rendered.findViewById(R.id.ll_ad_detail);
        activity.setContentView(recorder.rendered);

        impl.render();
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.GONE, card.getVisibility());
        // render() resets the sequence: the button and card are hidden, and the card is parked
        // 1000 px to the left.
        assertEquals(-1000f, card.getTranslationX(), 0);

        // At 1 s the card has slid in to 0, while ll_ad_detail has moved out to -1000.
        idleFor(1000);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(0f, card.getTranslationX(), 0);
        assertEquals(-1000f, detail.getTranslationX(), 0);
        // At 3.5 s the button appears, and it becomes selected two seconds later, at 5.5 s.
        idleFor(2500);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(button.isSelected());
        idleFor(2000);
        assertTrue(button.isSelected());

        // Close reverses the slide within a second: the card goes back to -1000 and the detail
        // panel to 0.
        recorder.rendered.findViewById(R.id.iv_close).performClick();
        idleFor(1000);
        assertEquals(-1000f, card.getTranslationX(), 0);
        assertEquals(0f, detail.getTranslationX(), 0);

        // Releasing while the sequence and the close slide still run leaves nothing that crashes.
        impl.render();
        recorder.rendered.findViewById(R.id.iv_close).performClick();
        impl.release();
        // Runs past every pending step after release; the test passes if none of them throws.
        idleFor(5000);
    }

    @Test
    public void showAndClickAreForwardedReportedAndShowPreloadsNextAd() {
        UnionAdSlot slot = UnionTestSetup.slot("1001", 0);
        gdt(new NativeUnifiedADData("g1", false), 0, slot);
        activity.setContentView(recorder.rendered);
        // show arrives before the click once the view is attached, and the reports follow the same
        // order, with show then track_show.
        recorder.rendered.findViewById(R.id.tv_video_ad_action).performClick();
        assertEquals(Arrays.asList("show", "click"), recorder.events);
        List<String> reports = UnionTestSetup.reports();
        assertTrue(reports.get(0).startsWith("show source=gdt unitId=u-gdt"));
        assertTrue(reports.get(1).startsWith("track_show source=gdt"));

        // The preload runs the slot's waterfall: tt has no unit, so gdt's 9001 is loaded.
        UnionTestSetup.idle();
        // The preload's waterfall run also wrote a tt failure line, logged after the click line at
        // index 2.
        assertEquals("9001", slot.getUnitId());
        // adId prints as null because adInfo() never sets it.
        assertEquals("click source=gdt unitId=u-gdt adId=null cpm=20", UnionTestSetup.reports().get(2));

        // A tap on the action view of either tt layout is a click too.
        ttFeed(new TTDrawFeedAd(context, "t1", LANDING), 0);
        recorder.rendered.findViewById(R.id.tv_video_ad_action).performClick();
        ttFeed(new TTDrawFeedAd(context, "t2", DOWNLOAD), 1);
        recorder.rendered.findViewById(R.id.layoutAction).performClick();
        // The two tt taps add clicks only; no show event comes from the unattached tt views.
        assertEquals(Arrays.asList("show", "click", "click", "click"), recorder.events);
        // Index 3 holds the preload's tt failure, so the first tt click line is at index 4.
        assertTrue(UnionTestSetup.reports().get(4).startsWith("click source=tt unitId=u-tt"));
    }

    @Test
    public void ttVideoEventsAreForwardedReportedAndSceneOneCountsDown() {
        TTDrawFeedAd feed = new TTDrawFeedAd(context, "t1", LANDING);
        UnionDrawVideoAdImpl impl = ttFeed(feed, 1);
        TextView time = recorder.rendered.findViewById(R.id.ad_video_time);
        // Scene 1 shows the countdown label and the reward description text.
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals(activity.getString(R.string.ad_draw_reward_desc), text(recorder.rendered, R.id.tv_ad_desc));

        TTFeedAd.VideoAdListener sdk = feed.getVideoAdListener();
        sdk.onVideoAdStartPlay(feed);
        // After the start event and an idle, the label shows the full 15s, from 15000 ms; one
        // second later it reads 14s.
        UnionTestSetup.idle();
        assertEquals("15s", time.getText().toString());
        idleFor(1000);
        assertEquals("14s", time.getText().toString());

        sdk.onVideoAdPaused(feed);
        // While paused, the countdown holds at 14s for three seconds.
        idleFor(3000);
        assertEquals("14s", time.getText().toString());
        sdk.onVideoAdComplete(feed);
        sdk.onVideoError(-1, 5);
        // Each SDK callback maps to one VideoListener event, and the error's two codes pass
        // through as -1 and 5.
        assertEquals(Arrays.asList("start", "paused", "complete", "error -1:5"), recorder.events);
        List<String> reports = UnionTestSetup.reports();
        assertTrue(reports.get(0).startsWith("play_duration source=tt"));
        assertTrue(reports.get(1).startsWith("video_complete source=tt"));
        // Video errors are logged through reportError with code 60009, and the two SDK codes are
        // joined as -1:5.
        assertEquals("error source=tt unitId=u-tt error=60009:-1:5", reports.get(2));
        impl.release();
    }

    @Test
    public void gdtAndKsVideoEventsAreForwardedAndReported() {
        NativeUnifiedADData gdtAd = new NativeUnifiedADData("g1", false);
        gdt(gdtAd, 1, UnionTestSetup.slot("1001", 1));
        TextView time = recorder.rendered.findViewById(R.id.ad_video_time);
        NativeADMediaListener media = gdtAd.getMediaListener();
        // gdt drives the same countdown, which reads 14s one second after start.
        media.onVideoStart();
        idleFor(1000);
        assertEquals("14s", time.getText().toString());
        media.onVideoPause();
        idleFor(3000);
        // The three paused seconds are not counted: after resume the label reads 13s, one tick on
        // from 14s.
        media.onVideoResume();
        UnionTestSetup.idle();
        assertEquals("13s", time.getText().toString());
        media.onVideoCompleted();
        // Completion jumps the label to 0s.
        assertEquals("0s", time.getText().toString());
        // gdt's error code reaches the listener as both arguments, 5:5, while the log keeps its
        // message, 5:bad.
        media.onVideoError(new AdError(5, "bad"));

        // As a host does: the ks view goes into the activity inside onRenderSuccess.
        KsDrawAd ks = new KsDrawAd(7001);
        UnionAdSlot ksSlot = UnionTestSetup.slot("1001", 0);
        // After the idle below, show has fired and the show-time preload has put gdt's 9001 into
        // ksSlot.
        recorder.host = activity;
        new UnionDrawVideoAdImpl(ks, adInfo("ks"), 0, ksSlot).setInteractionListener(recorder);
        UnionTestSetup.idle();
        // The ks impl has no VideoListener, so its play error is only logged, as 60009:403:403.
        ks.getAdInteractionListener().onVideoPlayError();
        ks.getDrawView(activity).performClick();

        assertEquals(Arrays.asList("start", "paused", "continue", "complete", "error 5:5", "show", "click"),
                recorder.events);
        assertEquals("9001", ksSlot.getUnitId());
        List<String> reports = UnionTestSetup.reports();
        assertEquals("error source=gdt unitId=u-gdt error=60009:5:bad", reports.get(2));
        assertTrue(reports.get(3).startsWith("show source=ks unitId=u-ks"));
        assertTrue(reports.get(4).startsWith("track_show source=ks"));
        // The ks error and click are the last two lines; the preload's lines lie between them and
        // the show lines.
        assertEquals("error source=ks unitId=u-ks error=60009:403:403", reports.get(reports.size() - 2));
        assertTrue(reports.get(reports.size() - 1).startsWith("click source=ks"));
    }

    @Test
    public void releaseCancelsTheSharedCountdown() {
        TTDrawFeedAd feed = new TTDrawFeedAd(context, "t1", LANDING);
        ttFeed(feed, 1);
        TextView time = recorder.rendered.findViewById(R.id.ad_video_time);
        feed.getVideoAdListener().onVideoAdStartPlay(feed);
        UnionTestSetup.idle();

        // Another ad's release stops this ad's countdown too, since the timer is shared.
        new UnionDrawVideoAdImpl(new TTDrawFeedAd(context, "t2", LANDING), adInfo("tt"),
                UnionTestSetup.slot("1001", 1)).release();
        // Three seconds later the label still reads 15s, so no tick ran, and the static videoTimer
        // is left null.
        idleFor(3000);
        assertEquals("15s", time.getText().toString());
        assertNull(UnionDrawVideoAdImpl.videoTimer);
    }

    @Test
    public void downloadTitleClickOpensDialogWhoseDownloadClicksTheActionView() {
        TTDrawFeedAd feed = new TTDrawFeedAd(context, "t1", DOWNLOAD);
        ttFeed(feed, 1);
        final boolean[] actionClicked = {false};
        View action = recorder.rendered.findViewById(R.id.layoutAction);
        assertEquals(activity.getString(R.string.feed_ad_action_download), text(recorder.rendered, R.id.ad_action));

        // For a download ad, a title tap reports onTitleClick with the interaction type and shows
        // the dialog.
        recorder.rendered.findViewById(R.id.layoutTitle).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // This listener is swapped in after the dialog is built and still fires. So the download
        // button clicks layoutAction at tap time, rather than calling a listener saved earlier.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionClicked[0] = true;
            }
        });
        dialog.findViewById(R.id.btn_download).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(actionClicked[0]);
        // The dialog's download reaches the custom listener as onDownload, after the title event.
        assertEquals(Arrays.asList("title " + DOWNLOAD, "download"), recorder.events);

        TTAppDownloadListener download = feed.getDownloadListener();
        download.onDownloadActive(100, 10, "a.apk", "app");
        download.onDownloadActive(100, 50, "a.apk", "app");
        // Repeated progress and finish callbacks are each logged once, giving one download_start
        // line and one download_finish line.
        download.onDownloadFinished(100, "a.apk", "app");
        download.onDownloadFinished(100, "a.apk", "app");
        List<String> reports = UnionTestSetup.reports();
        assertEquals(2, reports.size());
        assertTrue(reports.get(0).startsWith("download_start source=tt"));
        assertTrue(reports.get(1).startsWith("download_finish source=tt"));
    }

    @Test
    public void landingTitleIsAnSdkClickViewAndOpensNoDialog() {
        ttFeed(new TTDrawFeedAd(context, "t1", LANDING), 2);
        recorder.rendered.findViewById(R.id.layoutTitle).performClick();
        // Null because Robolectric resets dialogs between tests and the landing title tap builds
        // none.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.feed_ad_action_landing), text(recorder.rendered, R.id.ad_action));
    }

    @Test
    public void gdtStatusLabelsFollowTheAppStatus() {
        NativeUnifiedADData app = new NativeUnifiedADData("g1", true);
        gdt(app, 1, UnionTestSetup.slot("1001", 1));
        View root = recorder.rendered;
        app.setAppStatus(4, 42);
        // Status 4 with progress 42 shows the percentage label in both action views.
        assertEquals("下载42%", text(root, R.id.ad_action));
        assertEquals("下载42%", text(root, R.id.tv_video_ad_action));
        app.setAppStatus(1, 0);
        assertEquals(activity.getString(R.string.draw_ad_action_open), text(root, R.id.ad_action));
        app.setAppStatus(16, 0);
        // Statuses 1 and 16 give fixed labels; status 1 uses the draw_ad_action_open resource.
        assertEquals("下载失败，重新下载", text(root, R.id.ad_action));
        app.setAppStatus(99, 0);
        // An unlisted status such as 99 falls back to the landing label.
        assertEquals(activity.getString(R.string.feed_ad_action_landing), text(root, R.id.tv_video_ad_action));

        NativeUnifiedADData landing = new NativeUnifiedADData("g2", false);
        gdt(landing, 1, UnionTestSetup.slot("1001", 1));
        landing.setAppStatus(0, 0);
        // A non-app ad at status 0 shows the landing label.
        assertEquals(activity.getString(R.string.feed_ad_action_landing), text(recorder.rendered, R.id.ad_action));
    }

    @Test
    public void gdtSceneZeroShowsDetailCardWithAppName() {
        gdt(new NativeUnifiedADData("g1", true), 0, UnionTestSetup.slot("1001", 0));
        // For gdt, scene 0 shows the detail card with the app name and hides adInfoContainer.
        assertEquals(View.VISIBLE, recorder.rendered.findViewById(R.id.rl_ad_detail_card).getVisibility());
        assertEquals(View.GONE, recorder.rendered.findViewById(R.id.adInfoContainer).getVisibility());
        assertEquals("gdt app g1", text(recorder.rendered, R.id.tv_app_name));
        recorder.rendered.findViewById(R.id.iv_close).performClick();
        // Unlike tt, the gdt close hides the card at once, with no looper time needed.
        assertEquals(View.GONE, recorder.rendered.findViewById(R.id.rl_ad_detail_card).getVisibility());
    }

    @Test
    public void metadataFollowsAdInfoAndItsDefaults() throws InterruptedException {
        UnionDrawVideoAdImpl bare = new UnionDrawVideoAdImpl(new TTDrawFeedAd(context, "t1", LANDING), null,
                UnionTestSetup.slot("1001", 0));
        // With a null AdInfo every getter falls back to a default: valid, "0" for cache time and
        // cpm, empty sort and title, proType -1 and zero duration.
        assertTrue(bare.isValid());
        assertEquals("0", bare.getCacheTime());
        assertEquals("0", bare.getCpm());
        assertEquals("", bare.getWfSort());
        assertEquals(-1, bare.getProType());
        assertEquals("", bare.getTitle());
        assertEquals(0, bare.getVideoDuration(), 0);

        AdInfo adInfo = adInfo("tt");
        adInfo.validTime = 1;
        adInfo.title = "title";
        bare.setAdInfo(adInfo);
        // A validTime of 1 has lapsed after 5 ms, so the ad reports invalid. The other getters now
        // read from adInfo, with 15000 giving 15.0.
        Thread.sleep(5);
        assertFalse(bare.isValid());
        assertEquals(15.0, bare.getVideoDuration(), 0);
        assertEquals("title", bare.getTitle());
        assertEquals("20", bare.getCpm());
        assertEquals("tt", bare.source());
    }

    /** Records what the ad hands to the host's listeners. */
    private static final class Recorder implements UnionDrawVideoAd.InteractionListener,
            UnionDrawVideoAd.VideoListener, UnionDrawVideoAd.CustomItemClickListener {
        final List<String> events = new ArrayList<>();
        View rendered;
        float renderedWidth;
        /**
         * host is optional; when it is set, each rendered view becomes the activity's content, as
         * a host app would attach it.
         */
        Activity host;

        @Override
        public void onAdShow(View view, int type) {
            events.add("show");
        }

        @Override
        public void onAdClick(View view, int type) {
            events.add("click");
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // Only the latest render is kept, along with its width.
            rendered = view;
            renderedWidth = width;
            if (host != null) {
                host.setContentView(view);
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            events.add("render fail " + code);
        }

        @Override
        public void onVideoLoad() {
            events.add("load");
        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            events.add("error " + errorCode + ":" + extraCode);
        }

        @Override
        public void onVideoAdStartPlay() {
            events.add("start");
        }

        @Override
        public void onVideoAdPaused() {
            events.add("paused");
        }

        @Override
        public void onVideoAdContinuePlay() {
            events.add("continue");
        }

        @Override
        public void onProgressUpdate(long current, long duration) {
        }

        @Override
        public void onVideoAdComplete() {
            events.add("complete");
        }

        @Override
        public void onTitleClick(int type) {
            events.add("title " + type);
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }

        @Override
        public void onDownload() {
            events.add("download");
        }
    }
}
