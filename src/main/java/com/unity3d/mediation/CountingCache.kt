/*
 * Counts events per string key in a concurrent map, storing each count as a Pair with the time of
 * its last increment; increment and evict are synchronized on the instance so increment's read and
 * write stay together.
 */
package com.unity3d.mediation

import java.util.concurrent.ConcurrentHashMap

class CountingCache(mode: Int) {


    // mode 1 presizes the map for 16 entries
    val map: ConcurrentHashMap<Any, Any> = when (mode) {
        1 -> ConcurrentHashMap<Any, Any>(16)
        else -> ConcurrentHashMap<Any, Any>()
    }

    @Synchronized
    fun evict(key: String): Unit {
        map.remove(key);
    }

    @Synchronized
    fun increment(key: String): Unit {
        // A missing key starts at (1, now); an existing entry such as (2, t) becomes (3, now).
        val value = map.get(key) as Pair<*, *>?
        if (value == null) {
            map.put(key, Pair(1, System.currentTimeMillis()))
        }
        else {
            map.put(key, Pair((value.first as Number).toInt() + 1, System.currentTimeMillis()))
        }
    }
}
