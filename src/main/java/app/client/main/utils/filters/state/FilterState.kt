package app.client.main.utils.filters.state

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import app.core.filter.FrameListener

/** Records the microphone while started and hands every buffer to the listener on its own thread. */
class FilterState(private val listener: FrameListener) {
    @Volatile
    private var running = false
    private var thread: Thread? = null

    fun start() {
        if (running) return
        running = true
        thread = Thread {
            val size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            val record = AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
            record.startRecording()
            val buffer = ByteArray(size)
            while (running) {
                val read = record.read(buffer, 0, size)
                if (read > 0) listener.onFrame(buffer.copyOf(read))
            }
            record.stop()
            record.release()
        }.apply { start() }
    }

    fun stop() {
        running = false
        thread = null
    }

    private companion object {
        const val RATE = 16000
    }
}
