/*
 * Converts an AmplitudeWaveform to and from a JSON object with the keys timings, amplitudes,
 * repeat and startOffset. The adapter gets one delegate adapter per field from the Moshi instance
 * once, when it is built, and reuses them on every call. fromJson reads each key into a nullable
 * local and skips unknown keys. It builds the object only after the whole JSON object has been
 * read, and throws if any of the four keys never appeared. toJson writes all four keys in a fixed
 * order.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AmplitudeWaveformJsonAdapter(moshi: Moshi) : JsonAdapter<AmplitudeWaveform>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the 0 to
     * 3 branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("timings", "amplitudes", "repeat", "startOffset")

    private val longArrayAdapter: JsonAdapter<LongArray> =
            moshi.adapter(LongArray::class.java, emptySet(), "timings")

    private val intArrayAdapter: JsonAdapter<IntArray> =
            moshi.adapter(IntArray::class.java, emptySet(), "amplitudes")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "repeat")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "startOffset")

    override fun toString(): String = "GeneratedJsonAdapter(AmplitudeWaveform)"

    override fun fromJson(reader: JsonReader): AmplitudeWaveform {
        var timings: LongArray? = null
        var amplitudes: IntArray? = null
        var repeat: Int? = null
        var startOffset: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. A key not in
            // options gives -1 and is skipped, so extra fields do not stop the parse.
            when (reader.selectName(options)) {
                // A delegate that returns null throws at once, naming the field, rather than being
                // treated as absent.
                0 -> timings = longArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timings", "timings", reader)
                1 -> amplitudes = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amplitudes", "amplitudes", reader)
                2 -> repeat = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeat", "repeat", reader)
                3 -> startOffset = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startOffset", "startOffset", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the check below, so a missing field is reported only after
        // the whole object is consumed.
        reader.endObject()
        // For example, {"timings":[0,100],"amplitudes":[0,255],"repeat":0} reads three fields, but
        // startOffset is still null, so missingProperty throws for startOffset.
        return AmplitudeWaveform(timings ?: throw Util.missingProperty("timings", "timings", reader),
                amplitudes ?: throw Util.missingProperty("amplitudes", "amplitudes", reader),
                repeat ?: throw Util.missingProperty("repeat", "repeat", reader),
                startOffset ?: throw Util.missingProperty("startOffset", "startOffset", reader))
    }

    override fun toJson(writer: JsonWriter, value_: AmplitudeWaveform?) {
        // This adapter cannot write null, so callers needing that must wrap it with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("timings")
        longArrayAdapter.toJson(writer, value_.timings)

        writer.name("amplitudes")
        intArrayAdapter.toJson(writer, value_.amplitudes)

        writer.name("repeat")
        intAdapter.toJson(writer, value_.repeat)

        writer.name("startOffset")
        longAdapter.toJson(writer, value_.startOffset)

        writer.endObject()
    }
}
