/*
 * Serializable category term; image defaults to empty, not null.
 */
package com.app.zonadeportivaco.models;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Category implements Serializable {

    public String term;
    public String image = "";
}
