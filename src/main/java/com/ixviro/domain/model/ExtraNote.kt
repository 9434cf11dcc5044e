package com.ixviro.domain.model

/**
 * Definiert eine Notiz.
 *
 * @param title Titel der Notiz.
 * @param message Inhalt der Notiz.
 * @param type Typ der Notiz.
 */
data class ExtraNote(
    var title: String? = null,
    var message: String? = null,
    var type: String? = null
)
