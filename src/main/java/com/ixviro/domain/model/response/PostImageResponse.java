/*
 * Holds the img and thumb strings that Gson reads from a JSON reply.
 */
package com.ixviro.domain.model.response;

import com.google.gson.annotations.SerializedName;

public class PostImageResponse {

    @SerializedName("img")
    public String img;
    @SerializedName("thumb")
    public String thumb;
}
