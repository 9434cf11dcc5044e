package com.ixviro.data.mapper

import com.ixviro.data.network.model.MapResponse
import com.ixviro.domain.model.Map

/**
 * Every missing field maps to an empty string, so Map never carries null text.
 */
class CompetitionsModelMapper {

    /**
     * Maps the [from] server response to [Map] domain model.
     * @param from the server response to be mapped.
     * @return the mapped [Map] result.
     */
    fun toMap(from: MapResponse): Map =
        Map(
            from.id.orEmpty(),
            from.name.orEmpty(),
            from.description.orEmpty(),
            from.image.orEmpty(),
            from.banner.orEmpty()
        )
}
