/*
 * Carries a signal's primitives, amplitude waveforms, duration and audio references, exposing them
 * through HasDuration and ReferencesAudio.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class WaveformSignal(
    val primitives: List<HapticPrimitive>,
    val amplitudes: List<AmplitudeWaveform>,
    override val duration: Long,
    override val requiredAudioFiles: List<String>,
    override val audios: List<HlaAudio>,
) : HasDuration, ReferencesAudio
