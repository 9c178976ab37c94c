/*
 * Command-line entry point that loads a whole file into one string and hands it, with a single
 * Moshi instance, to a generic helper, so both track formats take the same parse-then-print path.
 */
package io.calrator.hapticlabsplayer.example

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.calrator.hapticlabsplayer.HLA2
import io.calrator.hapticlabsplayer.LegacyHLA
import java.io.File

/**
 * Reads a track file as HLA2, or as LegacyHLA when the second argument is "legacy", prints the
 * model and then the JSON that the adapter writes back.
 */
fun main(args: Array<String>) {
    val json = File(args[0]).readText()
    val moshi = Moshi.Builder().build()
    if (args.getOrNull(1) == "legacy") {
        show(moshi.adapter(LegacyHLA::class.java), json)
    } else {
        show(moshi.adapter(HLA2::class.java), json)
    }
}

private fun <T> show(adapter: JsonAdapter<T>, json: String) {
    val model = adapter.fromJson(json)
    println(model)
    // indent returns a new adapter that writes two-space indented JSON; the adapter used for
    // reading is left as it was.
    println(adapter.indent("  ").toJson(model))
}
