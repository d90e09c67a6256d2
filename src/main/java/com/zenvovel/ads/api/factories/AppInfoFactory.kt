/*
 * Assembles the AppInfo payload for the host app from the package manager, the stored adapter
 * configuration, the saved install referrer, network addresses and the SDK version. Device details
 * come from DeviceInfoFactory.
 */
package com.zenvovel.ads.api.factories

import android.content.Context
import com.zenvovel.ads.AdapterConfigs
import com.zenvovel.ads.ZenvovelSdk
import com.zenvovel.ads.api.submodels.AppInfo
import com.zenvovel.ads.extensions.getCompatInstallerPackageName
import com.zenvovel.ads.extensions.getCompatVersionCode
import com.zenvovel.ads.extensions.getPackageInfo
import com.zenvovel.ads.referrer.InstallReferrerManager
import com.zenvovel.ads.utils.NetworkUtils

object AppInfoFactory {

    fun createAppInfo(context: Context): AppInfo {
        val adapterConfigs = AdapterConfigs.getInstance(context)
        // packageInfo may be null, and then versionCode and versionName are sent as null.
        val packageInfo = context.getPackageInfo(0)

        val packageName = context.packageName
        // An exception from the installer lookup is swallowed, so installer becomes null and the
        // rest of the payload is still built.
        val installer = runCatching {
            context.packageManager.getCompatInstallerPackageName(context.packageName)
        }.getOrNull()

        return AppInfo(
            bundle = packageName,
            device = DeviceInfoFactory.createDeviceInfo(context),
            installer = installer,
            installReferrer = InstallReferrerManager.getSavedReferrer(context),
            ipAddresses = NetworkUtils.getAddresses(context),
            os = "android",
            sdkVersion = ZenvovelSdk.getVersion(),
            storeId = adapterConfigs.getAppId(),
            versionCode = packageInfo?.getCompatVersionCode(),
            versionName = packageInfo?.versionName
        )
    }

}
