package com.zenvovel.ads.html.mraid;

public final class MraidRunnable implements Runnable {

    public final int kind;
    public final MraidWebView webView;

    public MraidRunnable(MraidWebView mraidWebView, int kind) {
        this.kind = kind;
        this.webView = mraidWebView;
    }

    @Override
    public final void run() {
        // kind 0 refreshes screen metrics. Every other value refreshes viewability, so one
        // class serves both tasks.
        switch (this.kind) {
            case 0:
                this.webView.notifyScreenMetrics();
                break;
            default:
                this.webView.notifyViewability();
                break;
        }
    }
}
