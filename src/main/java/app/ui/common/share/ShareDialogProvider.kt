package app.ui.common.share

/** A screen that opens the share dialog through ShareHelper. */
interface ShareDialogProvider
