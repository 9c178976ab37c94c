package io.calrator.hapticlabsplayer

/**
 * Uncompressed version of [OGGFile].
 */
public data class UncompressedOGGFile(
    val uncompressedPath: String,
    override val startOffset: Long,
) : HasOffset
