/*
 * Answer to the series call: the shared error flag and message, plus a list that is null when the
 * answer has no data.
 */
package com.app.model.webresponsemodel;

import com.app.model.SeriesModel;

import java.util.List;

public class AllSeriesResponseModel extends AppBaseResponseModel {
    private List<SeriesModel> data;

    public List<SeriesModel> getData() {
        return data;
    }
}
