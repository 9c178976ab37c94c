/*
 * Converts a BasicPWLEEnvelope to and from a JSON object with the keys initialSharpness, points
 * and startOffset. The points list goes through a Moshi adapter for List<BasicPWLEPoint>, so each
 * point is parsed by whatever adapter Moshi supplies for BasicPWLEPoint. Reading collects the
 * fields in any order, skips unknown keys and builds the envelope once the object is closed. It
 * throws if any field is missing or null. Writing emits the three keys in a fixed order.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BasicPWLEEnvelopeJsonAdapter(moshi: Moshi) : JsonAdapter<BasicPWLEEnvelope>() {

    /**
     * The index of each name must match the branch numbers in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("initialSharpness", "points", "startOffset")

    private val floatAdapter: JsonAdapter<Float> =
            moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "initialSharpness")

    /**
     * The parameterized List<BasicPWLEPoint> type is built at runtime so that Moshi returns an
     * adapter that parses each element as a BasicPWLEPoint.
     */
    private val listOfBasicPWLEPointAdapter: JsonAdapter<List<BasicPWLEPoint>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BasicPWLEPoint::class.java),
                    emptySet(), "points")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "startOffset")

    override fun toString(): String = "GeneratedJsonAdapter(BasicPWLEEnvelope)"

    override fun fromJson(reader: JsonReader): BasicPWLEEnvelope {
        var initialSharpness: Float? = null
        var points: List<BasicPWLEPoint>? = null
        var startOffset: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> initialSharpness = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialSharpness",
                        "initialSharpness", reader)
                // An empty array [] is accepted as an empty list. Only a null result is rejected.
                1 -> points = listOfBasicPWLEPointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points", reader)
                2 -> startOffset = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startOffset", "startOffset", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"initialSharpness":0.5,"points":[]} parses, but startOffset is still null,
        // so missingProperty throws for startOffset.
        return BasicPWLEEnvelope(initialSharpness ?: throw Util.missingProperty("initialSharpness",
                "initialSharpness", reader), points ?: throw Util.missingProperty("points", "points", reader),
                startOffset ?: throw Util.missingProperty("startOffset", "startOffset", reader))
    }

    override fun toJson(writer: JsonWriter, value_: BasicPWLEEnvelope?) {
        // Passing null throws, so nullable values need a nullSafe() wrapper around this adapter.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("initialSharpness")
        floatAdapter.toJson(writer, value_.initialSharpness)
        writer.name("points")
        listOfBasicPWLEPointAdapter.toJson(writer, value_.points)
        writer.name("startOffset")
        longAdapter.toJson(writer, value_.startOffset)
        writer.endObject()
    }
}
