/*
 * Describes one named haptic primitive with a scale and a start offset, and asks Moshi to generate
 * its JSON adapter.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HapticPrimitive(val name: String, val scale: Float, override val startOffset: Long) :
    HasOffset
