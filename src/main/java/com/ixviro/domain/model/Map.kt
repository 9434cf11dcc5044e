package com.ixviro.domain.model

/**
 * Class represents a competition map.
 * <p>
 * Here is a breakdown of this class:
 * 1) id - Map identifier.
 * 2) name - Map name.
 * 3) description - The map description.
 * 4) image - The URL of the image associated with the map.
 * 5) banner - The banner image of the map.
 */
class Map(
    val id: String,
    val name: String,
    val description: String,
    val image: String,
    val banner: String,
)
