/*
 * Serializable blog record; both getters return raw fields, which stay null until assigned.
 */
package com.app.zonadeportivaco.models;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Blog implements Serializable {

    public String id;
    public String blogger_id;
    public String api_key;

    public String getApi_key() {
        return api_key;
    }

    public String getBlogger_id() {
        return blogger_id;
    }
}
