/*
 * Carries an activity and its date as strings under Gson JSON keys. The constructor leaves token
 * null, and it is set separately through setToken.
 */
package com.ixviro.domain.model;

import com.google.gson.annotations.SerializedName;

public class RemovedActivity {

    @SerializedName("activity")
    private String activity;
    @SerializedName("date")
    private String date;
    @SerializedName("token")
    private String token;

    public RemovedActivity(String activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
