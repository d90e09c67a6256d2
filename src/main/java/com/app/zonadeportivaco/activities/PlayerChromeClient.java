/*
 * One WebChromeClient serves three kinds of host, chosen by the hostType code given to the
 * constructor. For the player activity (0) it runs fullscreen video inside videoLayout, drives the
 * progress bar and lets popups through only in content mode after a user gesture. For the plain
 * web activity (1) it swaps the WebView for customViewContainer during fullscreen. For a
 * DelegatingWebViewState (2) it forwards almost every callback to that state's wrapped client,
 * uses the WebChromeClient default when none is set, and runs the file chooser itself. The host is
 * cast inside each case, so a type code that does not match the owner's class throws
 * ClassCastException on the first callback that casts.
 */
package com.app.zonadeportivaco.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.app.zonadeportivaco.webview.DelegatingWebViewState;
import com.app.zonadeportivaco.webview.WebViewState;

import java.lang.ref.Reference;

public final class PlayerChromeClient extends WebChromeClient {

    // 0: ActivityPlayerWebView, 1: ActivityWebView, 2: DelegatingWebViewState (reenvía al cliente envuelto)
    public final int hostType;
    /**
     * Typed as KeyEvent.Callback, a type every listed host class fits; each method casts it to the
     * class that hostType names.
     */
    public final KeyEvent.Callback host;

