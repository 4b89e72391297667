package app.client.main.utils.filters.items

/**
 * The level of the last processed microphone buffer: the square of its RMS as a percentage of full
 * scale (0..10000), so its square root is the percentage.
 */
class SelectableItem {
    private var level: Int? = null

    fun process(bytes: ByteArray) {
        val samples = bytes.size / 2
        if (samples == 0) return
        var sum = 0.0
        for (i in 0 until samples) {
            val sample = (bytes[2 * i].toInt() and 0xFF) or (bytes[2 * i + 1].toInt() shl 8)
            sum += sample.toDouble() * sample
        }
        val percent = Math.sqrt(sum / samples) * 100 / 32768
        level = (percent * percent).toInt()
    }

    fun getLevel(): Int? = level
}
