/*
 * Adds nothing to SdkRequest, so it serializes to the same keys.
 */
package com.zenvovel.ads.config.api;

import com.zenvovel.ads.api.requests.SdkRequest;

public final class ConfigRequest extends SdkRequest {
}
