// Stand-in for com.google.android.gms.fitness.result.SessionReadResponse (play-services-fitness,
// not served by the registry).
package com.google.android.gms.fitness.result

import com.google.android.gms.fitness.data.Session

class SessionReadResponse internal constructor(val sessions: List<Session>)
