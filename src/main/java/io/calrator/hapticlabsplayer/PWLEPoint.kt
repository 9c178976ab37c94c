/*
 * A JSON-serializable record holding priority, frequency, amplitude and time values.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PWLEPoint(
    val priority: Int,
    val frequency: Float,
    val amplitude: Float,
    val time: Long
)
