package com.zenvovel.ads.core

import android.app.Activity
import android.view.LayoutInflater
import com.zenvovel.ads.core.databinding.AppOpenAdBinding
import com.zenvovel.ads.core.databinding.FullscreenAdBinding
import com.zenvovel.ads.core.databinding.RewardedAdBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinnedResourcesTest {

    /**
     * R.java holds fixed ids: the built resources must carry exactly those, so its
     * bindings find their views.
     */
    @Test
    fun pinnedIdsNameTheBuiltResources() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val resources = activity.resources
        // getResourceName returns "package:type/name"; the package is dropped, so only type and
        // name are compared.
        assertEquals("layout/zenvovel_activity_rewarded", resources.getResourceName(R.layout.zenvovel_activity_rewarded).substringAfter(':'))
        assertEquals("style/Theme.Zenvovel.AppOpen", resources.getResourceName(R.style.Theme_Zenvovel_AppOpen).substringAfter(':'))
        assertEquals("attr/autoRefreshTime", resources.getResourceName(R.attr.autoRefreshTime).substringAfter(':'))

        val inflater = LayoutInflater.from(activity)
        // Each binding looks its views up by the pinned id, so a mismatch shows up here.
        assertEquals(R.id.buttonClose, AppOpenAdBinding.inflate(inflater).buttonClose.id)
        assertEquals(R.id.adFrame, FullscreenAdBinding.inflate(inflater).adFrame.id)
        assertEquals(R.id.buttonTime, RewardedAdBinding.inflate(inflater).buttonTime.id)
    }

}
