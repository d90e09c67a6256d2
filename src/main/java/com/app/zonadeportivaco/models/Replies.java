/*
 * Serializable reply summary; totalItems is held as text, not a number.
 */
package com.app.zonadeportivaco.models;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Replies implements Serializable {

    public String totalItems;
    public String selflink;
}
