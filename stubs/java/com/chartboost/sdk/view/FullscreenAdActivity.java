/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.view;

import android.app.Activity;

/** The activity that shows fullscreen ads; only named as a constructor parameter. */
public class FullscreenAdActivity extends Activity {
}
