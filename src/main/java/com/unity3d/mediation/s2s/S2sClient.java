/*
 * The request body is built before any network call, so a JSON failure ends the report with only a
 * log entry. The body and URL are computed once and captured by the retry lambda, so every attempt
 * posts the same bytes to the same address. All collaborators are fixed at construction.
 */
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
 * with the retry manager's retries. adMobInfo holds the session ids, httpClient is the HTTP
 * client.
 */
public final class S2sClient implements S2SReporterBase {

    public final GameInfoService gameInfo;
    public final ServiceUrls urls;
    public final AdMobInfo adMobInfo;
    public final HttpClient httpClient;
    public final RetryManager retryManager;

    /**
     * Stores the collaborators as given; none are checked here.
     */
    public S2sClient(
            GameInfoService gameInfo,
            ServiceUrls urls,
            AdMobInfo adMobInfo,
            HttpClient httpClient,
            RetryManager retryManager) {
        this.gameInfo = gameInfo;
        this.urls = urls;
        this.adMobInfo = adMobInfo;
        this.httpClient = httpClient;
        this.retryManager = retryManager;
    }

    @Override
    public void reportRedeemCallback(String adUnitId, AdNetwork adNetwork, String waterfallId, String instanceId,
                                     String lineItemId, String data) {
        byte[] body;
        try {
            // String.valueOf turns a null adNetwork into the text "null", while put with a null
            // value for any other key leaves that key out of the object.
            body = new JSONObject()
                    .put("gameId", gameInfo.gameId)
                    .put("sessionId", adMobInfo.sessionId)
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
        String baseUrl = urls.urls.get(ServiceCategory.S2S);
        // With no S2S entry in urls the URL is just "/api/v1/redeem"; otherwise the path is
        // appended directly to the base, with no separator added.
        String url = (baseUrl == null ? "" : baseUrl) + "/api/v1/redeem";
        retryManager.invokeWithRetry(callback -> {
            // Runs once per attempt; the retry manager supplies the callback for that attempt.
            httpClient.postAsync(body, url, callback);
            return kotlin.Unit.INSTANCE;
        }, "S2S redeem - " + url, new ReportCallback(2), 2);
    }
}
