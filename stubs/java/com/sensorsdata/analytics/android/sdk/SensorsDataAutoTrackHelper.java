// Stand-in for the Sensors Analytics SDK's SensorsDataAutoTrackHelper: a click is only logged.
package com.sensorsdata.analytics.android.sdk;

import android.util.Log;
import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
        if (view != null) {
            Log.d("SensorsData", "click " + view.getClass().getSimpleName() + " id=0x" + Integer.toHexString(view.getId()));
        }
    }
}
