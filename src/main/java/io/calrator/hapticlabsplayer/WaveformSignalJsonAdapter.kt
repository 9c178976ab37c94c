/*
 * Converts WaveformSignal objects to and from JSON objects with five required keys. Each field is
 * handled by a Moshi adapter that is looked up once at construction. fromJson reads keys in any
 * order into nullable locals and skips unknown keys. It builds the WaveformSignal only after the
 * object closes, throwing if any key was absent or held null. toJson writes all five keys in a
 * fixed order and rejects a null value.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WaveformSignalJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WaveformSignal>() {
    /**
     * Option indexes 0 to 4 match the branches in fromJson, so reordering these names changes
     * which field each key fills; selectName returns -1 for any name not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("primitives", "amplitudes",
        "duration", "requiredAudioFiles", "audios")

    /**
     * The last argument is the field name Moshi uses in error messages for this adapter.
     */
    private val listOfHapticPrimitiveAdapter: JsonAdapter<List<HapticPrimitive>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HapticPrimitive::class.java),
            emptySet(), "primitives")

    private val listOfAmplitudeWaveformAdapter: JsonAdapter<List<AmplitudeWaveform>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AmplitudeWaveform::class.java),
            emptySet(), "amplitudes")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "duration")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "requiredAudioFiles")

    private val listOfHlaAudioAdapter: JsonAdapter<List<HlaAudio>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HlaAudio::class.java), emptySet(),
            "audios")

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("WaveformSignal").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): WaveformSignal {
        // Each local stays null until its key is read; a repeated key simply overwrites the
        // earlier value.
        var primitives: List<HapticPrimitive>? = null
        var amplitudes: List<AmplitudeWaveform>? = null
        var duration: Long? = null
        var requiredAudioFiles: List<String>? = null
        var audios: List<HlaAudio>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for a present key throws here at once, separately from the
            // missing-key checks after the loop.
            when (reader.selectName(options)) {
                0 ->
                    primitives = listOfHapticPrimitiveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primitives", "primitives", reader)

                1 ->
                    amplitudes = listOfAmplitudeWaveformAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amplitudes", "amplitudes", reader)

                2 ->
                    duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)

                3 ->
                    requiredAudioFiles = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requiredAudioFiles", "requiredAudioFiles", reader)

                4 ->
                    audios = listOfHlaAudioAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audios", "audios", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Missing keys are only detected after the whole object has been read, checked in field
        // order; for example {"duration":5} fails on primitives first.
        reader.endObject()
        return WaveformSignal(
            primitives = primitives ?: throw Util.missingProperty("primitives", "primitives", reader),
            amplitudes = amplitudes ?: throw Util.missingProperty("amplitudes", "amplitudes", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            requiredAudioFiles = requiredAudioFiles ?: throw Util.missingProperty("requiredAudioFiles", "requiredAudioFiles", reader),
            audios = audios ?: throw Util.missingProperty("audios", "audios", reader)
        )
    }

    /**
     * Keys are always written in this fixed order, so a read-then-write round trip normalizes key
     * order and drops any unknown keys.
     */
    override fun toJson(writer: JsonWriter, value_: WaveformSignal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("primitives")
        listOfHapticPrimitiveAdapter.toJson(writer, value_.primitives)
        writer.name("amplitudes")
        listOfAmplitudeWaveformAdapter.toJson(writer, value_.amplitudes)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("requiredAudioFiles")
        listOfStringAdapter.toJson(writer, value_.requiredAudioFiles)
        writer.name("audios")
        listOfHlaAudioAdapter.toJson(writer, value_.audios)
        writer.endObject()
    }
}
