/*
 * Holds one legacy record: names, duration, audio file lists, timing and amplitude arrays, and a
 * repeat count.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegacyHLA(
    val ProjectName: String,
    val TrackName: String,
    val Duration: Long,
    val RequiredAudioFiles: List<String>,
    val Audios: List<LegacyHlaAudio>,
    val Timings: LongArray,
    val Amplitudes: IntArray,
    val Repeat: Int,
)
