package com.app.zonadeportivaco.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One Blogger v3 post, as Gson maps an element of CallbackPost.items, or one favourite row.
 * Serializable, so it travels as the "key.EXTRA_OBJC" extra. labels starts as an empty list,
 * because Blogger leaves "labels" out for a post without labels. A Post with a null title stands
 * for a native ad slot in the post lists.
 */
public class Post implements Serializable {

    /** Row id of a favourite in the local database; not part of the API JSON. */
    public int _id;
    public String id;
    public String title;
    public String content;
    public String published;
    public List<String> labels = new ArrayList<>();

    public Post() {
    }

    /**
     * Enough to remove a favourite, which matches on id only.
     */
    public Post(String id) {
        this.id = id;
    }

    public Post(String id, String title, List<String> labels, String content, String published) {
        this.id = id;
        this.title = title;
        this.labels = labels;
        this.content = content;
        this.published = published;
    }

    public String getId() {
        return id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPublished(String published) {
        this.published = published;
    }
}
