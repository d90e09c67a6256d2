package com.zenvovel.ads.identifier.modules

import android.content.Context

import com.zenvovel.ads.identifier.Identifier

abstract class IdentifierModule {

    /**
     * Passes the continuation straight to the subclass lookup, so suspension and the result come
     * entirely from fetchIdentifier.
     */
    suspend fun identify(context: Context): Identifier = fetchIdentifier(context)

    /**
     * May throw; IdentifierManager treats a throw as no identifier and tries the next module.
     */
    abstract suspend fun fetchIdentifier(context: Context): Identifier

}
