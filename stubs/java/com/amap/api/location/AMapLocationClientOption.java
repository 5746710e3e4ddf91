// Stand-in for the AMap location SDK's AMapLocationClientOption (com.amap.api.location); only needAddress changes
// what the stand-in client does (it always gives one fix from the device's last known location).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationPurpose { SignIn }

    public enum AMapLocationMode { Hight_Accuracy }

    boolean needAddress = true;

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }
}
