/*
 * Wraps an untyped cell identity in CellIdentityModel through CellIdentityInfo's value, and
 * returns null if that conversion throws.
 */
package com.zenvovel.ads.api.factories

import com.zenvovel.ads.api.submodels.CellIdentityModel
import com.zenvovel.ads.cellular.CellIdentityInfo

object CellIdentityFactory {

    fun createCellIdentity(identity: Any): CellIdentityModel? = runCatching {
        identity.run {
            CellIdentityModel(CellIdentityInfo(this).value)
        }
    }.getOrNull()

}
