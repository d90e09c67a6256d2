package com.zenvovel.ads.api.requests;

import com.google.gson.annotations.SerializedName;
import com.zenvovel.ads.api.submodels.AppInfo;
import com.zenvovel.ads.api.submodels.BatteryInfoModel;
import com.zenvovel.ads.api.submodels.DeviceInfoModel;
import com.zenvovel.ads.api.submodels.LocationInfo;
import com.zenvovel.ads.api.submodels.MediationInfo;
import com.zenvovel.ads.api.submodels.NetworkInfo2;
import com.zenvovel.ads.api.submodels.TelephonyInfoModel;
import com.zenvovel.ads.api.submodels.UserAppInfo;
import com.zenvovel.ads.api.submodels.UserInfo;
import com.zenvovel.ads.consent.models.ConsentData;

import java.util.List;

/**
 * Gson request body. Each field is written under its SerializedName key, so renaming a Java field
 * leaves the JSON unchanged. Fields never set stay null, and Gson omits null fields by default.
 */
public class SdkRequest extends BaseRequest {
    @SerializedName("app")
    private AppInfo appData;
    @SerializedName("apps")
    private List<UserAppInfo> appsList;
    @SerializedName("battery")
    private BatteryInfoModel batteryInfo;
    @SerializedName("cellular")
    private TelephonyInfoModel cellularInfo;
    @SerializedName("consent")
    private ConsentData consentData;
    @SerializedName("device")
    private DeviceInfoModel deviceInfo;
    /**
     * The google key holds an AppInfo too; nothing fills it.
     */
    @SerializedName("google")
    private AppInfo googleInfo;
    @SerializedName("location")
    private LocationInfo locationInfo;
    @SerializedName("mediation")
    private MediationInfo mediationInfo;
    @SerializedName("network")
    private NetworkInfo2 networkInfo;
    @SerializedName("user")
    private UserInfo userInfo;

    /**
     * App is the only field with a getter. The other fields can only be set from outside.
     */
    public final AppInfo getApp() {
        return this.appData;
    }

    public final void setApp(AppInfo appInfo) {
        this.appData = appInfo;
    }

    public final void setApps(List<UserAppInfo> list) {
        this.appsList = list;
    }

    public final void setBattery(BatteryInfoModel batteryInfoModel) {
        this.batteryInfo = batteryInfoModel;
    }

    public final void setCellular(TelephonyInfoModel telephonyInfoModel) {
        this.cellularInfo = telephonyInfoModel;
    }

    public final void setConsent(ConsentData consentData) {
        this.consentData = consentData;
    }

    public final void setDevice(DeviceInfoModel deviceInfoModel) {
        this.deviceInfo = deviceInfoModel;
    }

    public final void setGoogle(AppInfo appInfo) {
        this.googleInfo = appInfo;
    }

    public final void setMediation(MediationInfo mediationInfo2) {
        this.mediationInfo = mediationInfo2;
    }

    public final void setNetwork(NetworkInfo2 networkInfo2) {
        this.networkInfo = networkInfo2;
    }

    public final void setUser(UserInfo userInfo2) {
        this.userInfo = userInfo2;
    }

    public final void setLocation(LocationInfo locationInfo2) {
        this.locationInfo = locationInfo2;
    }
}
