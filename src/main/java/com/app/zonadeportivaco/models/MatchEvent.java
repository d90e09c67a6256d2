package com.app.zonadeportivaco.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a sports match / event with multiple streaming options.
 */
public class MatchEvent {

    /** Event title. */
    public String title;

    /** Event time as text. */
    public String time;

    /** All available stream options for this event. */
    public List<StreamOption> options;

    /**
     * options always starts as a new empty list, so it is never null right after construction.
     * This class is not Serializable, unlike the other models.
     */
    public MatchEvent(String time, String title) {
        this.time = time;
        this.title = title;
        this.options = new ArrayList<>();
    }
}
