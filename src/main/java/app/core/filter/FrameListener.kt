package app.core.filter

/** Receives each buffer of microphone samples (16-bit PCM, little endian). */
fun interface FrameListener {
    fun onFrame(bytes: ByteArray)
}
