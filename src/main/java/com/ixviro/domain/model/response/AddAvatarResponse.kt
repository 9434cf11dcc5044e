package com.ixviro.domain.model.response

/**
 * One element of the avatar upload reply. Callers only keep it; no field of it is read.
 */
class AddAvatarResponse
