package com.app.zonadeportivaco.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.zonadeportivaco.utils.BlogUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Drives stream capture for ActivityPlayerWebView: it watches navigations, sub-resources and page
 * scripts for stream URLs and hands them to the activity. It also injects the overlay ads into
 * each loaded page.
 */
public final class PlayerWebViewClient extends WebViewClient {
   public final ActivityPlayerWebView activity;
   /**
    * Cleared by a main-frame error so the next onPageFinished skips its delayed show. It is set
    * again at the end of every onPageFinished that does not launch a queued stream.
    */
   public boolean showPageOnFinish = true;

   public PlayerWebViewClient(ActivityPlayerWebView activity) {
      this.activity = activity;
   }

   private void injectAds(WebView webView) {

      // Before the page has a body (a call from onPageStarted) the script returns without marking
      // the ads injected, so the call from onPageFinished still shows them.
      String injectAdsterraInterstitial = "(function(){" +
            "if(!document.body) return;" +
            "if(window._adInjected) return;" +
            "window._adInjected = true;" +
            "try{" +
            "  if(!window.AndroidAd || !window.AndroidAd.isAdActive()) return;" +

            "  var bannerUrl = window.AndroidAd.getBannerUrl();" +
            "  if(bannerUrl && bannerUrl.length > 0){" +
            "    var c = document.createElement('div');" +
            "    c.id = '_adsterra_banner_wrap';" +
            "    c.style.cssText = 'position:fixed;bottom:0;left:0;width:100%;height:60px;" +
            "z-index:2147483647;background:transparent;pointer-events:auto;';" +
            "    var f = document.createElement('iframe');" +
            "    f.src = bannerUrl;" +
            "    f.style.cssText = 'width:100%;height:100%;border:0;';" +
            "    f.setAttribute('scrolling','no');" +
            "    f.setAttribute('frameborder','0');" +
            "    c.appendChild(f);" +
            "    document.body.appendChild(c);" +
            "  }" +

            "  var intUrl = window.AndroidAd.getInterstitialUrl();" +
            "  if(intUrl && intUrl.length > 0){" +
            "    var ov = document.createElement('div');" +
            "    ov.id = '_adsterra_int_wrap';" +
            "    ov.style.cssText = 'position:fixed;top:0;left:0;width:100%;height:100%;" +
            "z-index:2147483646;background:rgba(0,0,0,0.85);display:flex;align-items:center;justify-content:center;';" +
            "    var ifr = document.createElement('iframe');" +
            "    ifr.src = intUrl;" +
            "    ifr.style.cssText = 'width:100%;height:100%;border:0;';" +
            "    ov.appendChild(ifr);" +
            "    var btn = document.createElement('div');" +
            "    btn.innerHTML = '\\u2715';" +
            "    btn.style.cssText = 'position:absolute;top:12px;right:12px;width:36px;height:36px;" +
            "line-height:36px;text-align:center;font-size:22px;color:#fff;background:rgba(0,0,0,0.6);" +
            "border-radius:50%;cursor:pointer;font-family:sans-serif;';" +
            "    btn.onclick = function(){ ov.parentNode.removeChild(ov); };" +
            "    ov.appendChild(btn);" +
            "    document.body.appendChild(ov);" +
            "    setTimeout(function(){ if(ov.parentNode) ov.parentNode.removeChild(ov); }, 8000);" +
            "  }" +
            "}catch(e){}" +
            "})();";

      webView.evaluateJavascript(injectAdsterraInterstitial, null);
   }

