/*
 * Prepares each Robolectric test by initialising both SDK entry points with fixed app ids and an
 * inline waterfall setting. It then clears the log so only reports written by the test remain, and
 * returns a resumed activity. The helpers build slots, drain the main looper and read back
 * AdReporter lines.
 */
package com.lannevel.union.sdk;

import android.app.Activity;

import com.lannevel.adx.sdk.AdTool;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the SDK as a host app does: app ids, the ADX setting and a resumed activity.
 * Slot 1001: draw [tt (no unit), gdt, ks]; 1002: splash [gdt (no unit), tt]; 1003: full screen
 * [gdt, tt] where only tt fills; 1004: [gdt, ks], neither fills; 1005: [baidu (no loader), tt].
 */
public final class UnionTestSetup {

    /**
     * Each so entry names a source and gives its unit id in si. The tests read back two further
     * values: pos becomes the slot's wf_sort, and cpm becomes the ad's cpm. An empty si makes that
     * source fail.
     */
    public static final String SETTING = "{\"data\":{\"as\":["
            + "{\"id\":\"1001\",\"wf\":{\"so\":[{\"id\":\"tt\",\"si\":\"\",\"pos\":1,\"vt\":600000,\"cpm\":\"20\"},"
            + "{\"id\":\"gdt\",\"si\":\"9001\",\"pos\":2,\"vt\":600000,\"cpm\":\"15\"},"
            + "{\"id\":\"ks\",\"si\":\"7001\",\"pos\":3,\"vt\":600000,\"cpm\":\"10\"}]}},"
            + "{\"id\":\"1002\",\"wf\":{\"so\":[{\"id\":\"gdt\",\"si\":\"\",\"pos\":1,\"vt\":0,\"cpm\":\"30\"},"
            + "{\"id\":\"tt\",\"si\":\"8002\",\"pos\":2,\"vt\":0,\"cpm\":\"25\"}]}},"
            + "{\"id\":\"1003\",\"wf\":{\"so\":[{\"id\":\"gdt\",\"si\":\"\",\"pos\":1,\"vt\":0,\"cpm\":\"30\"},"
            + "{\"id\":\"tt\",\"si\":\"8003\",\"pos\":2,\"vt\":0,\"cpm\":\"25\"}]}},"
            + "{\"id\":\"1004\",\"wf\":{\"so\":[{\"id\":\"gdt\",\"si\":\"\"},{\"id\":\"ks\",\"si\":\"\"}]}},"
            + "{\"id\":\"1005\",\"wf\":{\"so\":[{\"id\":\"baidu\",\"si\":\"1\"},{\"id\":\"tt\",\"si\":\"8005\"}]}}]}}";

    private UnionTestSetup() {
    }

    public static Activity start() {
        Map<String, String> appIds = new HashMap<>();
        appIds.put("gdt", "gdt-app");
        appIds.put("tt", "tt-app");
        appIds.put("ks", "ks-app");
        // The union tool gets the app ids first, then AdTool parses SETTING; the tests read
        // waterfalls from AdTool afterwards.
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), appIds);
        AdTool.getAdTool().init(RuntimeEnvironment.getApplication(), SETTING);
        // Cleared here so that reports() sees only lines written after setup.
        ShadowLog.clear();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static UnionAdSlot slot(String slotId, int scene) {
        UnionAdSlot slot = new UnionAdSlot();
        slot.setSlotId(slotId);
        slot.setScene(scene);
        return slot;
    }

    public static void idle() {
        // Runs the tasks already due on the paused main looper without advancing its clock. Load
        // callbacks posted there arrive only after this runs.
        ShadowLooper.idleMainLooper();
    }

    /** The AdReporter lines written so far. */
    public static List<String> reports() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdReporter")) {
            lines.add(item.msg);
        }
        return lines;
    }
}
