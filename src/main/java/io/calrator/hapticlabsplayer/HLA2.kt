/*
 * Holds one track: a version number, project and track names, and four signals, which
 * HLA2JsonAdapter reads and writes as one JSON object.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HLA2(
        val version: Int,
        val projectName: String,
        val trackName: String,

        val onOffSignal: WaveformSignal,
        val amplitudeSignal: WaveformSignal,
        val oggSignal: OGGSignal,
        val pwleSignal: PWLESignal

)
