/*
 * One WebViewClient serves several unrelated owners. Each callback switches on the fixed mode
 * value and casts the stored owner to the type that mode expects. Mode 5 wraps an AppWebView: it
 * forwards most callbacks to that view's optional customWebViewClient and checks navigations
 * against its permittedHosts list. Mode 1 starts playback script in a player page and logs its
 * errors. Mode 2 toggles a browser activity's progress bar and error view and sends links out to
 * other apps. Modes 0, 3, 4 and 6 each handle only one or two callbacks, and any mode without a
 * case in a callback gets the platform default from super.
 */
package com.app.zonadeportivaco.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.app.zonadeportivaco.utils.WebAdsManager;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.app.zonadeportivaco.webview.AppWebView;
import com.app.zonadeportivaco.webview.BaseWebView;
import com.appzonadeportivaco.R;
import com.chartboost.sdk.impl.c7;
import com.chartboost.sdk.impl.e1;
import com.chartboost.sdk.impl.s8;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Both fields are final, so one instance keeps one behaviour for its whole life, and each override
 * decides what to do from mode alone.
 */
public final class BlogWebViewClient extends WebViewClient {

    // mode selects which kind of owner this client serves
    public final int mode;
    /**
     * Stored as Object and cast only inside the callbacks that the mode handles, so an owner of
     * the wrong type fails there with a ClassCastException and not at construction.
     */
    public final Object owner;

