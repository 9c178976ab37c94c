package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonClass

/**
 * Class representing the format of the amplitude waveform in the JSON.
 */
@JsonClass(generateAdapter = true)
data class AmplitudeWaveform(val timings: LongArray, val amplitudes: IntArray, val repeat: Int,
                             override val startOffset: Long) : HasOffset
