/*
 * Request body carrying one event and its extras; the SerializedName annotations make Gson write
 * them under the keys event and extras, next to any fields from SdkRequest.
 */
package com.zenvovel.ads.events.api;

import com.google.gson.annotations.SerializedName;
import com.zenvovel.ads.api.requests.SdkRequest;
import com.zenvovel.ads.events.api.models.EventData;
import com.zenvovel.ads.models.Extras;

public class EventRequest extends SdkRequest {

    @SerializedName("event")
    private final EventData event;

    @SerializedName("extras")
    private final Extras extras;

    public EventRequest(EventData data, Extras extras) {
        this.event = data;
        this.extras = extras;
    }

}
