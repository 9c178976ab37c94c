/*
 * Converts HLA2 values to and from a JSON object with seven keys. Scalar fields go through the Int
 * and String adapters. Each nested signal is handed whole to the adapter Moshi supplies for its
 * type. All keys are required and none may be null, while unknown keys are skipped.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HLA2JsonAdapter(moshi: Moshi) : JsonAdapter<HLA2>() {

  /**
   * selectName returns an index into this list, so indices 0 to 6 in fromJson follow this order; a
   * new key must be appended here and given a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "projectName",
      "trackName", "onOffSignal", "amplitudeSignal", "oggSignal", "pwleSignal")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "version")

  /**
   * This adapter reads and writes both projectName and trackName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "projectName")

  /**
   * This adapter also serves amplitudeSignal, because both fields have the WaveformSignal type.
   */
  private val waveformSignalAdapter: JsonAdapter<WaveformSignal> =
      moshi.adapter<WaveformSignal>(WaveformSignal::class.java, emptySet(), "onOffSignal")

  private val oggSignalAdapter: JsonAdapter<OGGSignal> = moshi.adapter<OGGSignal>(OGGSignal::class.java,
      emptySet(), "oggSignal")

  private val pwleSignalAdapter: JsonAdapter<PWLESignal> =
      moshi.adapter<PWLESignal>(PWLESignal::class.java, emptySet(), "pwleSignal")

  /**
   * 26 is the exact result length: 21 prefix characters, 4 for HLA2 and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("HLA2").append(')')
    }

  override fun fromJson(reader: JsonReader): HLA2 {
    // Each local stays null until its key is read, and a repeated key overwrites the earlier
    // value.
    var version: Int? = null
    var projectName: String? = null
    var trackName: String? = null
    var onOffSignal: WaveformSignal? = null
    var amplitudeSignal: WaveformSignal? = null
    var oggSignal: OGGSignal? = null
    var pwleSignal: PWLESignal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> version = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("version", "version", reader)
        1 -> projectName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("projectName", "projectName", reader)
        2 -> trackName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("trackName", "trackName", reader)
        // The nested adapter consumes the whole value before control returns to this loop, which
        // leaves the reader at the next key.
        3 -> onOffSignal = waveformSignalAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("onOffSignal", "onOffSignal", reader)
        4 -> amplitudeSignal = waveformSignalAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("amplitudeSignal", "amplitudeSignal", reader)
        5 -> oggSignal = oggSignalAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("oggSignal", "oggSignal", reader)
        6 -> pwleSignal = pwleSignalAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pwleSignal", "pwleSignal", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after endObject. For example, an object that lacks pwleSignal fails
    // here through missingProperty even if the other six keys are valid.
    return HLA2(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        projectName = projectName ?: throw Util.missingProperty("projectName", "projectName", reader),
        trackName = trackName ?: throw Util.missingProperty("trackName", "trackName", reader),
        onOffSignal = onOffSignal ?: throw Util.missingProperty("onOffSignal", "onOffSignal",
            reader),
        amplitudeSignal = amplitudeSignal ?: throw Util.missingProperty("amplitudeSignal",
            "amplitudeSignal", reader),
        oggSignal = oggSignal ?: throw Util.missingProperty("oggSignal", "oggSignal", reader),
        pwleSignal = pwleSignal ?: throw Util.missingProperty("pwleSignal", "pwleSignal", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: HLA2?) {
    // A null value is refused; wrap the adapter with nullSafe to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the options order, whatever order they were read in.
    writer.beginObject()
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("projectName")
    stringAdapter.toJson(writer, value_.projectName)
    writer.name("trackName")
    stringAdapter.toJson(writer, value_.trackName)
    writer.name("onOffSignal")
    waveformSignalAdapter.toJson(writer, value_.onOffSignal)
    writer.name("amplitudeSignal")
    waveformSignalAdapter.toJson(writer, value_.amplitudeSignal)
    writer.name("oggSignal")
    oggSignalAdapter.toJson(writer, value_.oggSignal)
    writer.name("pwleSignal")
    pwleSignalAdapter.toJson(writer, value_.pwleSignal)
    writer.endObject()
  }
}
