/*
 * Lets Gson read a Boolean field from a JSON boolean, from the strings "true" or "false" in any
 * case, from the strings "1" or "0", or from the numbers 1 or 0. Any other value becomes null
 * rather than an error.
 */
package com.ixviro.presentation.utils.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class BooleanTypeAdapter: JsonDeserializer<Boolean> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Boolean? {
        // The element must be a primitive; an object, array or JSON null fails this cast.
        val prim = json as JsonPrimitive
        return when {
            prim.isBoolean -> json.asBoolean
            prim.isString -> {
                val string = json.asString
                when {
                    string.equals("true", ignoreCase = true) -> true
                    string.equals("false", ignoreCase = true) -> false
                    string == "1" -> true
                    string == "0" -> false
                    else -> null
                }
            }
            else -> when (json.asInt) {
                1 -> true
                0 -> false
                else -> null
            }
        }
    }
}
