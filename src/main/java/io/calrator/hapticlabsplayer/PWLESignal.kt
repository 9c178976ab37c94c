/*
 * Bundles a signal's lists of primitives, amplitude waveforms, OGG files and both envelope kinds
 * with the duration and audio references it exposes through HasDuration and ReferencesAudio.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PWLESignal(
    val primitives: List<HapticPrimitive>,
    val amplitudes: List<AmplitudeWaveform>,
    val oggs: List<OGGFile>,
    val envelopes: List<PWLEEnvelope>,
    val basicEnvelopes: List<BasicPWLEEnvelope>,
    override val duration: Long,
    override val requiredAudioFiles: List<String>,
    override val audios: List<HlaAudio>
): HasDuration, ReferencesAudio
