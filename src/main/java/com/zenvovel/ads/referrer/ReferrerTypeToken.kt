/*
 * Supplies the reflected InstallReferrer type passed to JsonConverter when reading the saved
 * referrer.
 */
package com.zenvovel.ads.referrer

import com.google.gson.reflect.TypeToken
import com.zenvovel.ads.referrer.models.InstallReferrer

internal class ReferrerTypeToken : TypeToken<InstallReferrer>()
