/*
 * Fetches a single high-accuracy location with address lookup, and stores a city in app-wide
 * shared preferences. A caller gets a configured client from getLocationClient and passes it to
 * start along with its own listener. The wrapper inside start stops and destroys that client on
 * the first callback, then forwards a cloned result, so each client serves a single fix. saveCity
 * and getCity share the "local_city" key in the preferences file named after the package, and
 * getCity falls back to a string resource when nothing non-empty is stored.
 */
package com.pribevan.mvp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pribevan.mvp.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils {
    /**
     * Request code passed to requestPermissions; match it against the code delivered to the
     * activity's permission-result callback to recognise this request.
     */
    public static final int PERMISSON_REQUESTCODE = 101;

    /**
     * 申请定位权限
     */
    public static void checkPermissions(Activity activity) {
        // Asks for coarse and fine location in one dialog without checking current grants first;
        // the outcome arrives asynchronously in the activity's callback.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSON_REQUESTCODE);
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private static List<String> findDeniedPermissions(Activity context, String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission is collected if it is not granted, or if a rationale should be shown; a
            // granted permission with no rationale fails both tests and is skipped, and an empty
            // array yields an empty list.
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(context, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 开始定位
     */
    public static void start(final AMapLocationClient client, final AMapLocationListener locationListener) {
        // Stopping first resets any run already in progress on this client before a new one
        // starts.
        client.stopLocation();
        client.startLocation();
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The client is stopped and destroyed on the first callback, so a later start
                // needs a fresh client from getLocationClient.
                LocationUtils.onDestroy(client);
                // A null location is dropped, and the caller's listener is not called at all.
                if (aMapLocation != null) {
                    AMapLocation location = aMapLocation.clone();
                    if (locationListener != null) {
                        locationListener.onLocationChanged(location);
                    }
                }
            }
        });
    }


    /**
     * 获取定位客户端
     */
    public static AMapLocationClient getLocationClient() {
        // Built on the application context, so the client is not tied to an activity's lifetime.
        AMapLocationClient client = new AMapLocationClient(XSBCoreApplication.getInstance());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Single-fix mode pairs with start, which tears the client down after its first callback;
        // address data and cached results are requested as well.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        option.setLocationCacheEnable(true);
        client.setLocationOption(option);
        return client;
    }

    public static void onDestroy(AMapLocationClient client) {
        // Null is ignored, so this can run on a client that was never created.
        if (client != null) {
            //停止定位
            client.stopLocation();
            //销毁定位
            client.onDestroy();
        }
    }

    /**
     * 保存所在城市
     */
    public static void saveCity(String city) {
        //定位信息的保存
        XSBCoreApplication.getInstance().getSharedPreferences(XSBCoreApplication.getInstance()
                .getPackageName(), Context.MODE_PRIVATE)
                .edit()
                .putString("local_city", city)
                .apply();
    }

    /**
     * 获取城市，未保存时返回默认城市
     */
    public static String getCity() {
        // Reads the same preferences file and key that saveCity writes.
        String city = XSBCoreApplication.getInstance()
                .getSharedPreferences(XSBCoreApplication.getInstance()
                        .getPackageName(), Context.MODE_PRIVATE)
                .getString("local_city", null);
        // A missing value and an empty string saved through saveCity("") both fall back to the
        // default-city resource.
        if (TextUtils.isEmpty(city)) {
            city = XSBCoreApplication.getInstance().getString(R.string.xsb_mvp_default_local);
        }
        return city;
    }


}
