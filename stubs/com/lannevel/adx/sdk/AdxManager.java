// Stand-in for the ADX SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.lannevel.adx.sdk;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;

import java.util.ArrayList;
import java.util.List;

public class AdxManager {

    private final AdSetting setting;

    AdxManager(AdSetting setting) {
        this.setting = setting;
    }

    public List<So> getWaterfall(String slotId) {
        List<So> result = new ArrayList<So>();
        if (setting == null || setting.getData() == null) {
            return result;
        }
        for (As as : setting.getData().getAs()) {
            if (as.getId().equals(slotId)) {
                result.addAll(as.getWf().getSo());
                break;
            }
        }
        return result;
    }

    public String getAdUnitId(String slotId, String sdk) {
        for (So so : getWaterfall(slotId)) {
            if (so.getId().equals(sdk)) {
                return so.getSi();
            }
        }
        return null;
    }

    public String getAdUnitId(String slotId, String sdk, String type) {
        return getAdUnitId(slotId, sdk);
    }

    public List<String> getFullScreenBackupSdkList(String slotKey) {
        List<String> result = new ArrayList<String>();
        for (So so : getWaterfall(slotKey)) {
            result.add("__sdk__" + so.getId());
        }
        return result;
    }
}