   /**
    * Runs on both page start and page finish. The _streamHooked flag lives on window, so hooks are
    * installed once per document and again for each new page. The fetch wrapper returns the page's
    * own promise and reads only a clone, so the page still gets an unread response. A body counts
    * as a playlist only below 200000 characters and only if it starts with #EXTM3U.
    */
   final void injectStreamHooks(WebView webView) {

      String injectHooks = "(function(){" +
            "if(window._streamHooked) return;" +
            "window._streamHooked = true;" +

            "var exts = ['.m3u8','.mpd','.m3u8?','.mpd?'];" +

            "function isStream(u){" +
            "  if(!u||typeof u!=='string') return false;" +
            "  var l = u.toLowerCase();" +
            "  for(var i=0;i<exts.length;i++){if(l.indexOf(exts[i])>=0) return true;}" +
            "  return false;" +
            "}" +

            "function isHlsCt(ct){ if(!ct) return false; var c=String(ct).toLowerCase(); return c.indexOf('mpegurl')>=0 || c.indexOf('m3u8')>=0; }" +
            "function report(u){ try{ window.AndroidStream.onStreamFound(String(u), window.location.origin + '/', window.location.origin); }catch(e){} }" +
            "function sniffable(u){ var l=String(u).toLowerCase(); return l.indexOf('.php')>=0 || l.indexOf('stream')>=0 || l.indexOf('vivo')>=0 || l.indexOf('/live')>=0 || l.indexOf('playlist')>=0 || l.indexOf('master')>=0; }" +

            "var origFetch = window.fetch;" +
            "if(origFetch){" +
            "  window.fetch = function(){" +
            "    var url = arguments[0];" +
            "    if(typeof url === 'object' && url.url) url = url.url;" +
            "    var promise = origFetch.apply(this, arguments);" +
            "    try{" +
            "      promise.then(function(resp){" +
            "        try{" +
            "          var u = resp.url || String(url||'');" +
            "          if(isStream(u)){ report(u); return resp; }" +
            "          var ct = (resp.headers && resp.headers.get) ? (resp.headers.get('content-type')||'') : '';" +
            "          if(isHlsCt(ct)){ report(u); return resp; }" +
            "          if(sniffable(u)){" +
            "            try{ resp.clone().text().then(function(t){ if(t && t.length<200000 && t.indexOf('#EXTM3U')===0) report(u); }).catch(function(){}); }catch(e){}" +
            "          }" +
            "        }catch(e){}" +
            "        return resp;" +
            "      }).catch(function(){});" +
            "    }catch(e){}" +
            "    return promise;" +
            "  };" +
            "}" +

            "var origOpen = XMLHttpRequest.prototype.open;" +
            "XMLHttpRequest.prototype.open = function(method, url){" +
            "  var xhr = this;" +
            "  if(!xhr._streamHook){" +
            "    xhr._streamHook = true;" +
            "    xhr.addEventListener('readystatechange', function(){" +
            "      try{" +
            "        if(xhr._reported) return;" +
            "        var u = xhr.responseURL || String(url||'');" +
            "        if(xhr.readyState >= 2){" +
            "          var ct = (xhr.getResponseHeader && xhr.getResponseHeader('content-type')) || '';" +
            "          if(isStream(u) || isHlsCt(ct)){ xhr._reported = true; report(u); return; }" +
            "        }" +
            "        if(xhr.readyState === 4){" +
            "          var rt=''; try{ rt = xhr.responseText || ''; }catch(e){}" +
            "          if(rt && rt.length<200000 && rt.indexOf('#EXTM3U')===0){ xhr._reported = true; report(u); }" +
            "        }" +
            "      }catch(e){}" +
            "    });" +
            "  }" +
            "  return origOpen.apply(this, arguments);" +
            "};" +

            "var origCreateElement = document.createElement;" +
            "document.createElement = function(tag){" +
            "  var el = origCreateElement.apply(this, arguments);" +
            "  if(tag && tag.toLowerCase() === 'source'){" +
            "    var origSetAttr = el.setAttribute;" +
            "    el.setAttribute = function(name, value){" +
            "      origSetAttr.call(this, name, value);" +
            "      if(name === 'src' && isStream(String(value))){" +
            "        try{window.AndroidStream.onStreamFound(String(value), window.location.origin + '/', window.location.origin);}" +
            "        catch(e){}" +
            "      }" +
            "    };" +
            "  }" +
            "  return el;" +
            "};" +

            "})();";
      webView.evaluateJavascript(injectHooks, null);
   }

