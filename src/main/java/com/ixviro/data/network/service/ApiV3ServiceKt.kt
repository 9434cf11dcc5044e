@file:JvmName("ApiV3ServiceKt")

package com.ixviro.data.network.service

/**
 * This wraps the ARN in the single-key map that the DELETE body needs. JvmName exposes it to Java
 * as ApiV3ServiceKt.removeARN.
 */
suspend fun ApiV3Service.removeARN(targetArn: String) = removeARN(mapOf("targetArn" to targetArn))
