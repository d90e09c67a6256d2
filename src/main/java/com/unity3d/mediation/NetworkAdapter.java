/*
 * Wraps one ad network's adapter for mediation. It tracks initialization state in an
 * AtomicReference, keeps the configuration from its latest initialize call for token results, and
 * maps its AdNetwork to the protocol enum. initialize drives the Unity Ads SDK through the adapter
 * tag, which must be a UnityAdsSdkBridge, and reports through a CallbackAdapter wrapped around the
 * caller's listener.
 */
package com.unity3d.mediation;

import android.content.Context;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MediationMetaData;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdapterConfiguration;
import com.unity3d.mediation.mediationadapter.AdapterTag;
import com.unity3d.mediation.unityadsadapter.UnityInitializationListener;
import com.unity3d.mediation.unityadsadapter.unity.UnityAdsSdkBridge;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class NetworkAdapter implements TokenProvider {
    public final AdapterTag adapterInfo;
    /**
     * Starts as UNINITIALIZED and is set to INITIALIZING by initialize. Token fetch log prefixes
     * and error reports read it.
     */
    public final AtomicReference initState;

    public final AdNetwork adNetwork;
    public final Context appContext;
    /**
     * Replaced on each initialize call; HeaderBiddingTokenFetcher copies it into each TokenResult.
     */
    public HashMap configuration;

    public NetworkAdapter(Context appContext, AdapterTag adapterInfo, AdNetwork adNetwork) {
        this.appContext = appContext;
        this.adapterInfo = adapterInfo;
        this.adNetwork = adNetwork;
        configuration = new HashMap();
        initState = new AtomicReference<>(AdapterInitState.UNINITIALIZED);
    }

    @Override
    public void initialize(AdapterInitListener initListener, HashMap configuration) {
        // State and configuration are set before anything can fail or return early, so a token
        // fetch running during setup reports INITIALIZING.
        initState.set(AdapterInitState.INITIALIZING);
        this.configuration = configuration;

        Context context = appContext;
        AdapterConfiguration adConfig = new AdapterConfiguration(configuration, DataPrivacy.getSettings(context));
        CallbackAdapter initCallback = new CallbackAdapter(0, this, initListener);
        // The cast happens before the initialized check, so a tag of any other type throws even
        // when the SDK is already up.
        UnityAdsSdkBridge sdkBridge = (UnityAdsSdkBridge) adapterInfo;
        // When the SDK is already initialized, the callback completes at once and skips metadata,
        // privacy settings and the gameId check.
        if (UnityAds.isInitialized()) {
            initCallback.onInitialized();
            return;
        }
        // Mediation metadata is committed and privacy settings applied before the SDK initialize
        // call.
        MediationMetaData metaData = new MediationMetaData(context);
        metaData.setName("UnityOpenMediation");
        metaData.set("adapter_version", "1.1.0");
        metaData.commit();
        sdkBridge.applyPrivacySettings(context, adConfig);
        UnityInitializationListener unityListener = new UnityInitializationListener(initCallback);
        String gameId = adConfig.getParameter("gameId");
        // A null or empty gameId never reaches the SDK; the callback gets onError with code 3
        // instead.
        if (gameId != null && !gameId.isEmpty()) {
            sdkBridge.initialize(context, gameId, false, sdkBridge.initOption(adConfig), unityListener);
            return;
        }
        initCallback.onError(3, "f".concat(": Failed to initialize due to missing game Id."));
    }

    @Override
    public Enums.AdNetworkName getAdNetworkName() {
        // Maps each listed AdNetwork to the enum constant of the same name, for example ADMOB to
        // Enums.AdNetworkName.ADMOB. A null adNetwork, or any value not listed, yields
        // UNRECOGNIZED.
        if (adNetwork != null) {
            switch (adNetwork) {
                case VUNGLE:
                    return Enums.AdNetworkName.VUNGLE;
                case MOPUB:
                    return Enums.AdNetworkName.MOPUB;
                case ADMOB:
                    return Enums.AdNetworkName.ADMOB;
                case FACEBOOK:
                    return Enums.AdNetworkName.FACEBOOK;
                case APPLOVIN:
                    return Enums.AdNetworkName.APPLOVIN;
                case ADCOLONY:
                    return Enums.AdNetworkName.ADCOLONY;
                case UNITY:
                    return Enums.AdNetworkName.UNITY;
                case IRONSOURCE:
                    return Enums.AdNetworkName.IRONSOURCE;
                case SNAPCHAT:
                    return Enums.AdNetworkName.SNAPCHAT;
                case MINTEGRAL:
                    return Enums.AdNetworkName.MINTEGRAL;
            }
        }
        return Enums.AdNetworkName.UNRECOGNIZED;
    }
}
