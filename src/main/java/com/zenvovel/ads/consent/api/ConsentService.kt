/*
 * Exposes a ConsentApi instance built by ApiFactory on first access.
 */
package com.zenvovel.ads.consent.api

import com.zenvovel.ads.api.ApiFactory

internal val service: ConsentApi by lazy { getServiceInstance() }

private fun getServiceInstance() =
    ApiFactory.create(ConsentApi::class)
