/*
 * Pairs the required-field flags with the custom signup questions.
 */
package com.ixviro.domain.model

data class RegistrationFields(val fields: RequiredFields, val questions: List<Question>)
