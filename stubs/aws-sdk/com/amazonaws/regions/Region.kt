// Stand-in for com.amazonaws.regions.Region (AWS Android SDK, not served by the registry): a region
// by name.
package com.amazonaws.regions

class Region private constructor(val name: String) {

    override fun equals(other: Any?): Boolean = other is Region && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name

    companion object {
        @JvmStatic
        fun getRegion(regionName: String): Region = Region(regionName)
    }
}