    /**
     * type must match the class of owner: 0 for ActivityPlayerWebView, 1 for ActivityWebView, 2
     * for DelegatingWebViewState.
     */
    public PlayerChromeClient(KeyEvent.Callback owner, int type) {
        hostType = type;
        host = owner;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Pattern used by most overrides below: type 2 reads wrappedChromeClient at call time, so
        // a client set after construction still takes effect, and falls back to super when it is
        // null; other types get the framework default.
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                return wrapped != null ? wrapped.getDefaultVideoPoster() : super.getDefaultVideoPoster();
            }
            default:
                return super.getDefaultVideoPoster();
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                return wrapped != null ? wrapped.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
            }
            default:
                return super.getVideoLoadingProgressView();
        }
    }

    @Override
    public void getVisitedHistory(ValueCallback callback) {
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                if (wrapped != null) {
                    wrapped.getVisitedHistory(callback);
                } else {
                    super.getVisitedHistory(callback);
                }
                return;
            }
            default:
                super.getVisitedHistory(callback);
                return;
        }
    }

    @Override
    public void onCloseWindow(WebView view) {
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                if (wrapped != null) {
                    wrapped.onCloseWindow(view);
                } else {
                    super.onCloseWindow(view);
                }
                return;
            }
            default:
                super.onCloseWindow(view);
                return;
        }
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceId) {
        // The three-argument form is the older console callback; the ConsoleMessage overload near
        // the end is forwarded the same way.
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                if (wrapped != null) {
                    wrapped.onConsoleMessage(message, lineNumber, sourceId);
                } else {
                    super.onConsoleMessage(message, lineNumber, sourceId);
                }
                return;
            }
            default:
                super.onConsoleMessage(message, lineNumber, sourceId);
                return;
        }
    }

    // --- BLINDAJE POPUP: solo se abre una ventana temporal si contentMode está activo
    // y hay gesto del usuario; el resto de ventanas emergentes se bloquean.
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        switch (hostType) {
            case 0: {
                if (((ActivityPlayerWebView) host).contentMode && isUserGesture) {
                    // The popup gets a fresh WebView whose client is a BlogWebViewClient built
                    // from this chrome client; placing it in the WebViewTransport carried by
                    // resultMsg and sending the message lets the new window load into it.
                    WebView popupWebView = new WebView(view.getContext());
                    popupWebView.setWebViewClient(new BlogWebViewClient(this, 0));
                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(popupWebView);
                    resultMsg.sendToTarget();
                    return true;
                }
                Log.d("ActivityPlayerWebView", "[Blindaje] Popup bloqueado (" + (isUserGesture ? "toque del usuario" : "popunder automático") + ")");
                // Returning false tells WebView that no window was created, so the page's window
                // request goes nowhere.
                return false;
            }
            // Only type 2 can open popups through a wrapped client; type 1 falls to the framework
            // default below.
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                return wrapped != null ? wrapped.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                        : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }
            default:
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
            long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                if (wrapped != null) {
                    wrapped.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
                } else {
                    super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
                }
                return;
            }
            default:
                super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
                return;
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                if (wrapped != null) {
                    wrapped.onGeolocationPermissionsHidePrompt();
                } else {
                    super.onGeolocationPermissionsHidePrompt();
                }
                return;
            }
            default:
                super.onGeolocationPermissionsHidePrompt();
                return;
        }
    }

    // Con host de tipo 2 la solicitud de geolocalización se ignora
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        switch (hostType) {
            case 2:
                // Types 0 and 1 reach the framework default instead, while type 2 neither forwards
                // to the wrapped client nor answers the callback.
                break;
            default:
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                break;
        }
    }

    @Override
    public final void onHideCustomView() {
        switch (hostType) {
            case 0: {
                ActivityPlayerWebView activity = (ActivityPlayerWebView) host;
                View view = activity.customView;
                // Runs only when onShowCustomView attached a view; a second hide, with customView
                // already null, changes nothing.
                if (view != null) {
                    activity.initialized = false;
                    activity.videoLayout.removeView(view);
                    // Clearing customView here is what lets the next onShowCustomView accept a new
                    // view instead of refusing it.
                    activity.customView = null;

                    // The stored callback is answered once and then dropped, so a later hide
                    // cannot report the same view twice.
                    if (activity.customViewCallback != null) {
                        activity.customViewCallback.onCustomViewHidden();
                        activity.customViewCallback = null;
                    }

                    activity.videoLayout.setVisibility(View.GONE);
                    View decorView = activity.getWindow().getDecorView();
                    decorView.setSystemUiVisibility(1792);

                    SharedPreferences prefs = activity.getSharedPreferences("blog_setting", Context.MODE_PRIVATE);
                    // With the theme preference false or unset on Android 8 and later, this call
                    // replaces the flags set just above rather than adding to them.
                    if (!prefs.getBoolean("theme", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    }
                    // Returns to portrait, undoing the landscape request made when fullscreen
                    // began.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                return;
            }
            case 1: {
                // The framework default runs first, then the page WebView is shown again and the
                // empty container is hidden.
                super.onHideCustomView();
                ActivityWebView activityWebView = (ActivityWebView) host;
                activityWebView.webView.setVisibility(View.VISIBLE);
                activityWebView.customViewContainer.setVisibility(View.GONE);
                // The video view leaves the container, so the next fullscreen shows only its own.
                activityWebView.customViewContainer.removeAllViews();
                return;
            }
            // Any type other than 0 or 1 lands here and is treated as a DelegatingWebViewState.
            default: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                if (wrapped != null) {
                    wrapped.onHideCustomView();
                } else {
                    super.onHideCustomView();
                }
                return;
            }
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // For type 2 the wrapped client's boolean decides whether the dialog counts as handled;
        // types 0 and 1 get the framework default's answer, and the confirm, prompt, before-unload
        // and timeout callbacks below follow the same rule.
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                return wrapped != null ? wrapped.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
            }
            default:
                return super.onJsAlert(view, url, message, result);
        }
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                return wrapped != null ? wrapped.onJsBeforeUnload(view, url, message, result)
                        : super.onJsBeforeUnload(view, url, message, result);
            }
            default:
                return super.onJsBeforeUnload(view, url, message, result);
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                return wrapped != null ? wrapped.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
            }
            default:
                return super.onJsConfirm(view, url, message, result);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                return wrapped != null ? wrapped.onJsPrompt(view, url, message, defaultValue, result)
                        : super.onJsPrompt(view, url, message, defaultValue, result);
            }
            default:
                return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override
    public boolean onJsTimeout() {
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                return wrapped != null ? wrapped.onJsTimeout() : super.onJsTimeout();
            }
            default:
                return super.onJsTimeout();
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Only type 2 can grant or deny web permission requests through its wrapped client; the
        // activity hosts leave them to the framework default.
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                if (wrapped != null) {
                    wrapped.onPermissionRequest(request);
                } else {
                    super.onPermissionRequest(request);
                }
                return;
            }
            default:
                super.onPermissionRequest(request);
                return;
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                if (wrapped != null) {
                    wrapped.onPermissionRequestCanceled(request);
                } else {
                    super.onPermissionRequestCanceled(request);
                }
                return;
            }
            default:
                super.onPermissionRequestCanceled(request);
                return;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        switch (hostType) {
            case 0: {
                ActivityPlayerWebView activity = (ActivityPlayerWebView) host;
                // Any value below 100 shows the bar and 100 hides it; for example, 45 keeps it
                // visible, and only the final 100 report removes it. The bar's own progress value
                // is never set here.
                if (newProgress < 100) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                } else {
                    activity.progressBar.setVisibility(View.GONE);
                }
                return;
            }
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                if (wrapped != null) {
                    wrapped.onProgressChanged(view, newProgress);
                } else {
                    super.onProgressChanged(view, newProgress);
                }
                return;
            }
            default:
                super.onProgressChanged(view, newProgress);
                return;
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        // Icon, title, touch icon and focus callbacks do nothing special for the activity hosts;
        // only type 2 passes them on.
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                if (wrapped != null) {
                    wrapped.onReceivedIcon(view, icon);
                } else {
                    super.onReceivedIcon(view, icon);
                }
                return;
            }
            default:
                super.onReceivedIcon(view, icon);
                return;
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                if (wrapped != null) {
                    wrapped.onReceivedTitle(view, title);
                } else {
                    super.onReceivedTitle(view, title);
                }
                return;
            }
            default:
                super.onReceivedTitle(view, title);
                return;
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                if (wrapped != null) {
                    wrapped.onReceivedTouchIconUrl(view, url, precomposed);
                } else {
                    super.onReceivedTouchIconUrl(view, url, precomposed);
                }
                return;
            }
            default:
                super.onReceivedTouchIconUrl(view, url, precomposed);
                return;
        }
    }

    @Override
    public void onRequestFocus(WebView view) {
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                if (wrapped != null) {
                    wrapped.onRequestFocus(view);
                } else {
                    super.onRequestFocus(view);
                }
                return;
            }
            default:
                super.onRequestFocus(view);
                return;
        }
    }

    // --- REDIRIGIR MEDIA A PANTALLA COMPLETA ---
    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        switch (hostType) {
            case 0: {
                ActivityPlayerWebView activity = (ActivityPlayerWebView) host;
                // With a fullscreen view already showing, the new one is refused by reporting it
                // hidden at once, so at most one custom view is attached to videoLayout.
                if (activity.customView != null) {
                    callback.onCustomViewHidden();
                } else {
                    // The view and its callback are kept on the activity so onHideCustomView can
                    // detach exactly this view and answer this callback.
                    activity.initialized = true;
                    activity.customView = view;
                    activity.customViewCallback = callback;
                    activity.videoLayout.setVisibility(View.VISIBLE);
                    // The video fills videoLayout, and bringToFront keeps it above the page.
                    activity.videoLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    activity.videoLayout.bringToFront();
                    activity.getWindow().getDecorView().setSystemUiVisibility(3846);
                    // Landscape is requested for fullscreen; onHideCustomView asks for portrait
                    // again.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                return;
            }
            case 1: {
                super.onShowCustomView(view, callback);
                ActivityWebView activityWebView = (ActivityWebView) host;
                // INVISIBLE rather than GONE keeps the page WebView laid out behind the fullscreen
                // container.
                activityWebView.webView.setVisibility(View.INVISIBLE);
                activityWebView.customViewContainer.setVisibility(View.VISIBLE);
                activityWebView.customViewContainer.addView(view);
                return;
            }
            default: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                if (wrapped != null) {
                    wrapped.onShowCustomView(view, callback);
                } else {
                    super.onShowCustomView(view, callback);
                }
                return;
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback filePathCallback, WebChromeClient.FileChooserParams params) {
        switch (hostType) {
            case 2: {
                // Open-multiple mode becomes ALLOW_MULTIPLE on the GET_CONTENT intent.
                boolean allowMultiple = params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
                WebViewState state = (DelegatingWebViewState) host;
                // An earlier pending callback is answered with null first, cancelling that request
                // before the new callback takes its place on the state.
                ValueCallback previousCallback = state.fileUploadCallback;
                if (previousCallback != null) {
                    previousCallback.onReceiveValue(null);
                }
                state.fileUploadCallback = filePathCallback;
                // The picker is a GET_CONTENT chooser limited to openable content, with the MIME
                // filter taken from uploadableFileTypes and the title from the state's prompt
                // label.
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                if (allowMultiple) {
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                }
                intent.setType(state.uploadableFileTypes);
                Intent chooser = Intent.createChooser(intent, state.getFileUploadPromptLabel());
                Reference activityRef = state.activityRef;
                // The chooser starts only while the weak activity reference still holds an
                // activity; requestCodeFilePicker marks the result that comes back for it.
                if (activityRef != null && activityRef.get() != null) {
                    ((Activity) state.activityRef.get()).startActivityForResult(chooser, state.requestCodeFilePicker);
                }
                // True is returned even when no chooser was started, telling WebView this client
                // now owns filePathCallback.
                return true;
            }
            default:
                // Types 0 and 1 get the framework default, which does not open a chooser.
                return super.onShowFileChooser(view, filePathCallback, params);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Forwarded like the older three-argument console callback; the wrapped client's boolean
        // tells WebView whether the message was consumed.
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                return wrapped != null ? wrapped.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
            }
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // Unlike the two-argument form, types 0 and 1 get only the framework default here, so
        // their own fullscreen handling runs through the other overload alone.
        switch (hostType) {
            case 2: {
                WebChromeClient wrapped = ((DelegatingWebViewState) host).wrappedChromeClient;
                if (wrapped != null) {
                    wrapped.onShowCustomView(view, requestedOrientation, callback);
                } else {
                    super.onShowCustomView(view, requestedOrientation, callback);
                }
                return;
            }
            default:
                super.onShowCustomView(view, requestedOrientation, callback);
                return;
        }
    }
}
