// Stand-in for HMS Core's buoy (float window) client (no Huawei services here): the phone keeps whether it shows.
package com.huawei.hms.jos.games;

import com.huawei.hms.StandInPhone;

/**
 * Shows no window, unlike HMS; only a flag is set.
 */
public class BuoyClient {

    public void showFloatWindow() {
        StandInPhone.buoyShown = true;
    }

    public void hideFloatWindow() {
        StandInPhone.buoyShown = false;
    }
}
