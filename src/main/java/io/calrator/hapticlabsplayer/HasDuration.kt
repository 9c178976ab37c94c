/*
 * Lets a type report its duration as a Long.
 */
package io.calrator.hapticlabsplayer

interface HasDuration {
    val duration: Long
}
