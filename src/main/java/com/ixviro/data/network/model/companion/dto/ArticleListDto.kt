/*
 * Gson fills this named, ordered list of articles from PascalCase JSON keys. Every field is
 * nullable and defaults to null, so an absent key stays null.
 */
package com.ixviro.data.network.model.companion.dto

import com.google.gson.annotations.SerializedName

data class ArticleListDto(

    @SerializedName("Name")
    val name: String? = null,

    @SerializedName("Items")
    val items: List<ArticleViewDto>? = null,

    @SerializedName("ArticleDisplayOrder")
    val articleDisplayOrder: Int? = null
) {
    /**
     * The JSON key HeroImage fills the property image, while every other field here is named after
     * its key.
     */
    data class ArticleViewDto(

        @SerializedName("Id")
        val id: String? = null,

        @SerializedName("HeroImage")
        val image: String? = null,

        @SerializedName("Tag")
        val tag: String? = null,

        @SerializedName("Title")
        val title: String? = null,

        @SerializedName("PreviewText")
        val previewText: String? = null,

        @SerializedName("Duration")
        val duration: String? = null
    )
}
