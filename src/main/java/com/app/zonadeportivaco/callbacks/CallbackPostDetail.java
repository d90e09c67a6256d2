/*
 * Holds one post's full detail: identity, blog, timestamps, links, title, content, author,
 * replies, labels and etag. Blog, author and replies start null and labels starts empty.
 */
package com.app.zonadeportivaco.callbacks;

import com.app.zonadeportivaco.models.Author;
import com.app.zonadeportivaco.models.Blog;
import com.app.zonadeportivaco.models.Replies;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so any non-null blog, author or replies object must also be serializable for
 * serialization to succeed.
 */
public class CallbackPostDetail implements Serializable {

    public String kind;
    public String id;
    public Blog blog = null;
    public String published;
    public String updated;
    public String url;
    public String selflink;
    public String title;
    public String content;
    public Author author = null;
    public Replies replies = null;
    public List<String> labels = new ArrayList<>();
    public String etag;

}
