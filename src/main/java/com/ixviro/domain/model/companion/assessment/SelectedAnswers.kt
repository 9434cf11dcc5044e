/*
 * Alias for a map from string to set of strings, the type Questionnaire.selectedAnswers has.
 */
package com.ixviro.domain.model.companion.assessment

typealias SelectedAnswers = Map<String, Set<String>>
