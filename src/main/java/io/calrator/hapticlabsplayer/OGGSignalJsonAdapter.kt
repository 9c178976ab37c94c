/*
 * Converts OGGSignal to and from a six-key JSON object, handing each value to a Moshi adapter that
 * is looked up once in the constructor and reused on every call. fromJson collects values into
 * nullable locals as keys arrive in any order and skips unknown keys. It builds the signal only
 * after the object closes, so an absent key fails at that point, while an explicit null fails as
 * soon as it is read. toJson writes all six keys in one fixed order and refuses a null signal.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OGGSignalJsonAdapter(moshi: Moshi) : JsonAdapter<OGGSignal>() {

    /**
     * The order of names here fixes the index that selectName returns, from primitives at 0 to
     * audios at 5, and the when branches below rely on it; a name not in the list yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "primitives",
            "amplitudes",
            "oggs",
            "duration",
            "requiredAudioFiles",
            "audios",
        )

    /**
     * Each list adapter is resolved as a parameterized List type, so element conversion is left to
     * whatever adapter moshi holds for that element type.
     */
    private val listOfHapticPrimitiveAdapter: JsonAdapter<List<HapticPrimitive>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HapticPrimitive::class.java),
            emptySet(),
            "primitives",
        )

    private val listOfAmplitudeWaveformAdapter: JsonAdapter<List<AmplitudeWaveform>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AmplitudeWaveform::class.java),
            emptySet(),
            "amplitudes",
        )

    private val listOfOGGFileAdapter: JsonAdapter<List<OGGFile>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OGGFile::class.java),
            emptySet(),
            "oggs",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "duration",
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "requiredAudioFiles",
        )

    private val listOfHlaAudioAdapter: JsonAdapter<List<HlaAudio>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HlaAudio::class.java),
            emptySet(),
            "audios",
        )

    /**
     * The capacity of 31 is the label's exact length: 21 characters for "GeneratedJsonAdapter(", 9
     * for "OGGSignal" and 1 for the closing parenthesis.
     */
    public override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(").append("OGGSignal").append(')')
        }

    public override fun fromJson(reader: JsonReader): OGGSignal {
        // Each local stays null until its key is read, which is how an absent key is detected
        // after the loop; if a key repeats, the later value overwrites the earlier one.
        var primitives: List<HapticPrimitive>? = null
        var amplitudes: List<AmplitudeWaveform>? = null
        var oggs: List<OGGFile>? = null
        var duration: Long? = null
        var requiredAudioFiles: List<String>? = null
        var audios: List<HlaAudio>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    primitives = listOfHapticPrimitiveAdapter.fromJson(reader) ?: throw
                        // An explicit JSON null for a required value stops the read here, before
                        // the rest of the object is consumed.
                        Util.unexpectedNull("primitives", "primitives", reader)

                1 ->
                    amplitudes = listOfAmplitudeWaveformAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("amplitudes", "amplitudes", reader)

                2 ->
                    oggs = listOfOGGFileAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("oggs", "oggs", reader)

                3 ->
                    duration = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("duration", "duration", reader)

                4 ->
                    requiredAudioFiles = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("requiredAudioFiles", "requiredAudioFiles", reader)

                5 ->
                    audios = listOfHlaAudioAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("audios", "audios", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested arrays or objects, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are missing the error names the
        // first one; for example, {"duration":5} fails on primitives.
        return OGGSignal(
            primitives = primitives ?: throw
                Util.missingProperty("primitives", "primitives", reader),
            amplitudes = amplitudes ?: throw
                Util.missingProperty("amplitudes", "amplitudes", reader),
            oggs = oggs ?: throw Util.missingProperty("oggs", "oggs", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            requiredAudioFiles = requiredAudioFiles ?: throw
                Util.missingProperty("requiredAudioFiles", "requiredAudioFiles", reader),
            audios = audios ?: throw Util.missingProperty("audios", "audios", reader),
        )
    }

    /**
     * Because every OGGSignal property is non-null, only the whole value can be null, and it is
     * rejected rather than written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: OGGSignal?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Keys are written in the same order as the options list, and all six are written every
        // time.
        writer.beginObject()
        writer.name("primitives")
        listOfHapticPrimitiveAdapter.toJson(writer, value_.primitives)
        writer.name("amplitudes")
        listOfAmplitudeWaveformAdapter.toJson(writer, value_.amplitudes)
        writer.name("oggs")
        listOfOGGFileAdapter.toJson(writer, value_.oggs)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("requiredAudioFiles")
        listOfStringAdapter.toJson(writer, value_.requiredAudioFiles)
        writer.name("audios")
        listOfHlaAudioAdapter.toJson(writer, value_.audios)
        writer.endObject()
    }
}
