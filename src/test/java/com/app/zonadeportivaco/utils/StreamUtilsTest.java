package com.app.zonadeportivaco.utils;

import com.app.zonadeportivaco.models.MatchEvent;
import com.app.zonadeportivaco.models.StreamOption;

import org.jsoup.Jsoup;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** How a post's HTML gives its streams and match events. */
public class StreamUtilsTest {

    /**
     * A stream needs both class stream and data-url: the NoUrl div and the classless div are
     * skipped.
     */
    @Test
    public void streamsAreNamedByNameTextOrUrlAndMissingAttributesStayNull() {
        List<StreamOption> streams = StreamUtils.extractStreams(Jsoup.parse(
                "<div class=stream data-url=a.m3u8 data-name=HD data-referer=r data-origin=o data-user-agent=u data-headers='X: 1'></div>"
                        + "<div class=stream data-url=b.html>Web</div><div class=stream data-url=c.mpd></div>"
                        + "<div class=stream data-name=NoUrl></div><div data-url=d.m3u8>no class</div>"));

        assertEquals(3, streams.size());
        // The name comes from data-name, else the element's text, else the URL.
        assertEquals(Arrays.asList("HD", "Web", "c.mpd"), Arrays.asList(streams.get(0).name, streams.get(1).name, streams.get(2).name));
        StreamOption first = streams.get(0);
        assertEquals(Arrays.asList("a.m3u8", "r", "o", "u", "X: 1"), Arrays.asList(first.videoUrl, first.referer, first.origin, first.userAgent, first.headers));
        StreamOption bare = streams.get(2);
        // Missing attributes stay null, not empty strings.
        assertNull(bare.referer);
        assertNull(bare.headers);
        assertNull(bare.drmScheme);
        assertNull(bare.keyId);
    }

    @Test
    public void drmKeysAreReadInPairsTheFirstPairApart() {
        // Key ids are split on commas with spaces trimmed: "k1, k2,k3" gives k1, k2 and k3.
        StreamOption option = StreamUtils.extractStreams(Jsoup.parse(
                "<div class=stream data-url=t.mpd data-drm=clearkey data-license-url=L"
                        + " data-key-id='k1, k2,k3' data-key='v1,v2'></div>")).get(0);

        // The first pair fills keyId and key; any further pairs go to the extra lists.
        assertEquals(Arrays.asList("clearkey", "L", "k1", "v1"), Arrays.asList(option.drmScheme, option.licenseUrl, option.keyId, option.key));
        // k3 has no key: only whole pairs are kept.
        assertEquals(Arrays.asList("k2"), option.extraKeyIds);
        assertEquals(Arrays.asList("v2"), option.extraKeys);
    }

    @Test
    public void eventsKeepTheirOwnStreamsAndThoseWithoutAreDropped() {
        String html = "<div class=event data-title='A vs B' data-time=18:00><div class=stream data-url=1.m3u8></div>"
                + "<div class=stream data-url=2.m3u8></div></div><div class=event data-title=Empty></div>"
                + "<div class=stream data-url=3.m3u8></div>";

        // An event without streams is dropped, and a stream outside every event joins no event.
        List<MatchEvent> events = StreamUtils.extractMatchEvents(Jsoup.parse(html));

        assertEquals(1, events.size());
        assertEquals("18:00 A vs B 2", events.get(0).time + " " + events.get(0).title + " " + events.get(0).options.size());
        // The flat list holds every stream, those inside events too.
        assertEquals(3, StreamUtils.extractStreams(Jsoup.parse(html)).size());
    }
}
