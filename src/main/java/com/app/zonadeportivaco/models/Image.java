/*
 * Serializable holder of one image url, null until assigned.
 */
package com.app.zonadeportivaco.models;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Image implements Serializable {

    public String url;
}
