/*
 * Converts a PWLEPoint to and from a JSON object with the keys priority, frequency, amplitude and
 * time. Reading matches each key against a fixed option list, decodes its value with an Int, Float
 * or Long adapter taken from the given Moshi, and builds the point only after the closing brace.
 * Writing emits the same four keys in the same order through the same adapters.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PWLEPointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PWLEPoint>() {
    /**
     * The indexes 0 to 3 that selectName returns follow this key order, and the branches in
     * fromJson depend on it, so reordering these keys would remap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("priority",
            "frequency","amplitude","time")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "priority")
    /**
     * A single Float adapter serves both frequency and amplitude.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
            emptySet(), "frequency")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "time")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PWLEPoint").append(')')
    }

    /**
     * The locals start as null so a key absent from the object can be told apart from a present
     * one. A key present with a JSON null value throws at once, while a key missing from the
     * object throws only after the object has been read.
     */
    override fun fromJson(reader: JsonReader): PWLEPoint {
        var priority: Int? = null
        var frequency: Float? = null
        var amplitude: Float? = null
        var time: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> priority = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("priority", "priority", reader)
                1 -> frequency = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("frequency", "frequency", reader)
                2 -> amplitude = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("amplitude", "amplitude", reader)
                3 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // An unmatched key and its value are both consumed so the loop can go on, and
                    // a known key that appears twice overwrites the earlier value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PWLEPoint(
            priority = priority ?: throw Util.missingProperty("priority", "priority",
                    reader),
            frequency = frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
            amplitude = amplitude ?: throw Util.missingProperty("amplitude", "amplitude", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PWLEPoint?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("frequency")
        floatAdapter.toJson(writer, value_.frequency)
        writer.name("amplitude")
        floatAdapter.toJson(writer, value_.amplitude)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
