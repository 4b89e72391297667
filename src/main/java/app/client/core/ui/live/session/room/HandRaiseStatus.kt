package app.client.core.ui.live.session.room

/** A student's hand-raise state as carried in peer metadata (by name). */
enum class HandRaiseStatus {
    HR_NONE, HR_REQ, HR_ACC, HR_REQ_WITHDRAW, HR_REQ_ACC_WITHDRAW, HR_REQ_REJ, HANDRAISE_DISABLED
}
