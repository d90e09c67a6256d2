package com.zenvovel.ads.work.extensions

import androidx.work.d

internal fun d.withPolicy(): d {
    a = 2
    return this
}
