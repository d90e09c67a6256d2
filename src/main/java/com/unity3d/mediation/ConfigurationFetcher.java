package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.InstantiationServiceClient;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.tracking.EventTracker;
import com.unity3d.mediation.tracking.v2.proto.AdUnitEventType;

import java.io.IOException;
import java.util.ArrayList;

/**
 * This class is responsible of fetching AdUnitConfiguration from InstantiationService
 */
public final class ConfigurationFetcher implements ConfigurationSource {
    public final InstantiationServiceClient service;
    public final EventTracker tracker;

    public ConfigurationFetcher(@NonNull InstantiationServiceClient service, @NonNull EventTracker tracker) {
        this.service = service;
        this.tracker = tracker;
    }

    /**
     * This method obtains an Ad Unit configuration by querying the client.
     *
     * @param adObjectData   Ad Object being loaded
     * @param requestId      Request id for current ad load
     * @param tokens         List sent along with the configuration request.
     * @return A valid configuration if fetched properly
     * @throws LoadException on any error condition
     */
    @NonNull
    public final Sdk.ConfigurationResponse fetchConfiguration(@NonNull AdObjectData adObjectData, @NonNull String requestId, @NonNull ArrayList tokens) throws LoadException {
        // Every failure path below throws LoadException, so null is never returned.
        Sdk.ConfigurationResponse configuration = null;

        try {
            configuration = requestConfiguration(adObjectData, tokens, requestId);
            com.unity3d.mediation.logger.SdkLogger.finer(configuration.toString());

            Sdk.ConfigurationResponse.AdUnit adUnit = configuration.getAdUnit();

            // A missing ad unit and a format mismatch throw SdkException, so they are reported as
            // NETWORK_ERROR like I/O failures.
            if (adUnit == null) {
                throw new SdkException("Requested Ad Unit was not found.");
            }

            if (!adUnit.getAdUnitFormat().equals(adObjectData.adUnitFormat)) {
                throw new SdkException("Requested Ad Unit has incorrect format.");
            }

            // The success event is sent only after both checks pass.
            tracker.sendAdUnitEvent(adObjectData.adUnitId, AdUnitEventType.AD_UNIT_ACTION_CONFIGURATION_REQUEST_SUCCESS, requestId);
        } catch (SdkException e) {
            throw new LoadException(LoadError.NETWORK_ERROR, "Exception raised while retrieving the Ad Unit Configuration: " + e);
        } catch (Exception e) {
            throw new LoadException(LoadError.UNKNOWN, "Unknown error occurred while making load request in ad unit: " + e);
        }

        return configuration;
    }

    /**
     * This method performs the request to fetch ad unit configurations and returns the result without any processing.
     *
     * @param adObjectData     Ad Object being loaded
     * @param tokens           List sent along with the configuration request
     * @param requestId        Request id for current ad load
     * @return {@link Sdk.ConfigurationResponse} containing the Ad Unit configuration.
     * @throws SdkException Thrown when the request to the {@link InstantiationServiceClient} fails with an I/O error
     */
    @NonNull
    public final Sdk.ConfigurationResponse requestConfiguration(@NonNull AdObjectData adObjectData, @NonNull ArrayList tokens, @NonNull String requestId) throws SdkException {
        String adUnitId = adObjectData.adUnitId;

        try {
            // REQUESTED is sent before the call. FAILED follows only an IOException, and other
            // exceptions leave without it.
            tracker.sendAdUnitEvent(adUnitId, AdUnitEventType.AD_UNIT_ACTION_CONFIGURATION_REQUESTED, requestId);
            return service.fetchConfiguration(adObjectData.adUnitId, adObjectData.bundleId, tokens, adObjectData.privacyInformation, adObjectData.scrubPii);
        } catch (IOException e) {
            tracker.sendAdUnitEvent(adUnitId, AdUnitEventType.AD_UNIT_ACTION_CONFIGURATION_REQUEST_FAILED, requestId);
            // Keeps the IOException as cause. fetchConfiguration passes on only its string form.
            throw new SdkException("Failed to fetch Ad Unit due to connectivity issues: " + e.getMessage(), e);
        }
    }
}
