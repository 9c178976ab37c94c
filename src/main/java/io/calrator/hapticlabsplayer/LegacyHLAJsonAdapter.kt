/*
 * Converts LegacyHLA to and from a JSON object whose keys are the exact property names.
 * Construction fetches one delegate adapter per property type from the given Moshi, and each value
 * is read or written through those delegates. Reading accepts keys in any order, skips unknown
 * ones, and builds the object only after the closing brace, so a JSON null or an absent key throws
 * instead of yielding a partial object. Writing emits all eight keys in a fixed order.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LegacyHLAJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LegacyHLA>() {
    /**
     * The index order here is what selectName returns, so the when branches in fromJson must match
     * it: "Duration" gives 2 and "Repeat" gives 7.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ProjectName",
            "TrackName",
            "Duration",
            "RequiredAudioFiles",
            "Audios",
            "Timings",
            "Amplitudes",
            "Repeat")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ProjectName")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "Duration")

    /**
     * The element type is built at runtime because List<String> loses its argument after erasure,
     * and Moshi needs that argument to pick the element adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "RequiredAudioFiles")

    private val listOfLegacyHlaAudioAdapter: JsonAdapter<List<LegacyHlaAudio>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LegacyHlaAudio::class.java),
            emptySet(), "Audios")

    private val longArrayAdapter: JsonAdapter<LongArray> =
        moshi.adapter(LongArray::class.java, emptySet(), "Timings")

    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "Amplitudes")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "Repeat")

    /**
     * Capacity 31 is the exact length of the built text: 21 characters for the prefix, 9 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("LegacyHLA").append(')')
        }

    override fun fromJson(reader: JsonReader): LegacyHLA  {
            // Each property starts as null so that, after the loop, null means the key never
            // appeared.
            var projectName: String? = null
            var trackName: String? = null
            var duration: Long? = null
            var requiredAudioFiles: List<String>? = null
            var audios: List<LegacyHlaAudio>? = null
            var timings: LongArray? = null
            var amplitudes: IntArray? = null
            var repeat: Int? = null
            reader.beginObject()
            while (reader.hasNext()) {
                // A key seen twice keeps its last value, since each branch simply overwrites the
                // local.
                when (reader.selectName(options)) {
                    // An explicit JSON null throws here rather than being stored, so nulls are
                    // told apart from absent keys.
                    0 -> projectName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ProjectName", "ProjectName", reader)
                    1 -> trackName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("TrackName", "TrackName", reader)
                    2 -> duration = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("Duration", "Duration", reader)
                    3 -> requiredAudioFiles = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("RequiredAudioFiles", "RequiredAudioFiles",
                            reader)
                    4 -> audios = listOfLegacyHlaAudioAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("Audios", "Audios", reader)
                    5 -> timings = longArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("Timings", "Timings", reader)
                    6 -> amplitudes = intArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("Amplitudes", "Amplitudes", reader)
                    7 -> repeat = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("Repeat", "Repeat", reader)
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // The value must be skipped too, or the reader would be left at a value
                        // when the loop expects the next name.
                        reader.skipValue()
                    }
                }
            }
            // The closing brace is consumed first, so on success the reader sits after this object
            // for any enclosing adapter.
            reader.endObject()
            // Any property still null throws a missing property error naming it; for example, an
            // object without "Repeat" fails here after all other keys were read.
            return LegacyHLA(
                ProjectName = projectName ?: throw Util.missingProperty("ProjectName",
                    "ProjectName", reader),
                TrackName = trackName ?: throw Util.missingProperty("TrackName", "TrackName",
                    reader),
                Duration = duration ?: throw Util.missingProperty("Duration", "Duration", reader),
                RequiredAudioFiles = requiredAudioFiles ?: throw Util.missingProperty("RequiredAudioFiles", "RequiredAudioFiles", reader),
                Audios = audios ?: throw Util.missingProperty("Audios", "Audios", reader),
                Timings = timings ?: throw Util.missingProperty("Timings", "Timings", reader),
                Amplitudes = amplitudes ?: throw Util.missingProperty("Amplitudes", "Amplitudes",
                    reader),
                Repeat = repeat ?: throw Util.missingProperty("Repeat", "Repeat", reader)
            )
        }

    override fun toJson(writer: JsonWriter, value_: LegacyHLA?) {
            if (value_ == null) {
                // This adapter accepts no null; wrapping it with nullSafe writes JSON null instead
                // of throwing.
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("ProjectName")
            stringAdapter.toJson(writer, value_.ProjectName)
            writer.name("TrackName")
            stringAdapter.toJson(writer, value_.TrackName)
            writer.name("Duration")
            longAdapter.toJson(writer, value_.Duration)
            writer.name("RequiredAudioFiles")
            listOfStringAdapter.toJson(writer, value_.RequiredAudioFiles)
            writer.name("Audios")
            listOfLegacyHlaAudioAdapter.toJson(writer, value_.Audios)
            writer.name("Timings")
            longArrayAdapter.toJson(writer, value_.Timings)
            writer.name("Amplitudes")
            intArrayAdapter.toJson(writer, value_.Amplitudes)
            writer.name("Repeat")
            intAdapter.toJson(writer, value_.Repeat)
            writer.endObject()
        }
}
