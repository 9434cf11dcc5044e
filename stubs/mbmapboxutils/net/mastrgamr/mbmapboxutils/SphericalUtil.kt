// Stand-in for mbmapboxutils (net.mastrgamr.mbmapboxutils, not served by the registry): headings
// and offsets on a sphere for Mapbox LatLng. Distances convert to angles with Turf's metre unit,
// the one LatLng.distanceTo measures in, so an offset by a distanceTo distance lands on the point.
package net.mastrgamr.mbmapboxutils

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfConversion
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

object SphericalUtil {
    /** Initial bearing of the great circle from [from] to [to], in degrees clockwise from north, in [-180, 180). */
    @JvmStatic
    fun computeHeading(from: LatLng, to: LatLng): Double {
        val fromLat = Math.toRadians(from.latitude)
        val toLat = Math.toRadians(to.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val heading = atan2(
            sin(dLng) * cos(toLat),
            cos(fromLat) * sin(toLat) - sin(fromLat) * cos(toLat) * cos(dLng)
        )
        return wrap(Math.toDegrees(heading))
    }

    /** The point [distance] metres from [from] along the great circle that starts at [heading] degrees. */
    @JvmStatic
    fun computeOffset(from: LatLng, distance: Double, heading: Double): LatLng {
        val angle = TurfConversion.lengthToRadians(distance, TurfConstants.UNIT_METRES)
        val bearing = Math.toRadians(heading)
        val fromLat = Math.toRadians(from.latitude)
        val fromLng = Math.toRadians(from.longitude)
        val lat = asin(sin(fromLat) * cos(angle) + cos(fromLat) * sin(angle) * cos(bearing))
        val lng = fromLng + atan2(
            sin(bearing) * sin(angle) * cos(fromLat),
            cos(angle) - sin(fromLat) * sin(lat)
        )
        return LatLng(Math.toDegrees(lat), wrap(Math.toDegrees(lng)))
    }

    private fun wrap(degrees: Double): Double = ((degrees + 180.0) % 360.0 + 360.0) % 360.0 - 180.0
}
