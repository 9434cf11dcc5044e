/*
 * Carries a non-null message that GeneralErrorHandlerImpl turns into a GenericError.
 */
package com.ixviro.presentation.utils.result

data class BusinessLogicException(override val message: String) :
    Throwable()
