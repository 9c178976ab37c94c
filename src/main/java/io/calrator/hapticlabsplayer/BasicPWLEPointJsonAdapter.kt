/*
 * Converts BasicPWLEPoint values to and from a JSON object with priority, sharpness, intensity and
 * time keys. fromJson accepts the keys in any order, skips unknown ones and requires all four.
 * toJson writes all four in a fixed order.
 */
package io.calrator.hapticlabsplayer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BasicPWLEPointJsonAdapter(moshi: Moshi) : JsonAdapter<BasicPWLEPoint>() {

  /**
   * selectName returns an index into this list, so branches 0 to 3 in fromJson depend on this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("priority", "sharpness",
      "intensity", "time")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "priority")

  /**
   * This one float adapter reads and writes both sharpness and intensity.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
      emptySet(), "sharpness")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "time")

  /**
   * Capacity 36 is the exact result length: 21 prefix characters, 14 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BasicPWLEPoint").append(')')
    }

  override fun fromJson(reader: JsonReader): BasicPWLEPoint {
    // Each local stays null until its key is read, and a repeated key overwrites the earlier
    // value, so the last one wins.
    var priority: Int? = null
    var sharpness: Float? = null
    var intensity: Float? = null
    var time: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once rather than being treated as an absent key.
        0 -> priority = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("priority", "priority", reader)
        1 -> sharpness = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sharpness", "sharpness", reader)
        2 -> intensity = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("intensity", "intensity", reader)
        3 -> time = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("time", "time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after it is fully consumed, so any key that never appeared throws
    // through missingProperty here.
    return BasicPWLEPoint(
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
        sharpness = sharpness ?: throw Util.missingProperty("sharpness", "sharpness", reader),
        intensity = intensity ?: throw Util.missingProperty("intensity", "intensity", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: BasicPWLEPoint?) {
    // A null value is refused; wrap the adapter with nullSafe to write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("priority")
    intAdapter.toJson(writer, value_.priority)
    writer.name("sharpness")
    floatAdapter.toJson(writer, value_.sharpness)
    writer.name("intensity")
    floatAdapter.toJson(writer, value_.intensity)
    writer.name("time")
    longAdapter.toJson(writer, value_.time)
    writer.endObject()
  }
}
