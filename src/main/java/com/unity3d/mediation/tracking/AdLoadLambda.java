package com.unity3d.mediation.tracking;

import android.content.Context;

import com.google.protobuf.GeneratedMessageLite;
import com.unity3d.mediation.tracking.v2.proto.AdUnitEventBuilder;
import com.unity3d.mediation.tracking.v2.proto.InitializationEventBuilder;
import com.unity3d.mediation.tracking.v2.proto.LineItemEventBuilder;
import com.unity3d.mediation.tracking.v2.proto.WaterfallEventBuilder;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents$AdUnitEvent;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents$InitializationEvent;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents$LineItemEvent;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents$WaterfallEvent;
import com.zenvovel.ads.AdResponse;
import com.zenvovel.ads.appopen.AppOpenModule;
import com.zenvovel.ads.banner.BannerModule;
import com.zenvovel.ads.interstitial.InterstitialModule;
import com.zenvovel.ads.rewarded.RewardedModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The meaning of owner, payload and destination depends on kind. The casts in invoke must match,
 * or a ClassCastException is thrown.
 */
public final class AdLoadLambda implements Function1 {
   public final Object owner;
   public final Object destination;
   public final Object payload;
   public final int kind;

   /**
    * The parameter order (owner, payload, destination, kind) differs from the field order, so
    * check argument positions at construction.
    */
   public AdLoadLambda(Object owner, Object payload, Object destination, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
      this.destination = destination;
   }

   // kinds 0-3 send tracking events, kinds 4-7 load Zenvovel ads
   @Override
   public final Object invoke(Object argument) {
      // Any kind outside 0 to 6, not just 7, falls to the rewarded branch.
      switch (this.kind) {
         // For kinds 0 to 3, owner is the EventTracker, payload is the event builder, destination
         // is the URL, and the argument is the TrackingCallback. The builder is built only when
         // invoked, so changes made before then are included.
         case 0: {
            EventTracker tracker = (EventTracker) this.owner;
            GeneratedMessageLite.Builder builder = (WaterfallEventBuilder) this.payload;
            String url = (String) this.destination;
            TrackingCallback callback = (TrackingCallback) argument;
            tracker.httpClient.f(((TrackingEvents$WaterfallEvent) builder.build()).toByteArray(), url, callback);
            return Unit.INSTANCE;
         }
         case 1: {
            EventTracker tracker = (EventTracker) this.owner;
            GeneratedMessageLite.Builder builder = (InitializationEventBuilder) this.payload;
            String url = (String) this.destination;
            TrackingCallback callback = (TrackingCallback) argument;
            tracker.httpClient.f(((TrackingEvents$InitializationEvent) builder.build()).toByteArray(), url, callback);
            return Unit.INSTANCE;
         }
         case 2: {
            EventTracker tracker = (EventTracker) this.owner;
            GeneratedMessageLite.Builder builder = (AdUnitEventBuilder) this.payload;
            String url = (String) this.destination;
            TrackingCallback callback = (TrackingCallback) argument;
            tracker.httpClient.f(((TrackingEvents$AdUnitEvent) builder.build()).toByteArray(), url, callback);
            return Unit.INSTANCE;
         }
         case 3: {
            EventTracker tracker = (EventTracker) this.owner;
            GeneratedMessageLite.Builder builder = (LineItemEventBuilder) this.payload;
            String url = (String) this.destination;
            TrackingCallback callback = (TrackingCallback) argument;
            tracker.httpClient.f(((TrackingEvents$LineItemEvent) builder.build()).toByteArray(), url, callback);
            return Unit.INSTANCE;
         }
         case 4:
            return com.zenvovel.ads.appopen.a.c((Context) this.owner, (AdResponse) this.payload,
                  (AppOpenModule.Listener) this.destination, (kotlin.reflect.c) argument);
         case 5:
            return com.zenvovel.ads.banner.a.b((Context) this.owner, (AdResponse) this.payload,
                  (BannerModule.Listener) this.destination, (kotlin.reflect.c) argument);
         case 6:
            return com.zenvovel.ads.interstitial.a.c((Context) this.owner, (AdResponse) this.payload,
                  (InterstitialModule.Listener) this.destination, (kotlin.reflect.c) argument);
         default:
            return com.zenvovel.ads.rewarded.a.c((Context) this.owner, (AdResponse) this.payload,
                  (RewardedModule.Listener) this.destination, (kotlin.reflect.c) argument);
      }
   }
}
