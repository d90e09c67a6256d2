package com.zenvovel.ads.extensions

/**
 * Two lower-case hex digits, e.g. 10 gives "0a".
 */
fun formatByte(byte: Byte): String = "%02x".format(byte)
