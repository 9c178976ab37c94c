/*
 * Pairs an audio filename with a start offset, and asks Moshi to generate its JSON adapter.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HlaAudio(override val startOffset: Long, val filename: String) :
    HasOffset