   private void scanExistingStreams(WebView webView) {
      // Catches players whose src was set before the hooks existed. A video element matches both
      // selectors, so the same URL can be reported twice.
      String scanExisting = "(function(){" +
            "var exts = ['.m3u8','.mpd','.m3u8?','.mpd?'];" +
            "function isStream(u){" +
            "  if(!u||typeof u!=='string') return false;" +
            "  var l = u.toLowerCase();" +
            "  for(var i=0;i<exts.length;i++){if(l.indexOf(exts[i])>=0) return true;}" +
            "  return false;" +
            "}" +
            "var sources = document.querySelectorAll('source,video');" +
            "for(var i=0;i<sources.length;i++){" +
            "  var s = sources[i];" +
            "  var src = s.src || s.getAttribute('src') || '';" +
            "  if(isStream(String(src))){" +
            "    try{window.AndroidStream.onStreamFound(String(src), window.location.origin + '/', window.location.origin);}catch(e){}" +
            "  }" +
            "}" +
            "var vids = document.querySelectorAll('video');" +
            "for(var i=0;i<vids.length;i++){" +
            "  var v = vids[i];" +
            "  var src = v.src || v.getAttribute('src') || '';" +
            "  if(isStream(String(src))){" +
            "    try{window.AndroidStream.onStreamFound(String(src), window.location.origin + '/', window.location.origin);}catch(e){}" +
            "  }" +
            "}" +
            "})();";
      webView.evaluateJavascript(scanExisting, null);
   }

   @Override
   public final void onLoadResource(WebView webView, String url) {
      // Resource loads launch only once, only outside content mode, and never for ad-looking URLs.
      // Navigations in onPageStarted and shouldOverrideUrlLoading skip the playerLaunched and ad
      // checks.
      if (ActivityPlayerWebView.isStreamUrl(activity, url) && !activity.playerLaunched && !activity.contentMode
            && !ActivityPlayerWebView.isAdDomain(url) && !ActivityPlayerWebView.isAdUrl(url)) {
         String pageOrigin = "";
         String pageUrl = webView.getUrl();
         if (pageUrl != null) {
            pageOrigin = Uri.parse(pageUrl).getScheme() + "://" + Uri.parse(pageUrl).getAuthority();
         }
         String referer;
         String origin;
         referer = pageOrigin + "/";
         origin = pageOrigin;

         activity.launchStream(url, referer, origin);
      }
   }

   @Override
   public final void onPageFinished(WebView webView, String url) {
      activity.pageLoaded = true;

      if (url != null && !url.isEmpty()) {
         activity.pageUrl = url;
         Log.d("ActivityPlayerWebView", "Final page URL after redirects: " + activity.pageUrl);
      }

      CookieManager.getInstance().flush();
      injectAds(webView);
      injectStreamHooks(webView);
      scanExistingStreams(webView);

      // A stream queued before the page finished wins. The return skips the delayed page show, the
      // showPageOnFinish reset and the super call.
      if (activity.pendingStreamUrl != null && !activity.playerLaunched) {
         Log.d("ActivityPlayerWebView", "Page finished, launching queued stream");
         activity.launchStream(activity.pendingStreamUrl, activity.pendingReferer, activity.pendingOrigin);
         return;
      }

      if (showPageOnFinish) {
         BlogUtils.runDelayed(new DelayedPageAction(this, 1), 1000);
      }

      showPageOnFinish = true;
      super.onPageFinished(webView, url);
   }

   @Override
   public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
      // A load that starts while hasLoaded is false clears lastUrl. Otherwise it only clears the
      // flag.
      if (!activity.hasLoaded) {
         activity.lastUrl = null;
      } else {
         activity.hasLoaded = false;
      }

      activity.progressBar.setVisibility(View.VISIBLE);

      if (ActivityPlayerWebView.isStreamUrl(activity, url) && !activity.contentMode) {
         activity.launchStream(url, null, null);
      }

