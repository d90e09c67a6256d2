/*
 * Serializable author record; image stays null until it is assigned.
 */
package com.app.zonadeportivaco.models;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Author implements Serializable {

    public String id;
    public String displayName;
    public String url;
    public Image image = null;
}
