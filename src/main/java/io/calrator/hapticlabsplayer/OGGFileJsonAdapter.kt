/*
 * Turns OGGFile values into JSON objects and back by hand. String and Long sub-adapters are looked
 * up once from the Moshi instance. fromJson matches each key against a prebuilt options table and
 * collects each field into a nullable local. Missing keys are reported only after the whole object
 * has been read. toJson always writes filename before startOffset.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [OGGFile].
 */
class OGGFileJsonAdapter(moshi: Moshi) : JsonAdapter<OGGFile>() {
  /**
   * The index of each name must match its branch in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("filename", "startOffset")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "filename")
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "startOffset")

  override fun toString(): String = "GeneratedJsonAdapter(OGGFile)"

  override fun fromJson(reader: JsonReader): OGGFile {
    // A repeated key simply overwrites the value read earlier.
    var filename: String? = null
    var startOffset: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's position in options, or -1 for any other key; on -1 the name is
      // still unread, hence skipName before skipValue.
      when (reader.selectName(options)) {
        // An explicit null throws here, while an absent key only fails after endObject.
        0 ->
            filename =
                stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("filename", "filename", reader)
        1 ->
            startOffset =
                longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startOffset", "startOffset", reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing-key errors are raised after this call, so their path names the object itself, as in
    // $.pwleSignal.oggs[1] in the tests.
    reader.endObject()
    return OGGFile(
        filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
        startOffset = startOffset ?: throw Util.missingProperty("startOffset", "startOffset", reader))
  }

  override fun toJson(writer: JsonWriter, value_: OGGFile?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filename")
    stringAdapter.toJson(writer, value_.filename)
    writer.name("startOffset")
    longAdapter.toJson(writer, value_.startOffset)
    writer.endObject()
  }
}
