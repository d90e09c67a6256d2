/*
 * Defers the POST of one tracking event until a callback is supplied. The object holds the owning
 * EventTracker, a protobuf event builder and a URL, and invoke builds the event, serializes it and
 * posts it with the callback passed in. kind selects which event type the builder is cast to.
 * Because build happens inside invoke, any change made to the builder before invoke is included in
 * the sent bytes.
 */
package com.unity3d.mediation.tracking;

import com.google.protobuf.GeneratedMessageLite;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrackingEventSender implements Function1 {
   public final Object owner;
   public final Object destination;
   public final Object payload;
   /**
    * 0 means waterfall, 1 initialization, 2 ad unit, and any other value line item. It must match
    * the payload's builder type, or the cast throws ClassCastException.
    */
   public final int kind;

   public TrackingEventSender(Object owner, Object payload, Object destination, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
      this.destination = destination;
   }

   // kinds 0-3 send tracking events
   @Override
   public final Object invoke(Object argument) {
      // argument must be a TrackingCallback. The result is always Unit, because the post is
      // asynchronous and its outcome arrives only through that callback.
      switch (this.kind) {
         case 0: {
            EventTracker tracker = (EventTracker) this.owner;
            GeneratedMessageLite.Builder builder = (TrackingEvents.WaterfallEvent.Builder) this.payload;
            String url = (String) this.destination;
            TrackingCallback callback = (TrackingCallback) argument;
            tracker.httpClient.postAsync(((TrackingEvents.WaterfallEvent) builder.build()).toByteArray(), url, callback);
            return Unit.INSTANCE;
         }
         case 1: {
            EventTracker tracker = (EventTracker) this.owner;
            GeneratedMessageLite.Builder builder = (TrackingEvents.InitializationEvent.Builder) this.payload;
            String url = (String) this.destination;
            TrackingCallback callback = (TrackingCallback) argument;
            tracker.httpClient.postAsync(((TrackingEvents.InitializationEvent) builder.build()).toByteArray(), url, callback);
            return Unit.INSTANCE;
         }
         case 2: {
            EventTracker tracker = (EventTracker) this.owner;
            GeneratedMessageLite.Builder builder = (TrackingEvents.AdUnitEvent.Builder) this.payload;
            String url = (String) this.destination;
            TrackingCallback callback = (TrackingCallback) argument;
            tracker.httpClient.postAsync(((TrackingEvents.AdUnitEvent) builder.build()).toByteArray(), url, callback);
            return Unit.INSTANCE;
         }
         default: {
            EventTracker tracker = (EventTracker) this.owner;
            GeneratedMessageLite.Builder builder = (TrackingEvents.LineItemEvent.Builder) this.payload;
            String url = (String) this.destination;
            TrackingCallback callback = (TrackingCallback) argument;
            tracker.httpClient.postAsync(((TrackingEvents.LineItemEvent) builder.build()).toByteArray(), url, callback);
            return Unit.INSTANCE;
         }
      }
   }
}
