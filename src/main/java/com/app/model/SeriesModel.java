/*
 * A series as Gson reads it: the id used in series requests and the name to show.
 */
package com.app.model;

public class SeriesModel {
    private String seriesid;
    private String seriesname;

    public String getSeriesid() {
        return seriesid;
    }

    public String getSeriesname() {
        return seriesname;
    }
}
