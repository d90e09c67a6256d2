package com.unity3d.mediation;

import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdCallback;

import java.util.concurrent.CountDownLatch;

/**
 * Run on the main thread before a newly filled banner loads its view: makes it the banner's
 * current ad (retiring the previous one) and then releases the waiting load task.
 */
public final class BannerAdapterSwap implements Runnable {
    public final BannerAdView banner;
    public final BannerAdCallback adapter;
    public final CountDownLatch latch;

    public BannerAdapterSwap(BannerAdView banner, BannerAdCallback adapter, CountDownLatch latch) {
        this.banner = banner;
        this.adapter = adapter;
        this.latch = latch;
    }

    @Override
    public void run() {
        banner.setBannerAd(adapter);
        // The latch is counted down after setBannerAd, so the load task resumes only once the old
        // ad is retired, unless its ten-second wait already ran out.
        latch.countDown();
    }
}
