package com.ixviro.domain.model.response

/**
 * The reply to a posted metric. Callers only keep it; no field of it is read.
 */
class SimpleResponse
