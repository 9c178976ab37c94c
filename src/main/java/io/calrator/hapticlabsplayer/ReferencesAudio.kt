package io.calrator.hapticlabsplayer

/**
 * Interface used to standardize haptic signals references audio
 */
public interface ReferencesAudio {
    /**
     * List of audio file paths referenced in the signal.
     */
    public val requiredAudioFiles: List<String>
    /**
     * List of audios referenced in the signal.
     */
    public val audios: List<HlaAudio>
}
