// Stand-in for the maker's ADX SDK (outside code): its manager, answering from the AdSetting that
// the caller sets (the real SDK fetches it from its server).
package com.lannevel.adx.sdk;

import com.lannevel.adx.sdk.entity.AdSetting;

import java.util.ArrayList;
import java.util.List;

public final class AdxManager {
    private AdSetting adSetting;

    AdxManager() {
    }

    /** Stand-in only: the settings that the real SDK fetches. */
    public void setAdSetting(AdSetting adSetting) {
        this.adSetting = adSetting;
    }

    /** The slot's waterfall, in order; empty for an unknown slot. */
    public List<AdSetting.Data.As.Wf.So> getWaterfall(String slotId) {
        if (adSetting != null && adSetting.data != null) {
            for (AdSetting.Data.As as : adSetting.data.as) {
                if (as.id.equals(slotId) && as.wf != null) {
                    return as.wf.so;
                }
            }
        }
        return new ArrayList<>();
    }

    /** The unit id of the network's entry in the slot's waterfall, or null. */
    public String getAdUnitId(String slotId, String network) {
        for (AdSetting.Data.As.Wf.So so : getWaterfall(slotId)) {
            if (network.equals(so.getId())) {
                return so.getSi();
            }
        }
        return null;
    }
}
