/*
 * Converts between Date and an epoch-millisecond Long in both directions, mapping null to null.
 */
package com.zenvovel.ads.database.converters;

import java.util.Date;

public final class DateConverter {

    public final Long toTimestamp(Date value) {
        return value == null ? null : value.getTime();
    }

    public final Date toDate(Long value) {
        return value == null ? null : new Date(value);
    }

}