      injectAds(webView);
      injectStreamHooks(webView);
   }

   @Override
   public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
      // Marks this load as failed, so its onPageFinished will not schedule the page to be shown.
      showPageOnFinish = false;
      BlogUtils.runDelayed(new DelayedPageAction(this, 0), 1000);
      activity.webView.setVisibility(View.GONE);
   }

   @Override
   public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      // WebView calls this off the UI thread. That is why the blocking probe below can run here,
      // and why activity work is posted with runOnUiThread.
      if (activity.webFallbackMode || activity.contentMode) {
         return null;
      }
      String url = request.getUrl().toString();

      // DIRECTO: interceptar m3u8 antes de cargar
      if (ActivityPlayerWebView.isStreamUrl(activity, url)) {
         if (ActivityPlayerWebView.isAdDomain(url) || ActivityPlayerWebView.isAdUrl(url)) {
            Log.d("ActivityPlayerWebView", "[Interceptor] 🚫 m3u8 con pinta de anuncio ignorado: " + url);
            return null;
         }
         // The referer falls back to the stream URL itself. It is always cut down to origin plus
         // "/", or to empty when there is no scheme or host.
         String referer = (activity.pageUrl != null && !activity.pageUrl.isEmpty()) ? activity.pageUrl : url;
         String refOrigin = "";
         try {
            Uri refererUri = Uri.parse(referer);
            if (refererUri.getScheme() != null && refererUri.getHost() != null) {
               refOrigin = refererUri.getScheme() + "://" + refererUri.getAuthority();
               referer = refOrigin + "/";
            } else {
               refOrigin = "";
               referer = "";
            }
         } catch (Exception ignored) {
            referer = ""; refOrigin = "";
         }
         Log.d("ActivityPlayerWebView", "[Interceptor] m3u8 detectado, lanzando ExoPlayer: " + url);
         activity.runOnUiThread(new ActionRunnable(this, url, referer, refOrigin, 1));
         return null;
      }

      // stopped is set after the first captured stream, so every later request skips probing.
      if (activity.playerLaunched || activity.stopped) return null;

      String urlLower = url.toLowerCase();
      // The "http" prefix also admits https. The page URL itself is never probed.
      if (!url.startsWith("http") || url.equals(activity.pageUrl)) return null;

      String[] ignored = {".css", ".js", ".png", ".jpg", ".jpeg", ".gif", ".webp", ".svg", ".ico",
         ".woff", ".woff2", ".ttf", ".otf", ".eot", ".mp3", ".txt", ".xml", ".swf", ".ts", ".mp4", ".webm", ".m4s"};

      for (String ext : ignored) {
         // Matches ".js" at the end or as ".js?", so "app.json" is not skipped.
         if (urlLower.contains(ext + "?") || urlLower.endsWith(ext)) return null;
      }

      if (ActivityPlayerWebView.isAdDomain(url) || ActivityPlayerWebView.isAdUrl(url)) {
         if (!activity.skippedAdUrls.contains(url)) {
            activity.skippedAdUrls.add(url);
            Log.d("ActivityPlayerWebView", "[M3U8Hunter] 🚫 Descartada (parece anuncio): ".concat(url));
         }
         return null;
      }

      // Warmup: 6s desde el PRIMER request
      if (activity.probeStartTime == 0L) activity.probeStartTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - activity.probeStartTime;
      if (elapsed < 6000L) {
         Log.d("ActivityPlayerWebView", "[M3U8Hunter] Warmup (" + (elapsed / 1000L) + "s), ignorando: " + url);
         return null;
      }

      // Only GET is re-issued; the probe cannot reproduce a request body.
      if (!"GET".equalsIgnoreCase(request.getMethod())) return null;

      HttpURLConnection conn = null;
      try {
         URL urlObject = new URL(url);
         conn = (HttpURLConnection) urlObject.openConnection();
         conn.setConnectTimeout(5000);
         conn.setReadTimeout(5000);
         conn.setInstanceFollowRedirects(true);
         conn.setRequestMethod("GET");
         Map<String, String> reqHeaders = request.getRequestHeaders();
         if (reqHeaders != null) {
            for (Map.Entry<String, String> header : reqHeaders.entrySet()) {
               // Cookie is dropped here and rebuilt from CookieManager below. Accept-Encoding is
               // left for HttpURLConnection, which then decodes gzip itself, so the preview reads
               // plain text.
               if ("Accept-Encoding".equalsIgnoreCase(header.getKey()) || "Cookie".equalsIgnoreCase(header.getKey())) continue;
               conn.setRequestProperty(header.getKey(), header.getValue());
            }
         }

         String cookie = CookieManager.getInstance().getCookie(url);
         if (cookie != null && !cookie.isEmpty()) conn.addRequestProperty("Cookie", cookie);

         int code = conn.getResponseCode();
         if (code < 200 || code >= 300) return null;
         String contentType = conn.getContentType();
         String mimeType = (contentType != null) ? contentType.toLowerCase() : "";

         // Redirects are followed, so this can differ from url. The final URL is what gets
         // launched.
         String finalUrl = conn.getURL().toString();

         // Segmentos MP2T/MPEG sueltos no son streams directos
         if (mimeType.contains("mp2t") || mimeType.contains("mpegvideo")) return null;
         boolean isPlaylist = mimeType.contains("mpegurl") || mimeType.contains("m3u8") || mimeType.contains("vnd.apple");
         // Si no es playlist por MIME, mirar header #EXTM3U en el cuerpo
         String bodyPreview = "";
         if (!isPlaylist) {
            // Without a playlist MIME type, the body is read only when the path looks like a
            // stream or the type is octet-stream or text/plain.
            if (!ActivityPlayerWebView.isStreamPath(finalUrl)
                  && !mimeType.contains("octet-stream") && !mimeType.contains("text/plain")) return null;
            try {
               // read may return fewer bytes than asked, so the loop fills up to 2048 bytes or
               // stops at end of stream.
               byte[] buf = new byte[2048];
               int filled = 0;
               try (InputStream is = conn.getInputStream()) {
                  while (filled < buf.length) {
                     int count = is.read(buf, filled, buf.length - filled);
                     if (count == -1) break;
                     filled += count;
                  }
               }
               bodyPreview = new String(buf, 0, filled, StandardCharsets.UTF_8).trim();
               if (bodyPreview.startsWith("#EXTM3U")) isPlaylist = true;
            } catch (Exception readError) {
               bodyPreview = "";
            }
         }
         if (!isPlaylist) return null;

         // Contar segmentos en el cuerpo leido (-1 si no se leyo cuerpo)
         int segmentCount = 0;
         String body = bodyPreview;
         if (!body.isEmpty()) {
            String[] lines = body.split("\n");
            for (String line : lines) {
               String trimmed = line.trim();
               if (trimmed.endsWith(".ts") || trimmed.contains(".ts?") || trimmed.endsWith(".m4s")) segmentCount++;
            }
         } else {
            segmentCount = -1;
         }

         // 1 to 3 segments is treated as an ad. A count of 4, 0 (a master playlist) or -1 is
         // accepted.
         if (segmentCount >= 1 && segmentCount <= 3) {
            Log.d("ActivityPlayerWebView", "[M3U8Hunter] 🚫 Descartada (playlist CORTA de "
                  + segmentCount + " segmentos = anuncio): " + finalUrl);
            return null;
         }

         // Playlist considerada real
         Log.d("ActivityPlayerWebView", "🎯 [M3U8Hunter] Stream REAL capturado: " + finalUrl
               + " | ct=" + contentType + " | segmentos=" + segmentCount
               + " | ads-descartados=" + activity.skippedAdUrls.size());
         // Set before posting, so other in-flight requests stop at the earlier check.
         activity.stopped = true;
         // The header lookup is case-sensitive on "Referer". If parsing fails, the origin falls
         // back to the whole referer string.
         String referer = reqHeaders != null ? reqHeaders.get("Referer") : null;
         String origin;
         if (referer != null && !referer.isEmpty()) {
            try { Uri refererUri = Uri.parse(referer); origin = refererUri.getScheme() + "://" + refererUri.getAuthority(); } catch (Exception parseError) { origin = referer; }
         } else {
            referer = "";
            origin = referer;
         }
         activity.runOnUiThread(new ActionRunnable(activity, finalUrl, referer, origin, 0));
      } catch (Exception error) {
         Log.d("ActivityPlayerWebView", "[M3U8Hunter] Error inspeccionando " + url + ": " + error.getMessage());
      } finally {
         // Runs on every path, including the early returns.
         if (conn != null) conn.disconnect();
      }
      // Always null, so WebView loads every resource itself and the probe is an extra request.
      return null;
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      String url = request.getUrl().toString();
      // A navigation to a stream is consumed and played instead of loaded.
      if (ActivityPlayerWebView.isStreamUrl(activity, url) && !activity.contentMode) {
        activity.launchStream(url, null, null);
        return true;
      }
      // Modo contenido: navegación libre
      if (activity.contentMode) return false;
      try {
         String host = Uri.parse(url).getHost();
         Uri pageUri = Uri.parse(activity.pageUrl);
         String pageHost = pageUri != null ? pageUri.getHost() : null;
         if (host != null && pageHost != null && host.equalsIgnoreCase(pageHost)) return false;
      } catch (Exception ignored) {}
      Log.d("ActivityPlayerWebView", "[Blindaje] 🔒 Clic externo bloqueado: " + url);
      return true;
   }

   @Override
   public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
      // Only the page itself failing hides it; a sub-resource (an ad host, say) leaves it shown.
      if (request.isForMainFrame()) onReceivedError(webView, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
   }
}
