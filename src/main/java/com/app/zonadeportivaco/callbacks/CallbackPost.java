/*
 * Holds one page of a post list response; items starts as an empty list, so it is not initially
 * null.
 */
package com.app.zonadeportivaco.callbacks;

import com.app.zonadeportivaco.models.Post;

import java.util.ArrayList;
import java.util.List;

public class CallbackPost {

    public String kind;
    public String etag;
    public String nextPageToken;
    public List<Post> items = new ArrayList<>();

}
