/*
 * Looks up an AdResultCache by key and inserts records in varargs batches.
 */
package com.zenvovel.ads.database.dao;

import com.zenvovel.ads.database.models.AdResultCache;

public interface RecordDao {

    AdResultCache findByKey(String key);

    void insert(AdResultCache... records);

}
