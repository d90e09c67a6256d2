/*
 * Carries a response's version, encoding and feed, each null until filled.
 */
package com.app.zonadeportivaco.callbacks;

import com.app.zonadeportivaco.models.Feed;

public class CallbackLabel {

    public String version = null;
    public String encoding = null;
    public Feed feed = null;

}
