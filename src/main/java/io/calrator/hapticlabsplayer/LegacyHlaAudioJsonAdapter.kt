/*
 * Converts LegacyHlaAudio to and from a JSON object with "Time" and "Filename" keys, delegating
 * each value to an adapter fetched from the given Moshi. Reading takes keys in any order and skips
 * unknown ones, while a null or absent value for either key throws. Writing emits Time and then
 * Filename.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LegacyHlaAudioJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LegacyHlaAudio>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Time",
        "Filename")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "Time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "Filename")

    /**
     * Capacity 36 matches the text length: 21 prefix characters, 14 for the type name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("LegacyHlaAudio").append(')')
        }

    override fun fromJson(reader: JsonReader): LegacyHlaAudio  {
            var time: Int? = null
            var filename: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // selectName returns 0 for "Time" and 1 for "Filename", matching the order
                    // given to the options.
                    0 -> time = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("Time", "Time", reader)
                    1 -> filename = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("Filename", "Filename", reader)
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Skips the whole value of an unknown key, for example "Extra": [1, 2].
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // With input {"Filename": "a"} the time local is still null, so this throws a missing
            // property error.
            return LegacyHlaAudio(
                    Time = time ?: throw Util.missingProperty("Time", "Time", reader),
                    Filename = filename ?: throw Util.missingProperty("Filename", "Filename",
                        reader)
            )
        }

    override fun toJson(writer: JsonWriter, value_: LegacyHlaAudio?) {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("Time")
            intAdapter.toJson(writer, value_.Time)
            writer.name("Filename")
            stringAdapter.toJson(writer, value_.Filename)
            writer.endObject()
        }
}
