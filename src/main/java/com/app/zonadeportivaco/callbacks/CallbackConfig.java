package com.app.zonadeportivaco.callbacks;

import com.app.zonadeportivaco.models.Ads;
import com.app.zonadeportivaco.models.App;
import com.app.zonadeportivaco.models.Blog;
import com.app.zonadeportivaco.models.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote config file: {"app": {...}, "ads": {..., "placement": {...}}, "blog": {...},
 * "labels": [{"term", "image"}]}. app, ads and blog start null; labels starts empty, so a config
 * without labels still gives a list to iterate.
 */
public class CallbackConfig {

    public App app = null;
    public Ads ads = null;
    public Blog blog = null;
    public List<Category> labels = new ArrayList<>();

}
