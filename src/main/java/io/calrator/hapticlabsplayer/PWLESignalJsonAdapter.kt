/*
 * Converts PWLESignal objects to and from a JSON object with eight required keys, using Moshi. One
 * delegate adapter per field is built from the Moshi instance at construction. The options table
 * lists the same keys, so fromJson can match each name to an index and pass the value to that
 * field's adapter. fromJson gathers values into nullable locals and builds the PWLESignal only
 * after the whole object is read, while toJson writes every field in a fixed order with the same
 * delegates.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for Moshi to parse pwle into PWLESignal object.
 */
@Suppress("unused")
public class PWLESignalJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PWLESignal>() {
    /**
     * The position of each key here is the branch number selectName returns in fromJson, so
     * inserting, removing or reordering a key means renumbering those branches; for example
     * "duration" sits at index 5 and is routed to longAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "primitives",
        "amplitudes",
        "oggs",
        "envelopes",
        "basicEnvelopes",
        "duration",
        "requiredAudioFiles",
        "audios",
    )

    /**
     * Each delegate is looked up once, with no qualifier annotations; the last argument is the
     * JSON field name Moshi uses when reporting errors.
     */
    private val listOfHapticPrimitiveAdapter: JsonAdapter<List<HapticPrimitive>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            HapticPrimitive::class.java,
        ),
        emptySet(),
        "primitives",
    )

    private val listOfAmplitudeWaveformAdapter: JsonAdapter<List<AmplitudeWaveform>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AmplitudeWaveform::class.java,
            ),
            emptySet(),
            "amplitudes",
        )

    private val listOfOGGFileAdapter: JsonAdapter<List<OGGFile>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            OGGFile::class.java,
        ),
        emptySet(),
        "oggs",
    )

    private val listOfPWLEEnvelopeAdapter: JsonAdapter<List<PWLEEnvelope>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PWLEEnvelope::class.java,
        ),
        emptySet(),
        "envelopes",
    )

    private val listOfBasicPWLEEnvelopeAdapter: JsonAdapter<List<BasicPWLEEnvelope>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            BasicPWLEEnvelope::class.java,
        ),
        emptySet(),
        "basicEnvelopes",
    )

    /**
     * Uses the primitive long type, so duration goes through Moshi's built-in long handling as a
     * JSON number.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "duration",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "requiredAudioFiles",
    )

    private val listOfHlaAudioAdapter: JsonAdapter<List<HlaAudio>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            HlaAudio::class.java,
        ),
        emptySet(),
        "audios",
    )

    /**
     * The initial capacity of 32 matches the returned text exactly: 21 characters for the prefix,
     * 10 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("PWLESignal")
        append(')')
    }

    override fun fromJson(
        reader: JsonReader,
    ): PWLESignal {
        // A null local means the key has not been seen yet; since every branch below rejects a
        // null value, a non-null local after the loop proves the key was present.
        var primitives: List<HapticPrimitive>? = null
        var amplitudes: List<AmplitudeWaveform>? = null
        var oggs: List<OGGFile>? = null
        var envelopes: List<PWLEEnvelope>? = null
        var basicEnvelopes: List<BasicPWLEEnvelope>? = null
        var duration: Long? = null
        var requiredAudioFiles: List<String>? = null
        var audios: List<HlaAudio>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys are matched against options; a repeated key simply overwrites the earlier
            // value, since each branch assigns without checking.
            when (reader.selectName(options)) {
                // An explicit JSON null for any known key throws at once through
                // Util.unexpectedNull rather than counting as a missing key.
                0 -> primitives = listOfHapticPrimitiveAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("primitives", "primitives", reader)
                1 -> amplitudes = listOfAmplitudeWaveformAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("amplitudes", "amplitudes", reader)
                2 -> oggs = listOfOGGFileAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "oggs",
                    "oggs",
                    reader,
                )
                3 -> envelopes = listOfPWLEEnvelopeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("envelopes", "envelopes", reader)
                4 -> basicEnvelopes = listOfBasicPWLEEnvelopeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("basicEnvelopes", "basicEnvelopes", reader)
                5 -> duration = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "duration",
                        "duration",
                        reader,
                    )
                6 -> requiredAudioFiles = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("requiredAudioFiles", "requiredAudioFiles", reader)
                7 -> audios = listOfHlaAudioAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("audios", "audios", reader)
                else -> {
                    // Unknown keys, for which selectName gives -1, are skipped together with their
                    // values, so extra fields in the input are ignored instead of failing the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All eight fields are required: a key absent from the object throws through
        // Util.missingProperty, naming the first missing field in the argument order shown.
        return PWLESignal(
            primitives = primitives
                ?: throw Util.missingProperty("primitives", "primitives", reader),
            amplitudes = amplitudes
                ?: throw Util.missingProperty("amplitudes", "amplitudes", reader),
            oggs = oggs ?: throw Util.missingProperty("oggs", "oggs", reader),
            envelopes = envelopes ?: throw Util.missingProperty("envelopes", "envelopes", reader),
            basicEnvelopes = basicEnvelopes
                ?: throw Util.missingProperty(
                    "basicEnvelopes",
                    "basicEnvelopes",
                    reader,
                ),
            duration = duration
                ?: throw Util.missingProperty(
                    "duration",
                    "duration",
                    reader,
                ),
            requiredAudioFiles = requiredAudioFiles
                ?: throw Util.missingProperty("requiredAudioFiles", "requiredAudioFiles", reader),
            audios = audios ?: throw Util.missingProperty("audios", "audios", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PWLESignal?,
    ) {
        // A null signal is refused here; writing nullable values needs the adapter wrapped with
        // nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All eight fields are written every time, in the same order as the options table, each
        // through the delegate that also reads it.
        writer.name("primitives")
        listOfHapticPrimitiveAdapter.toJson(writer, value.primitives)
        writer.name("amplitudes")
        listOfAmplitudeWaveformAdapter.toJson(writer, value.amplitudes)
        writer.name("oggs")
        listOfOGGFileAdapter.toJson(writer, value.oggs)
        writer.name("envelopes")
        listOfPWLEEnvelopeAdapter.toJson(writer, value.envelopes)
        writer.name("basicEnvelopes")
        listOfBasicPWLEEnvelopeAdapter.toJson(writer, value.basicEnvelopes)
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.name("requiredAudioFiles")
        listOfStringAdapter.toJson(writer, value.requiredAudioFiles)
        writer.name("audios")
        listOfHlaAudioAdapter.toJson(writer, value.audios)
        writer.endObject()
    }
}
