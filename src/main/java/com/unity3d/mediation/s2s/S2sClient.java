package com.unity3d.mediation.s2s;

import com.unity3d.mediation.ServiceCategory;
import com.unity3d.mediation.ServiceUrls;
import com.unity3d.mediation.admobadapter.admob.AdMobInfo;
import com.unity3d.mediation.gameinfo.GameInfoService;
import com.unity3d.mediation.httpclient.HttpClient;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.reporting.ReportCallback;
import com.unity3d.mediation.retrymanager.RetryManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Sends rewarded redeem callbacks to the S2S service: a JSON body posted to <S2S>/api/v1/redeem
 * with the retry manager's retries. eventQueue holds the session ids, statusQueue is the HTTP
 * client.
 */
public final class S2sClient implements S2SReporterBase {

    public final GameInfoService utils;
    public final ServiceUrls database;
    public final AdMobInfo eventQueue;
    public final HttpClient statusQueue;
    public final RetryManager retryManager;

    public S2sClient(
            GameInfoService utils,
            ServiceUrls database,
            AdMobInfo eventQueue,
            HttpClient statusQueue,
            RetryManager retryManager) {
        this.utils = utils;
        this.database = database;
        this.eventQueue = eventQueue;
        this.statusQueue = statusQueue;
        this.retryManager = retryManager;
    }

    @Override
    public void reportRedeemCallback(String adUnitId, AdNetwork adNetwork, String waterfallId, String instanceId,
                                     String lineItemId, String data) {
        byte[] body;
        try {
            body = new JSONObject()
                    .put("gameId", utils.gameId)
                    .put("sessionId", eventQueue.sessionId)
                    .put("adUnitId", adUnitId)
                    .put("adNetwork", String.valueOf(adNetwork))
                    .put("waterfallId", waterfallId)
                    .put("instanceId", instanceId)
                    .put("lineItemId", lineItemId)
                    .put("data", data)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            com.unity3d.mediation.logger.SdkLogger.severe("Could not build the s2s callback event: ", e);
            return;
        }
        String baseUrl = database.urls.get(ServiceCategory.S2S);
        String url = (baseUrl == null ? "" : baseUrl) + "/api/v1/redeem";
        retryManager.invokeWithRetry(callback -> {
            statusQueue.postAsync(body, url, callback);
            return kotlin.Unit.INSTANCE;
        }, "S2S redeem - " + url, new ReportCallback(2), 2);
    }
}
