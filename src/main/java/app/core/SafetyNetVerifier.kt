package app.core

import app.data.DataManager

/** The device-integrity check of the signed-in session. */
object SafetyNetVerifier {

    /** Forgets the device attestation of the session, so the next session is checked again. */
    fun clearSession(dataManager: DataManager) {
        dataManager.attestationData = null
    }
}
