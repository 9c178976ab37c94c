/*
 * Converts HapticPrimitive to and from a JSON object with the keys name, scale and startOffset.
 * The String, Float and Long adapters are taken from the Moshi instance once, at construction, and
 * reused on every call. fromJson walks the object with selectName, so keys may come in any order
 * and unknown keys are skipped. An explicit JSON null for a known key throws at once, and a key
 * that never appears throws only after the whole object has been read.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [HapticPrimitive].
 */
class HapticPrimitiveJsonAdapter(moshi: Moshi) : JsonAdapter<HapticPrimitive>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("name", "scale", "startOffset")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")
  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.java, emptySet(), "scale")
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "startOffset")

  override fun toString(): String = "GeneratedJsonAdapter(HapticPrimitive)"

  override fun fromJson(reader: JsonReader): HapticPrimitive {
    var name: String? = null
    var scale: Float? = null
    var startOffset: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so 0 is name, 1 is scale and 2 is
      // startOffset, or -1 for any other key; reordering Options.of without the branches would
      // swap fields, and a repeated key leaves its last value.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        1 -> scale = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scale",
            "scale", reader)
        2 -> startOffset = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startOffset",
            "startOffset", reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HapticPrimitive(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        scale = scale ?: throw Util.missingProperty("scale", "scale", reader),
        startOffset = startOffset ?: throw Util.missingProperty("startOffset", "startOffset", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: HapticPrimitive?) {
    // A null HapticPrimitive is refused rather than written as JSON null; callers that need nulls
    // must wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException(
              "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order, so name tap, scale 0.5 and startOffset 100 give
    // {"name":"tap","scale":0.5,"startOffset":100}.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("scale")
    floatAdapter.toJson(writer, value_.scale)
    writer.name("startOffset")
    longAdapter.toJson(writer, value_.startOffset)
    writer.endObject()
  }
}
