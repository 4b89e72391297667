/*
 * Declares a ViewModel with no body, state or behaviour at all.
 */
package app.live.session.viewmodel

class StubViewModel : androidx.lifecycle.ViewModel()
