package com.zenvovel.ads.api.factories

import android.content.Context
import android.location.Location
import com.zenvovel.ads.api.requests.SdkRequest
import com.zenvovel.ads.api.submodels.NetworkInfoModel
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.data.DataManager

/**
 * Fills the data of an SDK request: the common fields, the app, consent, device and user, and
 * with extended SDK info also battery, cellular, location, mediation and network.
 */
object DataRequestFactory {

    /**
     * Always uses the device's own latest location, since null is passed.
     */
    suspend fun create(context: Context, withExtendedSdkInfo: Boolean = true): SdkRequest =
        SdkRequest().apply { initialize(this, context, null, withExtendedSdkInfo) }

    /**
     * location, when given, is used instead of the device's latest one.
     */
    suspend fun initialize(
        request: SdkRequest,
        context: Context,
        location: Location?,
        withExtendedSdkInfo: Boolean,
    ) {
        BaseRequestFactory.initialize(request, context)
        request.setApp(AppInfoFactory.createAppInfo(context))
        // Consent is read from storage for every request, so a TC string set in between applies to
        // the next request.
        request.setConsent(ConsentManager.get(context))
        request.setDevice(DeviceInfoFactory.createDeviceInfo(context))
        request.setUser(DataManager.getUserInfo(context))
        // From here on, each step is skipped without extended info.
        if (!withExtendedSdkInfo) return
        request.setBattery(BatteryInfoFactory.createBatteryInfo(context))
        request.setCellular(TelephonyInfoFactory.createTelephonyInfo(context))
        request.setLocation(UserLocationFactory.create(context, location, true))
        request.setMediation(MediationInfoFactory.INSTANCE.createMediationInfo())
        request.setNetwork(NetworkInfoModel.create(context))
    }

}
