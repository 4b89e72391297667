package app.core

import app.data.DataManager
import com.google.gson.JsonObject

/** The device-integrity check of the signed-in session. */
object SafetyNetVerifier {

    /** Forgets the device attestation of the session, so the next session is checked again. */
    fun clearSession(dataManager: DataManager) {
        dataManager.attestationData = null
    }

    /**
     * Starts the device check of the session with the backend's settings (the nonce to attest,
     * Play Integrity or SafetyNet, its key and project). The attestation SDK is not part of this
     * build, so the check is kept on the session as pending until it is cleared.
     */
    fun verify(dataManager: DataManager, apiKey: String, nonce: String, isPlayIntegrityOn: Int?, projectId: String) {
        dataManager.attestationData = JsonObject().apply {
            addProperty("nonce", nonce)
            addProperty("isPlayIntegrityOn", isPlayIntegrityOn)
            addProperty("projectId", projectId)
        }.toString()
    }
}
