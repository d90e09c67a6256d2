/*
 * Builds protobuf requests from the game's ids, per-law privacy consent, device details and
 * adapter tokens, and posts them to the instantiation service's waterfall and initialize
 * endpoints. Both calls parse a protobuf response and report failures to the diagnostic tracker
 * before throwing a single IOException. Configuration requests share backoffState, keyed by ad
 * unit id plus base URL. A 404 increments that entry, a passing status check evicts it, and each
 * later request for the same key first sleeps for the remaining exponential delay.
 */
package com.unity3d.mediation.instantiationservice

import android.content.res.Configuration
import android.os.Build
import android.security.NetworkSecurityPolicy
import android.webkit.WebSettings
import android.os.LocaleList
import com.google.protobuf.InvalidProtocolBufferException
import com.unity3d.mediation.CountingCache
import com.unity3d.mediation.ServiceCategory
import com.unity3d.mediation.ServiceUrls
import com.unity3d.mediation.anrmonitor.AdvertisingIdFetcher
import com.unity3d.mediation.admobadapter.admob.AdMobInfo
import com.unity3d.mediation.deviceinfo.AndroidDeviceInfo
import com.unity3d.mediation.exceptions.InvalidGameIdException
import com.unity3d.mediation.gameinfo.GameInfoService
import com.unity3d.mediation.httpclient.HttpClient
import com.unity3d.mediation.logger.SdkLogger
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk
import com.unity3d.mediation.mediationadapter.privacy.PrivacyLaw
import com.unity3d.mediation.mediationadapter.privacy.PrivacyStatus
import com.unity3d.mediation.tracking.DiagnosticEventTracker
import com.unity3d.mediation.tracking.v2.proto.DiagnosticPayload
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.pow
import okhttp3.Response

/**
 * A Client that accesses Instantiation service.
 */
