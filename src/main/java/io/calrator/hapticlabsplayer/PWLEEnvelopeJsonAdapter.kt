/*
 * Converts PWLEEnvelope to and from a three-key JSON object, handing the float, the point list and
 * the long to Moshi adapters that are resolved once at construction. fromJson accepts keys in any
 * order and skips unknown ones. It constructs the envelope only after the object ends. toJson
 * writes initialFrequency, points and startOffset in that order.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PWLEEnvelopeJsonAdapter(moshi: Moshi) : JsonAdapter<PWLEEnvelope>() {

    /**
     * Index 0 is initialFrequency, 1 is points and 2 is startOffset, matching the when branches;
     * -1 marks an unlisted name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "initialFrequency",
            "points",
            "startOffset",
        )

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.javaPrimitiveType,
            emptySet(),
            "initialFrequency",
        )

    private val listOfPWLEPointAdapter: JsonAdapter<List<PWLEPoint>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PWLEPoint::class.java),
            emptySet(),
            "points",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "startOffset",
        )

    /**
     * The capacity of 34 is the label's exact length: 21 for "GeneratedJsonAdapter(", 12 for
     * "PWLEEnvelope" and 1 for ")".
     */
    public override fun toString(): String =
        buildString(34) { append("GeneratedJsonAdapter(").append("PWLEEnvelope").append(')') }

    public override fun fromJson(reader: JsonReader): PWLEEnvelope {
        // The nullable locals record which keys have been seen; a repeated key keeps its last
        // value.
        var initialFrequency: Float? = null
        var points: List<PWLEPoint>? = null
        var startOffset: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    initialFrequency = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "initialFrequency",
                            "initialFrequency",
                            reader,
                        )

                1 ->
                    points = listOfPWLEPointAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "points",
                            "points",
                            reader,
                        )

                2 ->
                    startOffset = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("startOffset", "startOffset", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps unknown keys, even ones with
                    // nested content, from derailing the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that was never seen throws here, checked in argument order; for example,
        // {"points":[]} on its own fails on initialFrequency.
        return PWLEEnvelope(
            initialFrequency = initialFrequency ?: throw
                Util.missingProperty("initialFrequency", "initialFrequency", reader),
            points = points ?: throw Util.missingProperty("points", "points", reader),
            startOffset = startOffset ?: throw
                Util.missingProperty(
                    "startOffset",
                    "startOffset",
                    reader,
                ),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PWLEEnvelope?) {
        // A null envelope is rejected; a caller that needs JSON null must use the nullSafe wrapper
        // that the message names.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("initialFrequency")
        floatAdapter.toJson(writer, value_.initialFrequency)
        writer.name("points")
        listOfPWLEPointAdapter.toJson(writer, value_.points)
        writer.name("startOffset")
        longAdapter.toJson(writer, value_.startOffset)
        writer.endObject()
    }
}
