/*
 * Serializable avatar type whose implementations report emptiness through isEmpty.
 */
package com.ixviro.domain.model

import java.io.Serializable

interface Avatar:Serializable {
	fun isEmpty():Boolean
}
