/*
 * Holds one OGG-based haptic signal: lists of primitives, amplitude waveforms and OGG files, plus
 * a duration and audio references.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OGGSignal(
    val primitives: List<HapticPrimitive>,
    val amplitudes: List<AmplitudeWaveform>,
    val oggs: List<OGGFile>,
    override val duration: Long,
    override val requiredAudioFiles: List<String>,
    override val audios: List<HlaAudio>
): HasDuration, ReferencesAudio
