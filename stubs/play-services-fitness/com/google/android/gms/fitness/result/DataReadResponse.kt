// Stand-in for com.google.android.gms.fitness.result.DataReadResponse (play-services-fitness, not
// served by the registry).
package com.google.android.gms.fitness.result

import com.google.android.gms.fitness.data.Bucket

class DataReadResponse internal constructor(val buckets: List<Bucket>)
