/*
 * Pairs two counts of unanswered questions: the required ones and all of them.
 */
package com.ixviro.domain.model

data class NotAnsweredQuestions(
	val required : Int,
	val all : Int
)
