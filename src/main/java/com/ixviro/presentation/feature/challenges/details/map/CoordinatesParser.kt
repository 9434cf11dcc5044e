/*
 * Parses a JSON array of coordinate pairs into LatLng points and drops any point outside valid
 * latitude and longitude ranges.
 */
package com.ixviro.presentation.feature.challenges.details.map

import com.mapbox.mapboxsdk.geometry.LatLng
import com.ixviro.presentation.App

object CoordinatesParser {

    fun getCoordinates(coordinatesJson: String): List<LatLng> {
        // Every semicolon is stripped before parsing, wherever it appears.
        val coordinatesLat = coordinatesJson.replace(";", "")
        val coordinates = App.gson.fromJson(coordinatesLat, Array<Array<Double>>::class.java)
        // A null parse result yields an empty list. Index 0 is read as latitude and index 1 as
        // longitude.
        return coordinates?.mapNotNull { LatLng(it[0], it[1]).takeIf { isValid(it) } } ?: emptyList()
    }

    private fun isValid(latLng: LatLng): Boolean {
        return latLng.latitude >= -90 && latLng.latitude <= 90 && latLng.longitude >= -180 && latLng.longitude <= 180
    }
}
