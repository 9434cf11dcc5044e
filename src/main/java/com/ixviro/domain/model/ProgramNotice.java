/*
 * Holds one notice as Gson reads it from JSON, with each field filled from the key named in its
 * @SerializedName annotation. Only the text, preview text, preview image URL, note id and start
 * date can be read. Equality and hashing cover all eight fields, so two notices match only when
 * every field matches.
 */
package com.ixviro.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class ProgramNotice implements Serializable {

    @SerializedName("user_id")
    private int userId;
    @SerializedName("note_id")
    private int noteId;
    @SerializedName("text")
    private String text;
    @SerializedName("preview_text")
    private String previewText;
    @SerializedName("preview_image")
    private String previewImageURL;
    @SerializedName("begins")
    private Date begins;
    @SerializedName("expires")
    private Date expires;
    @SerializedName("type")
    private String typeOfNotice;

    public String getText() {
        return text;
    }

    public String getPreviewImageURL() {
        return previewImageURL;
    }

    public String getPreviewText() {
        return previewText;
    }

    /**
     * Boxes the primitive noteId, so the result is never null, and a note_id key missing from the
     * JSON leaves it at 0.
     */
    public Integer getNoteId() {
        return noteId;
    }

    public Date getBegins() {
        return begins;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProgramNotice that = (ProgramNotice) o;
        // The two int ids compare with ==, and the other fields compare through Objects.equals,
        // which treats two nulls as equal.
        return userId == that.userId &&
                noteId == that.noteId &&
                Objects.equals(text, that.text) &&
                Objects.equals(previewText, that.previewText) &&
                Objects.equals(previewImageURL, that.previewImageURL) &&
                Objects.equals(begins, that.begins) &&
                Objects.equals(expires, that.expires) &&
                Objects.equals(typeOfNotice, that.typeOfNotice);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal notices always give equal
        // hash codes.
        return Objects.hash(userId, noteId, text, previewText, previewImageURL, begins, expires, typeOfNotice);
    }
}
