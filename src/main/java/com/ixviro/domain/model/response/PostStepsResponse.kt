package com.ixviro.domain.model.response

/**
 * The reply to posted steps, blog or visibility. Callers only keep it; no field of it is read.
 */
class PostStepsResponse
