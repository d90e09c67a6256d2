package com.zenvovel.ads.html.mraid;

import kotlin.jvm.functions.Function0;

public final class MraidInvoker implements Function0 {

    public final int kind;
    public final MraidScreenMetrics metrics;

    public MraidInvoker(MraidScreenMetrics mraidScreenMetrics, int kind) {
        this.kind = kind;
        this.metrics = mraidScreenMetrics;
    }

    @Override
    public final Object invoke() {
        // kind selects the factory: 0 screen size, 1 max size, 2 default position. Any other
        // value, including negatives, gives current position.
        switch (this.kind) {
            case 0:
                return this.metrics.getScreenRectPx();
            case 1:
                return this.metrics.getRootViewRectPx();
            case 2:
                return this.metrics.getContainerRectPx();
            default:
                return this.metrics.getAdRectPx();
        }
    }
}
