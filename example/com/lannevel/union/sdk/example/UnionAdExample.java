/*
 * Runs a host-app scenario from a plain main method, using JUnit with the Robolectric runner in
 * place of a device. It initialises both SDKs, builds one activity, then requests a draw video ad,
 * a splash ad and a full-screen ad for slots 2001, 2002 and 2003, printing what each listener
 * receives. Each request starts with loadAd("") and is followed by ShadowLooper.idleMainLooper(),
 * so that main-looper work runs before the step reads the slot's unit id. The last step prints
 * what was logged under the AdReporter tag during the three requests.
 */
package com.lannevel.union.sdk.example;

import android.app.Activity;
import android.view.View;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.DrawVideoAdapter;
import com.lannevel.union.sdk.adapter.FullScreenAdapter;
import com.lannevel.union.sdk.adapter.SplashAdapter;
import com.lannevel.union.sdk.fullscreen.FullScreenAd;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A host app's use of the union SDK: draw video, splash and full screen, each over a waterfall
 * whose first source fails. Robolectric stands in for the device.
 */
public final class UnionAdExample {

    // Draw 2001: tt (no unit) -> gdt -> ks. Splash 2002: gdt -> tt. Full screen 2003: ks (no unit) -> tt.
    static final String SETTING = "{\"data\":{\"as\":["
            + "{\"id\":\"2001\",\"wf\":{\"so\":[{\"id\":\"tt\",\"si\":\"\",\"pos\":1,\"vt\":600000,\"cpm\":\"20\"},"
            + "{\"id\":\"gdt\",\"si\":\"5001\",\"pos\":2,\"vt\":600000,\"cpm\":\"15\"},"
            + "{\"id\":\"ks\",\"si\":\"5002\",\"pos\":3,\"vt\":600000,\"cpm\":\"10\"}]}},"
            + "{\"id\":\"2002\",\"wf\":{\"so\":[{\"id\":\"gdt\",\"si\":\"5003\",\"pos\":1,\"vt\":0,\"cpm\":\"30\"},"
            + "{\"id\":\"tt\",\"si\":\"5004\",\"pos\":2,\"vt\":0,\"cpm\":\"25\"}]}},"
            + "{\"id\":\"2003\",\"wf\":{\"so\":[{\"id\":\"ks\",\"si\":\"\",\"pos\":1,\"vt\":0,\"cpm\":\"30\"},"
            + "{\"id\":\"tt\",\"si\":\"5005\",\"pos\":2,\"vt\":0,\"cpm\":\"25\"}]}}]}}";

