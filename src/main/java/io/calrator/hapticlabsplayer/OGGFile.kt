package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonClass

/**
 * An OGG file placed by startOffset; both fields are required in JSON.
 */
@JsonClass(generateAdapter = true)
data class OGGFile(val filename: String, override val startOffset: Long) :
    HasOffset
