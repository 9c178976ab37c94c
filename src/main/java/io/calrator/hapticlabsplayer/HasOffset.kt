/*
 * Lets a type report its start offset as a Long; HapticPrimitive and HlaAudio both implement it.
 */
package io.calrator.hapticlabsplayer

interface HasOffset {
  val startOffset: Long
}
