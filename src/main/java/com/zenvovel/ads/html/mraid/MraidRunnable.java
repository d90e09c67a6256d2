package com.zenvovel.ads.html.mraid;

public final class MraidRunnable implements Runnable {

    public final int classId;
    public final MraidWebView webView;

    public MraidRunnable(MraidWebView mraidWebView, int i) {
        this.classId = i;
        this.webView = mraidWebView;
    }

    @Override
    public final void run() {
        // classId 0 refreshes screen metrics. Every other value refreshes viewability, so one
        // class serves both tasks.
        switch (this.classId) {
            case 0:
                this.webView.notifyScreenMetrics();
                break;
            default:
                this.webView.notifyViewability();
                break;
        }
    }
}
