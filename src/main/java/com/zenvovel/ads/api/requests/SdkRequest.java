/*
 * Holds the parts of a request body as fields that Gson writes under the short keys in
 * @SerializedName. Renaming a field leaves the JSON unchanged, but changing an annotation changes
 * the wire format. Callers fill each part through a setter, and only app can be read back. Unset
 * parts stay null, which Gson leaves out by default. Subclasses inherit every key plus whatever
 * BaseRequest adds.
 */
package com.zenvovel.ads.api.requests;

import com.google.gson.annotations.SerializedName;
import com.zenvovel.ads.api.submodels.AppInfo;
import com.zenvovel.ads.api.submodels.BatteryInfoModel;
import com.zenvovel.ads.api.submodels.DeviceInfoModel;
import com.zenvovel.ads.api.submodels.LocationInfo;
import com.zenvovel.ads.api.submodels.MediationInfo;
import com.zenvovel.ads.api.submodels.NetworkInfoModel;
import com.zenvovel.ads.api.submodels.TelephonyInfoModel;
import com.zenvovel.ads.api.submodels.UserAppInfo;
import com.zenvovel.ads.api.submodels.UserInfo;
import com.zenvovel.ads.consent.models.ConsentData;

import java.util.List;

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
    private NetworkInfoModel networkInfo;
    @SerializedName("user")
    private UserInfo userInfo;

    public final AppInfo getApp() {
        return this.appData;
    }

    /**
     * Passing null clears the app section, and the same holds for every setter here.
     */
    public final void setApp(AppInfo appInfo) {
        this.appData = appInfo;
    }

    public final void setApps(List<UserAppInfo> apps) {
        this.appsList = apps;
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

    /**
     * This takes the same AppInfo type as setApp, so swapping the two calls still compiles but
     * sends the data under the other key.
     */
    public final void setGoogle(AppInfo appInfo) {
        this.googleInfo = appInfo;
    }

    public final void setMediation(MediationInfo mediationInfo) {
        this.mediationInfo = mediationInfo;
    }

    public final void setNetwork(NetworkInfoModel networkInfoModel) {
        this.networkInfo = networkInfoModel;
    }

    public final void setUser(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public final void setLocation(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }
}
