package app.core.livedata

/** A value posted to a screen, with whether it finished loading. */
class ViewState<T>(val loaded: Boolean, val data: T?)
