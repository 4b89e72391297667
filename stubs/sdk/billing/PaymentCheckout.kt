/*
 * Stand-in for the payment gateway's checkout, a billing service that can't be had here. It answers
 * every checkout unpaid; only a test's own call to payNext makes the next checkout paid.
 */
package billing

import android.os.Handler
import android.os.Looper

object PaymentCheckout {

    private var nextTransactionId: String? = null

    /** Takes the payment of the signed payload: calls back with the gateway's transaction id, or null when unpaid. */
    @JvmStatic
    fun open(payload: String?, signature: String?, onResult: (String?) -> Unit) {
        val transactionId = nextTransactionId
        nextTransactionId = null
        Handler(Looper.getMainLooper()).post { onResult(transactionId) }
    }

    /** A test's own call: the next checkout is paid with this transaction id. */
    @JvmStatic
    fun payNext(transactionId: String) {
        nextTransactionId = transactionId
    }
}
