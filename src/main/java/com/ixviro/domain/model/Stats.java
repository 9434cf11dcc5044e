/*
 * Holds step data keyed by date together with a user, as Gson fills them. The LinkedHashMap keeps
 * the entries in insertion order.
 */
package com.ixviro.domain.model;

import com.google.gson.annotations.SerializedName;
import com.ixviro.domain.model.response.User;

import java.util.Date;
import java.util.LinkedHashMap;

public class Stats {

    @SerializedName("step_data")
    private LinkedHashMap<Date, DayStepData> stepData;
    @SerializedName("user")
    private User user;

    public LinkedHashMap<Date, DayStepData> getStepData() {
        return stepData;
    }

    public User getUser() {
        return user;
    }
}
