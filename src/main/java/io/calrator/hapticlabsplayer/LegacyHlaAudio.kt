/*
 * Holds one audio entry: an integer time and a file name.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegacyHlaAudio(
    val Time: Int,
    val Filename: String,
)