@Suppress("TooManyFunctions", "LongParameterList", "MagicNumber")
internal class InstantiationServiceClient(
    private val gameInfo: GameInfoService,
    private val endpoints: ServiceUrls,
    private val httpClient: HttpClient,
    private val adMobInfo: AdMobInfo,
    private val diagnosticEventTracker: DiagnosticEventTracker,
    private val advertisingIdProvider: AdvertisingIdFetcher,
    private val deviceInfo: AndroidDeviceInfo,
    private val backoffState: CountingCache
) {

    companion object {
        /**
         * Maps a consent value to the protobuf enum; a law missing from the privacy map arrives as
         * null and, like any status other than GIVEN or REFUSED, becomes
         * PERMISSION_STATUS_UNKNOWN.
         */
        internal fun toPermissionStatus(privacyStatus: PrivacyStatus?): Enums.PermissionStatus {
            return when (privacyStatus) {
                null -> Enums.PermissionStatus.PERMISSION_STATUS_UNKNOWN
                PrivacyStatus.GIVEN -> Enums.PermissionStatus.PERMISSION_STATUS_GIVEN
                PrivacyStatus.REFUSED -> Enums.PermissionStatus.PERMISSION_STATUS_REFUSED
                else -> Enums.PermissionStatus.PERMISSION_STATUS_UNKNOWN
            }
        }
    }

    /**
     * Assembles the request in stages on one builder: app and session, privacy, ad unit, device,
     * platform, then the optional bundle, adapter and installation fields. It then waits out any
     * backoff for this ad unit and URL, posts, and parses the reply. Every caught failure ends in
     * the IOException thrown at the bottom.
     */
    @Suppress("ThrowsCount")
    /**
     * Calls configuration endpoint. Throws IOException if attempt fails because of code or network problems.
     */
    @Throws(IOException::class)
    fun fetchConfiguration(
        ad_unit_id: String,
        bundleId: String?,
        adapterConfigs: ArrayList<TokenResult>?,
        privacy: Map<PrivacyLaw, PrivacyStatus>,
        isLimitedTracking: Boolean
    ): Sdk.ConfigurationResponse {
        // Unlike initialize, an empty game id is not rejected here and is sent as is.
        val gameId = gameInfo.gameId
        // The installation id comes from gameInfo's adMobInfo, while the session id set below
        // comes from the constructor's adMobInfo.
        val installationId = gameInfo.adMobInfo.installationId

        // With no INSTANTIATION entry the base is empty, so the request goes to the bare path
        // "/v1/waterfall".
        val baseUrl = endpoints.urls[ServiceCategory.INSTANTIATION] ?: ""
        val registerUrl = baseUrl + "/v1/waterfall"
        // Each catch block appends its exception to this prefix, which becomes the message of the
        // final IOException.
        var errorString = "Request to $registerUrl failed due to "

        // Adds metadata for insecure request configurations.
        val platformInformation =
            Sdk.ConfigurationRequest.PlatformInformation.newBuilder()
                .setAndroidInformation(
                    Sdk.ConfigurationRequest.PlatformInformation.AndroidInformation.newBuilder()
                        .setUsesClearTextTraffic(
                            NetworkSecurityPolicy.getInstance()?.isCleartextTrafficPermitted ?: false
                        )
                        .build()
                ).build()

        // application and installation
        val configRequestBuilder = Sdk.ConfigurationRequest.newBuilder()
            .setAppId(gameId)
            .setAppVersion(gameInfo.appVersion as String)
            .setPlatform(Enums.Platform.ANDROID)
            .setSessionId(adMobInfo.sessionId)
            .setSdkVersion("1.1.0")

        // add privacy status to protobuf
        val ccpaStatus = privacy[PrivacyLaw.CCPA]
        val gdprStatus = privacy[PrivacyLaw.GDPR]
        val personalizationStatus = privacy[PrivacyLaw.PIPL_AD_PERSONALIZATION]
        val transportStatus = privacy[PrivacyLaw.PIPL_DATA_TRANSPORT]

        // Each law absent from the privacy map is still sent, as UNKNOWN, so all four consent
        // fields are always present.
        val lawConsent = Sdk.ConfigurationRequest.PrivacyInformation.LawConsent.newBuilder()
            .setCcpa(toPermissionStatus(ccpaStatus))
            .setGdpr(toPermissionStatus(gdprStatus))
            .setPiplPersonalization(toPermissionStatus(personalizationStatus))
            .setPiplSharingOutsideChina(toPermissionStatus(transportStatus))
            .build()

        // Left unbuilt so the advertising id can still be added before it is attached to the
        // request.
        val configurationPrivacyInformation = Sdk.ConfigurationRequest.PrivacyInformation
            .newBuilder().setLawConsent(lawConsent)

        // add ifa to protobuf unless limited tracking is enabled
        val ifa = advertisingIdProvider.advertisingId.get() as String?
        if (ifa != null && !isLimitedTracking) {
            // The advertising id is omitted both when it is null and when limited tracking is on.
            configurationPrivacyInformation.setIfa(ifa)
        }

        // Built only after the ifa step, since a later setIfa on the builder would not reach the
        // request.
        configRequestBuilder.setPrivacyInformation(configurationPrivacyInformation.build())

        configRequestBuilder.setAdUnitId(ad_unit_id)

        // device
        val make = deviceInfo.manufacturer
        val model = deviceInfo.model
        val apiLevel = deviceInfo.sdkVersion
        val osVersion = deviceInfo.osVersion
        val networkType = deviceInfo.connectionType
        val displayHeightPx = deviceInfo.screenHeight
        val displayWidthPx = deviceInfo.screenWidth
        // Resolves the user agent once and keeps it on the device info
        if (deviceInfo.userAgent.isEmpty()) {
            // The user agent is resolved only while the cached value is empty. A RuntimeException
            // from WebSettings falls back to the http.agent system property, and if both are null
            // the empty string stays cached, so the next call tries again.
            deviceInfo.userAgent = try {
                WebSettings.getDefaultUserAgent(deviceInfo.context) ?: ""
            } catch (e: RuntimeException) {
                System.getProperty("http.agent") ?: ""
            }
        }
        val userAgent = deviceInfo.userAgent
        var languageTag: String? = null
        // LocaleList exists from API 24; there the first preferred locale gives the tag.
        if (Build.VERSION.SDK_INT >= 24) {
            val currentLocale = LocaleList.getDefault().get(0)
            if (currentLocale != null) {
                languageTag = currentLocale.toLanguageTag()
            }
        }
        // On older devices, or when the list gives no tag, the default Locale supplies it.
        if (languageTag.isNullOrEmpty()) {
            languageTag = Locale.getDefault().toLanguageTag()
        }
        val language = languageTag ?: ""
        val deviceType = deviceInfo.deviceType
        // Screen orientation as 1 = landscape, 2 = portrait, 3 = unknown
        val deviceOrientation = when (deviceInfo.context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> 2
            Configuration.ORIENTATION_LANDSCAPE -> 1
            else -> 3
        }

        // The device and orientation codes are shifted down by one before matching. For example,
        // connectionType 2 gives 1, which maps to WIFI, and deviceType 3 gives 2, which maps to
        // TV.
        configRequestBuilder.setDeviceInformation(
            Sdk.ConfigurationRequest.DeviceInformation.newBuilder()
                .setMake(make)
                .setModel(model)
                .setApiLevel(apiLevel.toString())
                .setOsVersion(osVersion)
                .setNetworkType(
                    when (networkType - 1) {
                        // connectionType 2 is sent as WIFI and 1 as CELLULAR; every other value is
                        // sent as UNKNOWN.
                        1 ->
                            Enums.NetworkType.NETWORK_TYPE_WIFI

                        0 ->
                            Enums.NetworkType.NETWORK_TYPE_CELLULAR

                        else ->
                            Enums.NetworkType.NETWORK_TYPE_UNKNOWN
                    }
                )
                .setDisplayHeightPx(displayHeightPx.toLong())
                .setDisplayWidthPx(displayWidthPx.toLong())
                .setUserAgent(userAgent)
                .setLanguage(language)
                .setDeviceType(
                    when (deviceType - 1) {
                        // deviceType 1, 2 and 3 map to phone, tablet and TV; anything else maps to
                        // UNKNOWN.
                        0 -> Enums.DeviceType.DEVICE_TYPE_PHONE
                        1 -> Enums.DeviceType.DEVICE_TYPE_TABLET
                        2 -> Enums.DeviceType.DEVICE_TYPE_TV
                        else -> Enums.DeviceType.DEVICE_TYPE_UNKNOWN
                    }
                )
                .setDeviceOrientation(
                    when (deviceOrientation - 1) {
                        // This undoes the 1/2/3 encoding above: portrait (2) becomes PORTRAIT,
                        // landscape (1) becomes LANDSCAPE, and unknown (3) becomes
                        // UNKNOWN_ORIENTATION.
                        0 -> Enums.DeviceOrientation.LANDSCAPE
                        1 -> Enums.DeviceOrientation.PORTRAIT
                        else -> Enums.DeviceOrientation.UNKNOWN_ORIENTATION
                    }
                )
                .build()
        )

        // platform
        configRequestBuilder.setPlatformInformation(platformInformation)

        // A null or empty bundle id leaves the field unset.
        if (!bundleId.isNullOrEmpty()) {
            configRequestBuilder.setBundleId(bundleId)
        }

        // A null list adds no adapter configurations; each TokenResult becomes one entry, with its
        // extra map copied in.
        if (adapterConfigs != null) {
            val tokens =
                mutableListOf<Sdk.ConfigurationRequest.AdapterConfiguration>()
            for (token in adapterConfigs) {
                tokens += Sdk.ConfigurationRequest.AdapterConfiguration.newBuilder()
                    .setAdnetworkName(token.adNetworkName)
                    .setAdNetworkSdkVersion(token.adNetworkSdkVersion)
                    .setAdNetworkAdapterVersion(token.adNetworkAdapterVersion)
                    .setToken(token.token)
                    .putAllExtra(token.extra)
                    .build()
            }
            configRequestBuilder.addAllAdapterConfigs(tokens)
        }

        // The installation id is set only when present.
        installationId?.let {
            configRequestBuilder.setInstallationId(installationId)
        }

        val configRequest = configRequestBuilder.build()
        // The backoff key joins ad unit id and base URL, so the same ad unit against another
        // endpoint keeps a separate count.
        val key = "$ad_unit_id$baseUrl"
        // The delay is read under the lock on backoffState. With no entry for the key, the delay
        // is 0.
        val delayMillis: Long = synchronized(backoffState) {
            (backoffState.map[key] as Pair<*, *>?)?.let {
                val exponent = (it.first as Number).toInt()
                // The entry's first value is the exponent and its second is a timestamp in millis.
                // For example, exponent 3 gives 8 s; if 2000 ms have passed since the timestamp,
                // the delay is 6000 ms.
                val exponentialBackoff = 2.0.pow(exponent).toLong()
                // The delay is capped at 30 s. Exponent 5 would give 32 s but is capped to 30 s,
                // and exponent 0 gives 1 s.
                val exponentialBackoffMax = 30L
                val backoffCappedSecond =
                    if (exponentialBackoff > exponentialBackoffMax) exponentialBackoffMax else exponentialBackoff
                // Clamped at 0, so a window that has already passed gives no wait rather than a
                // negative delay.
                max(
                    0L,
                    TimeUnit.SECONDS.toMillis(backoffCappedSecond) - (System.currentTimeMillis() - (it.second as Number).toLong())
                )
            } ?: 0L
        }

        var res: Response? = null
        try {
            // Only a positive delay is logged; Thread.sleep(0) returns at once. The sleep blocks
            // the calling thread and can throw InterruptedException.
            if (delayMillis > 0) {
                SdkLogger.info("Load for $ad_unit_id has been queued with a $delayMillis ms delay.")
            }
            // Blocks the thread if needed to avoid 404 configuration failures
            Thread.sleep(delayMillis)
            res = httpClient.post(configRequest.toByteArray(), registerUrl)
            // A null response becomes an IOException, which the handler below reports with status
            // code 0.
            res ?: throw IOException("Configuration http response was null.")
            // A failed status with a readable body throws with the code and the body text; the
            // response is kept in res so the handler can read its code.
            if (!res.isSuccessful) {
                val serverResponseString = res.body?.string()
                if (serverResponseString != null) {
                    throw IOException(
                        "Instantiation Service configuration " +
                            "request failed with http status code ${res.code}" +
                            " and server response: $serverResponseString"
                    )
                }
            }
            // Evicting the key resets the exponent, so the next 404 starts again from a 1 s delay.
            backoffState.evict(key)
            // Response to bytes
            val responseForwardBytes = res.body!!.bytes()
            val mediationServiceResponse = Sdk.ConfigurationResponse.parseFrom(
                responseForwardBytes
            )

            return mediationServiceResponse
        } catch (e: InvalidProtocolBufferException) {
            // InvalidProtocolBufferException is a subclass of IOException, so this catch must stay
            // above the IOException one. Otherwise a parse failure would be reported as an HTTP
            // error instead of a parse event.
            errorString += e
            diagnosticEventTracker.sendDiagnosticEvent(
                DiagnosticPayload.EVENT_TYPE_INSTANTIATION_SERVICE_PROTO_FAILED_TO_PARSE,
                ad_unit_id, null, null, null
            )
        } catch (e: IOException) {
            errorString += e
            res?.let {
                diagnosticEventTracker.reportInstantiationHttpError(
                    it.code, ad_unit_id, registerUrl
                )
                // Only a 404 raises this key's exponent and so lengthens the wait before the next
                // configuration request; other codes are only reported.
                if (it.code == 404) {
                    backoffState.increment(key)
                }
            }
                ?: diagnosticEventTracker.reportInstantiationHttpError(0, ad_unit_id, registerUrl)
        } catch (e: InterruptedException) {
            // An interrupted sleep or post is logged, the thread's interrupt flag is set again,
            // and the method still ends in the IOException below.
            SdkLogger.severe("Instantiation Service thread was interrupted ", e)
            // Restore the interrupted status
            Thread.currentThread().interrupt()
        } finally {
            // Closes the response on every path, including after the successful return.
            res?.close()
        }

        // This is reached only after a caught failure, so callers see one IOException whose
        // message holds the accumulated error text.
        throw IOException(errorString)
    }

    /**
     * Sends the same consent fields as a configuration request but with no device, adapter or ad
     * unit data. There is no backoff delay and no retry bookkeeping; failures are reported and
     * rethrown as one IOException.
     */
    @Suppress("ThrowsCount")
    @Throws(IOException::class)
    fun initialize(
        privacy: Map<PrivacyLaw, PrivacyStatus>
    ): Sdk.InitializationResponse {
        val gameId = gameInfo.gameId
        val installationId = gameInfo.adMobInfo.installationId

        // Checked before any request is built or sent, so an empty game id fails fast with
        // InvalidGameIdException instead of an IOException.
        if (gameId.isEmpty()) {
            throw InvalidGameIdException("Game id is empty. Please make sure a valid id is passed.")
        }

        // With no INSTANTIATION URL configured, the request goes to the bare "/v1/initialize"
        // path.
        val url = (endpoints.urls[ServiceCategory.INSTANTIATION] ?: "") + "/v1/initialize"
        var errorString = "Request to $url failed due to "

        // application and installation
        val initializeRequestBuilder = Sdk.InitializationRequest.newBuilder()
            .setAppId(gameId)
            .setPlatform(Enums.Platform.ANDROID)
            .setSessionId(adMobInfo.sessionId)
            .setSdkVersion("1.1.0")

        // Adds privacy information.
        val ccpaStatus = privacy[PrivacyLaw.CCPA]
        val gdprStatus = privacy[PrivacyLaw.GDPR]
        val personalizationStatus = privacy[PrivacyLaw.PIPL_AD_PERSONALIZATION]
        val transportStatus = privacy[PrivacyLaw.PIPL_DATA_TRANSPORT]

        val lawConsent = Sdk.InitializationRequest.PrivacyInformation.LawConsent.newBuilder()
            .setCcpa(toPermissionStatus(ccpaStatus))
            .setGdpr(toPermissionStatus(gdprStatus))
            .setPiplPersonalization(toPermissionStatus(personalizationStatus))
            .setPiplSharingOutsideChina(toPermissionStatus(transportStatus))
            .build()

        val initializationPrivacyInformation = Sdk.InitializationRequest.PrivacyInformation
            .newBuilder().setLawConsent(lawConsent)

        initializeRequestBuilder.setPrivacyInformation(initializationPrivacyInformation.build())

        // The installation id is sent only when non-null.
        if (installationId != null) {
            initializeRequestBuilder.setInstallationId(installationId)
        }

        val initializeRequest = initializeRequestBuilder.build()

        var res: Response? = null
        try {
            // The post happens immediately, without the backoff delay or key that configuration
            // requests use.
            res = httpClient.post(initializeRequest.toByteArray(), url)
            res ?: throw IOException("Configuration http response was null.")
            if (!res.isSuccessful) {
                val serverResponseString = res.body?.string()
                if (serverResponseString != null) {
                    throw IOException(
                        "Instantiation Service initialization " +
                            "request failed with http status code ${res.code}" +
                            " and server response: $serverResponseString"
                    )
                }
            }
            // Response to bytes
            val responseForwardBytes = res.body!!.bytes()
            val mediationServiceResponse = Sdk.InitializationResponse.parseFrom(
                responseForwardBytes
            )

            return mediationServiceResponse
        } catch (e: InvalidProtocolBufferException) {
            // As in fetchConfiguration, this catch must come before the broader IOException catch.
            errorString += e
            diagnosticEventTracker.sendDiagnosticEvent(
                DiagnosticPayload.EVENT_TYPE_INSTANTIATION_SERVICE_PROTO_FAILED_TO_PARSE,
                "00000000-0000-0000-0000-000000000000", null, null, null
            )
        } catch (e: IOException) {
            errorString += e
            // The HTTP code is reported, or 0 when there was no response; a 404 here leaves
            // backoffState unchanged.
            res?.let {
                diagnosticEventTracker.reportInstantiationHttpError(
                    it.code, "00000000-0000-0000-0000-000000000000", url
                )
            }
                ?: diagnosticEventTracker.reportInstantiationHttpError(0, "00000000-0000-0000-0000-000000000000", url)
        } finally {
            // Closes the response whether the call returned or failed.
            res?.close()
        }

        throw IOException(errorString)
    }
}
