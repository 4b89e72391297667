package app.client.core.utils.events

/** Posted on the app's event bus when a batch's code has been changed. */
class BatchCodeEvent(val batchCode: String?)
