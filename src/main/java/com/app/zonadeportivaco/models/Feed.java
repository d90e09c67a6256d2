/*
 * Serializable feed; the category list starts empty rather than null.
 */
package com.app.zonadeportivaco.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class Feed implements Serializable {

    public String xmlns;
    public List<Category> category = new ArrayList<>();
}