    /**
     * owner must match the type that mode expects. Modes 0, 1, 2, 3, 4, 5 and 6 cast it to
     * PlayerChromeClient, ActivityPlayerYouTube, ActivityWebView, WebAdsManager, AppCompatActivity,
     * AppWebView and s8 respectively.
     */
    public BlogWebViewClient(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.webkit.WebViewClient
    public final void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        // Mode 5 hands the call to the custom client when one is set and otherwise keeps the
        // default behaviour; most callbacks below repeat this pattern.
        switch (this.mode) {
            case 5:
                AppWebView appWebView = (AppWebView) this.owner;
                WebViewClient webViewClient = appWebView.customWebViewClient;
                if (webViewClient != null) {
                    webViewClient.doUpdateVisitedHistory(webView, url, isReload);
                    return;
                } else {
                    super.doUpdateVisitedHistory(webView, url, isReload);
                    return;
                }
            default:
                super.doUpdateVisitedHistory(webView, url, isReload);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        // The default sends dontResend, so the form is not posted again; a custom client that
        // takes over must send one of the two messages itself.
        switch (this.mode) {
            case 5:
                WebViewClient webViewClient = ((AppWebView) this.owner).customWebViewClient;
                if (webViewClient != null) {
                    webViewClient.onFormResubmission(webView, dontResend, resend);
                    return;
                } else {
                    super.onFormResubmission(webView, dontResend, resend);
                    return;
                }
            default:
                super.onFormResubmission(webView, dontResend, resend);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onLoadResource(WebView webView, String url) {
        switch (this.mode) {
            case 5:
                WebViewClient webViewClient = ((AppWebView) this.owner).customWebViewClient;
                if (webViewClient != null) {
                    webViewClient.onLoadResource(webView, url);
                    return;
                } else {
                    super.onLoadResource(webView, url);
                    return;
                }
            default:
                super.onLoadResource(webView, url);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        switch (this.mode) {
            // super runs first. Then playVideo() is called through a javascript: URL on the
            // owner's own webView field, which need not be the webView argument, and a
            // YouTubePageAction built with this client and argument 5 is run after 1500 ms.
            case 1:
                super.onPageFinished(webView, url);
                ActivityPlayerYouTube activityPlayerYouTube = (ActivityPlayerYouTube) this.owner;
                activityPlayerYouTube.webView.loadUrl("javascript:playVideo();");
                BlogUtils.runDelayed(new YouTubePageAction(this, 5), 1500);
                Log.d("ActivityPlayerYouTube", "onPageFinished: " + url);
                return;
            // Hides the progress bar that onPageStarted shows; the older onReceivedError also
            // hides it when a load fails.
            case 2:
                ((ActivityWebView) this.owner).progressBar.setVisibility(View.GONE);
                return;
            case 3:
                // Mode 3 only logs that the page finished and does not call super.
                WebAdsManager adTracker = (WebAdsManager) this.owner;
                Log.d("AdsterraAdManager", "Popunder Adsterra cargado en segundo plano");
                return;
            // Unlike most forwarding callbacks here, a missing custom client means nothing runs at
            // all, not even super; onPageStarted and the older onReceivedError behave the same
            // way.
            case 5:
                BaseWebView baseWebView = (AppWebView) this.owner;
                WebViewClient webViewClient = baseWebView.customWebViewClient;
                if (webViewClient != null) {
                    webViewClient.onPageFinished(webView, url);
                    return;
                }
                return;
            default:
                super.onPageFinished(webView, url);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        switch (this.mode) {
            case 2:
                // The default runs first, then the progress bar is shown until onPageFinished or a
                // load error hides it again.
                super.onPageStarted(webView, url, bitmap);
                ((ActivityWebView) this.owner).progressBar.setVisibility(View.VISIBLE);
                return;
            case 5:
                BaseWebView baseWebView = (AppWebView) this.owner;
                WebViewClient webViewClient = baseWebView.customWebViewClient;
                if (webViewClient != null) {
                    webViewClient.onPageStarted(webView, url, bitmap);
                    return;
                }
                return;
            default:
                super.onPageStarted(webView, url, bitmap);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        switch (this.mode) {
            case 5:
                // Without a custom client, the default cancels the certificate request, so the
                // page continues without a client certificate.
                WebViewClient webViewClient = ((AppWebView) this.owner).customWebViewClient;
                if (webViewClient != null) {
                    webViewClient.onReceivedClientCertRequest(webView, clientCertRequest);
                    return;
                } else {
                    super.onReceivedClientCertRequest(webView, clientCertRequest);
                    return;
                }
            default:
                super.onReceivedClientCertRequest(webView, clientCertRequest);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.mode) {
            case 1:
                // super is called before the log line; on newer platforms it may pass a main-frame
                // failure on to the older overload below first.
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Log.d("ActivityPlayerYouTube", "onReceivedError: " + webResourceError.getDescription());
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        switch (this.mode) {
            case 5:
                // Without a custom client, the default cancels the authentication request and no
                // credentials are sent.
                WebViewClient webViewClient = ((AppWebView) this.owner).customWebViewClient;
                if (webViewClient != null) {
                    webViewClient.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
                    return;
                } else {
                    super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
                    return;
                }
            default:
                super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        switch (this.mode) {
            case 5:
                WebViewClient webViewClient = ((AppWebView) this.owner).customWebViewClient;
                if (webViewClient != null) {
                    webViewClient.onReceivedLoginRequest(webView, realm, account, args);
                    return;
                } else {
                    super.onReceivedLoginRequest(webView, realm, account, args);
                    return;
                }
            default:
                super.onReceivedLoginRequest(webView, realm, account, args);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (this.mode) {
            case 5:
                // Without a custom client, the default cancels the load on any certificate error;
                // only a custom client that calls proceed lets the page continue.
                WebViewClient webViewClient = ((AppWebView) this.owner).customWebViewClient;
                if (webViewClient != null) {
                    webViewClient.onReceivedSslError(webView, sslErrorHandler, sslError);
                    return;
                } else {
                    super.onReceivedSslError(webView, sslErrorHandler, sslError);
                    return;
                }
            default:
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (this.mode) {
            case 6:
                // Returning true tells the platform the app has handled the renderer loss, so the
                // app process is not ended. The dead WebView is destroyed in every case, and the
                // owner's field b is replaced only when its f() returns this same WebView.
                Log.w("NativeBridge", "WebView renderer gone: " + renderProcessGoneDetail.toString() + "for WebView: " + webView);
                e1 bridge = (s8) this.owner;
                if (bridge.f() == webView) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    bridge.b = new c7(null);
                }
                webView.destroy();
                return true;
            default:
                // The default returns false, which lets the platform end the app process when a
                // renderer dies.
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onScaleChanged(WebView webView, float oldScale, float newScale) {
        switch (this.mode) {
            case 5:
                WebViewClient webViewClient = ((AppWebView) this.owner).customWebViewClient;
                if (webViewClient != null) {
                    webViewClient.onScaleChanged(webView, oldScale, newScale);
                    return;
                } else {
                    super.onScaleChanged(webView, oldScale, newScale);
                    return;
                }
            default:
                super.onScaleChanged(webView, oldScale, newScale);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        switch (this.mode) {
            case 5:
                WebViewClient webViewClient = ((AppWebView) this.owner).customWebViewClient;
                if (webViewClient != null) {
                    webViewClient.onUnhandledKeyEvent(webView, keyEvent);
                    return;
                } else {
                    super.onUnhandledKeyEvent(webView, keyEvent);
                    return;
                }
            default:
                super.onUnhandledKeyEvent(webView, keyEvent);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        switch (this.mode) {
            case 5:
                // Returning true keeps the key from the WebView so the host app handles it; the
                // default returns false.
                WebViewClient webViewClient = ((AppWebView) this.owner).customWebViewClient;
                return webViewClient != null ? webViewClient.shouldOverrideKeyEvent(webView, keyEvent) : super.shouldOverrideKeyEvent(webView, keyEvent);
            default:
                return super.shouldOverrideKeyEvent(webView, keyEvent);
        }
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        switch (this.mode) {
            case 5:
                // A null response lets the WebView fetch the resource itself; a non-null response
                // from the custom client is used in its place.
                WebViewClient webViewClient = ((AppWebView) this.owner).customWebViewClient;
                return webViewClient != null ? webViewClient.shouldInterceptRequest(webView, url) : super.shouldInterceptRequest(webView, url);
            default:
                return super.shouldInterceptRequest(webView, url);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (this.mode) {
            case 1:
                // Only logs the failing URL and does not call super.
                Log.d("ActivityPlayerYouTube", "onReceivedError: " + failingUrl);
                return;
            // This handles only errors that reach this older overload, which for newer platforms
            // means main-frame failures forwarded by the default of the newer overload.
            case 2:
                // Hides the progress bar, shows the failed_text string as a long toast and makes
                // failedView visible.
                ActivityWebView activityWebView = (ActivityWebView) this.owner;
                activityWebView.progressBar.setVisibility(View.GONE);
                Toast.makeText(activityWebView.getApplicationContext(), activityWebView.getResources().getString(R.string.failed_text), Toast.LENGTH_LONG).show();
                activityWebView.failedView.setVisibility(View.VISIBLE);
                return;
            case 5:
                BaseWebView baseWebView = (AppWebView) this.owner;
                WebViewClient webViewClient = baseWebView.customWebViewClient;
                if (webViewClient != null) {
                    webViewClient.onReceivedError(webView, errorCode, description, failingUrl);
                    return;
                }
                return;
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 5:
                // When no custom client is set, the default passes the request's URL to the string
                // variant above, which in turn ends in the default null response.
                WebViewClient webViewClient = ((AppWebView) this.owner).customWebViewClient;
                return webViewClient != null ? webViewClient.shouldInterceptRequest(webView, webResourceRequest) : super.shouldInterceptRequest(webView, webResourceRequest);
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Newer platforms call this request variant. Its default hands the URL string to the
        // overload below, which is how modes 2, 4 and 5 are reached.
        switch (this.mode) {
            case 0:
                // The owner is a PlayerChromeClient whose host is taken as an
                // ActivityPlayerWebView. The URL goes to a PopupLinkRunnable with argument 11 on
                // that activity's UI thread, and returning true stops this WebView from loading
                // it.
                String url = webResourceRequest.getUrl().toString();
                ((ActivityPlayerWebView) ((PlayerChromeClient) this.owner).host).runOnUiThread(new PopupLinkRunnable(11, this, url));
                return true;
            case 3:
                // false lets the WebView load every link itself, in place.
                return false;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (this.mode) {
            case 2:
                ActivityWebView activityWebView = (ActivityWebView) this.owner;
                // A map, messaging or store link opens its app when one is installed, and is then
                // not loaded here as well.
                if (activityWebView.launchPackageIntent(url, "https://maps.google.com", "com.google.android.apps.maps")
                        || activityWebView.launchPackageIntent(url, "https://api.whatsapp.com", "com.whatsapp")
                        || activityWebView.launchPackageIntent(url, "https://play.google.com/store/apps/details?id=", null)) {
                    return true;
                }
                // Web links are loaded explicitly here because the method returns true below,
                // which stops the WebView's own load.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    webView.loadUrl(url);
                }
                // Every helper call below runs even after a web link was loaded, each with its own
                // prefix. For a url such as tel:123, nothing is loaded above, and only the tel:
                // call is given a prefix that the url starts with.
                activityWebView.launchIntentIfPrefixed("mailto:", "android.intent.action.SENDTO", url);
                activityWebView.launchIntentIfPrefixed("sms:", "android.intent.action.SENDTO", url);
                activityWebView.launchIntentIfPrefixed("tel:", "android.intent.action.DIAL", url);
                activityWebView.launchPackageIntent(url, "intent://instagram", "com.instagram.android");
                activityWebView.launchPackageIntent(url, "instagram://", "com.instagram.android");
                activityWebView.launchPackageIntent(url, "twitter://", "com.twitter.android");
                // True in every case, so in this mode the WebView never loads a link on its own.
                return true;
            case 4:
                // Every link leaves this page. Image URLs open ActivityImageDetail with the URL in
                // the image extra, and anything else goes to an ACTION_VIEW intent.
                Activity activity = (androidx.appcompat.app.AppCompatActivity) this.owner;
                Intent intent = new Intent("android.intent.action.VIEW");
                // The suffix test is case-sensitive and looks at the whole URL, so photo.JPG and
                // pic.png?w=200 both fall through to ACTION_VIEW.
                if (url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png") || url.endsWith(".gif")) {
                    intent = new Intent(activity, ActivityImageDetail.class);
                    intent.putExtra("image", url);
                } else {
                    intent.setData(Uri.parse(url));
                }
                // If no installed app can handle the intent, startActivity throws
                // ActivityNotFoundException, and this method does not catch it.
                activity.startActivity(intent);
                return true;
            case 5:
                BaseWebView baseWebView = (AppWebView) this.owner;
                LinkedList hosts = baseWebView.permittedHosts;
                // An empty permittedHosts list allows every host. Otherwise the URL's host must
                // equal an entry or end with a dot followed by that entry.
                if (hosts.size() != 0) {
                    String host = Uri.parse(url).getHost();
                    boolean permitted = false;
                    Iterator it = hosts.iterator();
                    while (it.hasNext()) {
                        String permittedHost = (String) it.next();
                        // With entry X, hosts X and m.X pass but badX fails, because the dot is
                        // required. A URL without a host, such as mailto:, gives a null host and
                        // never matches.
                        if (host != null && (host.equals(permittedHost) || host.endsWith("." + permittedHost))) {
                            permitted = true;
                            break;
                        }
                    }
                    // hosts outside the permitted list are swallowed
                    if (!permitted) {
                        return true;
                    }
                }
                // A permitted link is offered to the custom client first. When that client is
                // absent or returns false, the URL is loaded explicitly here, and true is returned
                // either way, so the WebView never loads it a second time.
                WebViewClient webViewClient = baseWebView.customWebViewClient;
                if (webViewClient == null || !webViewClient.shouldOverrideUrlLoading(webView, url)) {
                    webView.loadUrl(url);
                }
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