    public static void main(String[] args) {
        // Robolectric's own instrumented android-all jar, as in the project's surefire setup.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // JUnitCore runs HostApp as a test class, so its RobolectricTestRunner supplies the
        // simulated Application, activity and main looper that showAds needs; calling showAds
        // directly would have none of them.
        Result result = JUnitCore.runClasses(HostApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getTestHeader());
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when every test passed, so a calling script can tell success
        // from failure without reading the printout.
        System.out.println(result.wasSuccessful() ? "OK" : "FAILED");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The runner provides RuntimeEnvironment.getApplication(), Robolectric.buildActivity and the
     * shadow looper and log used below.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class HostApp {

        @Test
        public void showAds() {
            System.out.println("1. init");
            Map<String, String> appIds = new HashMap<>();
            appIds.put("gdt", "gdt-app");
            appIds.put("tt", "tt-app");
            appIds.put("ks", "ks-app");
            // Both inits must come before any adapter is built: loaders take their context from
            // AdUnionTool, and the waterfalls below come from AdTool's adx manager, which receives
            // SETTING here. The app-id keys match the source ids used in SETTING.
            AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), appIds);
            AdTool.getAdTool().init(RuntimeEnvironment.getApplication(), SETTING);

            System.out.println("2. activity");
            // The activity is built after init, so the lifecycle callbacks that AdUnionTool
            // registered see it pass through create, start and resume.
            final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

            System.out.println("3. draw video, slot 2001");
            final UnionAdSlot slot = new UnionAdSlot();
            slot.setSlotId("2001");
            slot.setScene(0);
            new DrawVideoAdapter(slot, AdTool.getAdTool().getAdxManager().getWaterfall("2001"),
                    new UnionDrawVideoAd.UnionDrawVideoAdListener() {
                        @Override
                        public void onLoad(List<UnionDrawVideoAd> ads) {
                            UnionDrawVideoAd ad = ads.get(0);
                            ad.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
                                @Override
                                public void onAdShow(View view, int type) {
                                    System.out.println("   draw onAdShow");
                                }

                                @Override
                                public void onAdClick(View view, int type) {
                                    System.out.println("   draw onAdClick");
                                }

                                @Override
                                public void onRenderSuccess(View view, float width, float height) {
                                    // A successful render places the ad's view into the activity
                                    // as its whole content.
                                    activity.setContentView(view);
                                    System.out.println("   draw onRenderSuccess: " + view.getClass().getName());
                                }

                                @Override
                                public void onRenderFail(View view, String msg, int code) {
                                    System.out.println("   draw onRenderFail: " + code + " " + msg);
                                }
                            });
                            // The interaction listener is set before render(), because render
                            // reports its outcome through that listener.
                            ad.render();
                            // getSource() shows which source of the waterfall actually served the
                            // ad.
                            System.out.println("   draw onLoad: source=" + ad.getSource() + " title=" + ad.getTitle());
                        }

                        @Override
                        public void onError(int code, String msg) {
                            System.out.println("   draw onError: " + code + " " + msg);
                        }
                    }).loadAd("");
            // Runs the tasks queued on the main looper, so callbacks posted there have arrived
            // before the next line reads the slot.
            ShadowLooper.idleMainLooper();
            System.out.println("   draw slot ended on unit " + slot.getUnitId());

            System.out.println("4. splash, slot 2002");
            final UnionAdSlot slot2 = new UnionAdSlot();
            slot2.setSlotId("2002");
            new SplashAdapter(slot2, AdTool.getAdTool().getAdxManager().getWaterfall("2002"),
                    new UnionSplashAd.UnionSplashAdListener() {
                        @Override
                        public void onLoad(UnionSplashAd ad) {
                            // slot2's unit id at load time identifies the splash source that
                            // served the ad.
                            System.out.println("   splash onLoad: " + ad.getClass().getSimpleName()
                                    + " unit " + slot2.getUnitId());
                        }

                        @Override
                        public void onError(int code, String msg) {
                            System.out.println("   splash onError: " + code + " " + msg);
                        }
                    }, 3000).loadAd("");
            ShadowLooper.idleMainLooper();

            System.out.println("5. full screen, slot 2003");
            final UnionAdSlot slot3 = new UnionAdSlot();
            slot3.setSlotId("2003");
            FullScreenAd fs = new FullScreenAd();
            // The listeners are set before the adapter is built and loaded, since the adapter
            // passes results and errors back to them.
            fs.errorListener = new FullScreenAd.ErrorListener() {
                @Override
                public void onError(int code, String msg) {
                    System.out.println("   full screen onError: " + code + " " + msg);
                }
            };
            fs.loadListener = new FullScreenAd.LoadListener() {
                @Override
                public void onLoad(UnionRewardVideoAd ad) {
                    System.out.println("   full screen onLoad: " + ad.getClass().getSimpleName()
                            + " unit " + slot3.getUnitId());
                }
            };
            // Unlike the draw and splash adapters, this one receives the slot id string instead of
            // a waterfall, along with the FullScreenAd holder. The full-screen loaders call
            // fs.adapter, so that field must be set before any of them answers.
            new FullScreenAdapter(slot3, fs, "2003").loadAd("");
            ShadowLooper.idleMainLooper();
            System.out.println("   full screen slot ended on unit " + slot3.getUnitId());

            System.out.println("6. AdReporter log");
            // ShadowLog keeps every android.util.Log call made during the test, so this lists what
            // was logged under that tag in steps 3 to 5.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdReporter")) {
                System.out.println("   " + item.msg);
            }
        }
    }
}
