/*
 * Checks that the HLA2 and LegacyHLA adapters from a plain Moshi instance read every element kind,
 * skip unknown keys, write tracks back unchanged, and fail with messages naming the key and JSON
 * path. The version 2 fixture uses exactly the key order and number form that the adapters emit,
 * so the round-trip check can compare strings directly. Every numeric value in it is distinct, so
 * a value read into the wrong field shows up as a mismatch.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class HlaJsonTest {
    private val moshi = Moshi.Builder().build()
    private val hla2 = moshi.adapter(HLA2::class.java)
    private val legacy = moshi.adapter(LegacyHLA::class.java)

    /** One of every element kind, in the order and form that the adapters write. */
    private val track = """{"version":2,"projectName":"proj","trackName":"track",""" +
        """"onOffSignal":{"primitives":[],"amplitudes":[],"duration":11,"requiredAudioFiles":[],"audios":[]},""" +
        """"amplitudeSignal":{"primitives":[{"name":"click","scale":0.5,"startOffset":12}],""" +
        """"amplitudes":[{"timings":[0,13],"amplitudes":[0,255],"repeat":-1,"startOffset":14}],""" +
        """"duration":15,"requiredAudioFiles":[],"audios":[]},""" +
        """"oggSignal":{"primitives":[],"amplitudes":[],"oggs":[{"filename":"a.ogg","startOffset":16}],""" +
        """"duration":17,"requiredAudioFiles":["b.wav"],"audios":[{"startOffset":18,"filename":"b.wav"}]},""" +
        """"pwleSignal":{"primitives":[],"amplitudes":[],"oggs":[{"filename":"c.ogg","startOffset":19}],""" +
        """"envelopes":[{"initialFrequency":150.5,"points":[{"priority":1,"frequency":160.5,"amplitude":0.25,"time":20}],"startOffset":21}],""" +
        """"basicEnvelopes":[{"initialSharpness":0.75,"points":[{"priority":2,"sharpness":0.125,"intensity":0.375,"time":22}],"startOffset":23}],""" +
        """"duration":24,"requiredAudioFiles":[],"audios":[]}}"""

    /** The same track with an unknown key of nested shape in front, which the reader skips. */
    private val trackWithUnknownKey = """{"editor":{"zoom":[1,2]},""" + track.substring(1)

    @Test
    fun readsVersion2Track() {
        // Reading the variant with the extra editor key checks that a nested unknown value is
        // skipped whole, not just its name.
        val read = hla2.fromJson(trackWithUnknownKey)!!
        assertEquals(listOf(2, "proj", "track"), listOf(read.version, read.projectName, read.trackName))
        assertEquals(11L, read.onOffSignal.duration)

        val amplitude = read.amplitudeSignal
        assertEquals(HapticPrimitive("click", 0.5f, 12), amplitude.primitives.single())
        val waveform = amplitude.amplitudes.single()
        assertArrayEquals(longArrayOf(0, 13), waveform.timings)
        assertArrayEquals(intArrayOf(0, 255), waveform.amplitudes)
        // repeat is widened to Long so that the three values fit one list comparison.
        assertEquals(listOf(-1L, 14L, 15L), listOf(waveform.repeat.toLong(), waveform.startOffset, amplitude.duration))

        val ogg = read.oggSignal
        assertEquals(OGGFile("a.ogg", 16), ogg.oggs.single())
        assertEquals(17L, ogg.duration)
        assertEquals(listOf("b.wav"), ogg.requiredAudioFiles)
        assertEquals(HlaAudio(18, "b.wav"), ogg.audios.single())

        val pwle = read.pwleSignal
        assertEquals(OGGFile("c.ogg", 19), pwle.oggs.single())
        assertEquals(PWLEEnvelope(150.5f, listOf(PWLEPoint(1, 160.5f, 0.25f, 20)), 21), pwle.envelopes.single())
        assertEquals(BasicPWLEEnvelope(0.75f, listOf(BasicPWLEPoint(2, 0.125f, 0.375f, 22)), 23),
            pwle.basicEnvelopes.single())
        assertEquals(24L, pwle.duration)
    }

    @Test
    fun writesVersion2TrackBack() {
        // The input has the unknown key, but the expected output is the plain fixture, which shows
        // the key is dropped when the track is written back.
        assertEquals(track, hla2.toJson(hla2.fromJson(trackWithUnknownKey)))
    }

    @Test
    fun readsAndWritesLegacyTrack() {
        val json = """{"ProjectName":"old","TrackName":"buzz","Duration":500,"RequiredAudioFiles":["x.wav"],""" +
            """"Audios":[{"Time":5,"Filename":"x.wav"}],"Timings":[0,100],"Amplitudes":[0,200],"Repeat":1}"""
        val read = legacy.fromJson(json)!!
        assertEquals(listOf("old", "buzz", 500L, listOf("x.wav"), listOf(LegacyHlaAudio(5, "x.wav")), 1),
            listOf(read.ProjectName, read.TrackName, read.Duration, read.RequiredAudioFiles, read.Audios, read.Repeat))
        assertArrayEquals(longArrayOf(0, 100), read.Timings)
        assertArrayEquals(intArrayOf(0, 200), read.Amplitudes)
        // Legacy keys are capitalized and audio uses Time, so an exact string match checks both
        // the names and their order.
        assertEquals(json, legacy.toJson(read))
    }

    @Test
    fun missingOrNullRequiredKeyFailsNamingKeyAndPath() {
        // Returns the message of the thrown JsonDataException, and fails the test if nothing is
        // thrown.
        fun failure(json: String) = assertThrows<JsonDataException> { hla2.fromJson(json) }.message

        // pwleSignal has only one ogg, at index 0, but Moshi advances the array index at
        // endObject, so the missing-key error reports it as [1].
        assertEquals("Required value 'filename' missing at \$.pwleSignal.oggs[1]",
            failure(track.replace("\"filename\":\"c.ogg\",", "")))
        // A null value fails at once while reading, so the path still ends in .filename and index
        // 0.
        assertEquals("Non-null value 'filename' was null at \$.oggSignal.oggs[0].filename",
            failure(track.replace("\"a.ogg\"", "null")))
        // A missing top-level key is reported at the root path.
        assertEquals("Required value 'version' missing at \$",
            failure(track.replace("\"version\":2,", "")))
    }
}
