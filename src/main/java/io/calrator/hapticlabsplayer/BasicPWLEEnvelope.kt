package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonClass

/**
 * Class representing the format of the custom/basic PWLE elements in the JSON.
 */
@JsonClass(generateAdapter = true)
data class BasicPWLEEnvelope(val initialSharpness: Float, val points: List<BasicPWLEPoint>,
                             override val startOffset: Long) : HasOffset
