package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonClass

/**
 * Class representing the format of the PWLE elements in the JSON.
 */
@JsonClass(generateAdapter = true)
data class BasicPWLEPoint(val priority: Int, val sharpness: Float, val intensity: Float,
                          val time: Long)
