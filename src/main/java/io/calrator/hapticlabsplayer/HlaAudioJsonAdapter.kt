/*
 * Reads and writes HlaAudio as a JSON object with the keys startOffset and filename. The Long and
 * String adapters come from the Moshi instance at construction. fromJson accepts the keys in
 * either order and skips unknown keys. It throws at once on an explicit null, and after endObject
 * it throws if either key never appeared.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [HlaAudio].
 */
class HlaAudioJsonAdapter(moshi: Moshi) : JsonAdapter<HlaAudio>() {
  private val options: JsonReader.Options = JsonReader.Options.of("startOffset", "filename")
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "startOffset")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "filename")

  override fun toString(): String = "GeneratedJsonAdapter(HlaAudio)"

  override fun fromJson(reader: JsonReader): HlaAudio {
    var startOffset: Long? = null
    var filename: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 maps to startOffset and 1 maps to filename, following the order given to
      // Options.of; changing that list without changing these branches would swap the fields.
      when (reader.selectName(options)) {
        0 ->
            startOffset =
                longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startOffset", "startOffset", reader)
        1 ->
            filename =
                stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("filename", "filename", reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HlaAudio(
        startOffset = startOffset ?: throw Util.missingProperty("startOffset", "startOffset", reader),
        filename = filename ?: throw Util.missingProperty("filename", "filename", reader))
  }

  override fun toJson(writer: JsonWriter, value_: HlaAudio?) {
    // A null HlaAudio is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output key order is fixed: startOffset 250 and filename a.wav give
    // {"startOffset":250,"filename":"a.wav"}.
    writer.beginObject()
    writer.name("startOffset")
    longAdapter.toJson(writer, value_.startOffset)
    writer.name("filename")
    stringAdapter.toJson(writer, value_.filename)
    writer.endObject()
  }
}
