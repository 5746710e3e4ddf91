// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location): one fix from Android's
// LocationManager last known location (newest of the enabled providers), city from android.location.Geocoder,
// delivered on the main looper. No fix -> a location without a city.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private volatile AMapLocationListener listener;
    // each start/stop moves it on, so a result of a stopped request is dropped
    private volatile int request;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final int id = ++request;
        final boolean needAddress = option.needAddress;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation location = locate(needAddress);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        AMapLocationListener l = listener;
                        if (id == request && l != null) {
                            l.onLocationChanged(location);
                        }
                    }
                });
            }
        }, "AMapLocationClient").start();
    }

    public void stopLocation() {
        request++;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate(boolean needAddress) {
        Location best = null;
        // When location permission is missing or no provider has a last known fix, this stub hands
        // the listener this bare location with no coordinates and no city, and signals no error.
        // The AMap SDK differs: its AMapLocation reports such a failure through getErrorCode and
        // getErrorInfo.
        AMapLocation result = new AMapLocation("");
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return result;
        }
        if (best == null) {
            return result;
        }
        result = new AMapLocation(best);
        if (needAddress && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    result.setCity(list.get(0).getLocality());
                }
            } catch (Exception e) {
                // no address: the fix is kept without a city
            }
        }
        return result;
    }
}
