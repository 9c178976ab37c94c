/*
 * Holds a PWLE envelope: its initial frequency, its points and a start offset.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PWLEEnvelope(
    val initialFrequency: Float,
    val points: List<PWLEPoint>,
    override val startOffset: Long
) : HasOffset
