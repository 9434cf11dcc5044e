/*
 * Immutable value model of one guide, holding its text, ordered chapters and an optional link to
 * the next guide.
 */
package com.ixviro.domain.model.companion

data class Guide(
    val id: String,
    val image: String,
    val topicTitle: String,
    val title: String,
    val number: String,
    val duration: String,
    val introText: String,
    val chapters: List<Chapter>,
    val nextGuide: NextGuide?,
    val audio: String
) {
    data class Chapter(val number: Int, val title: String, val text: String, val timestampMs: Int)
    data class NextGuide(val id: String, val image: String, val number: String, val title: String, val duration: String)
}
