/*
 * Declares a ViewModel that holds no state and defines no behaviour.
 */
package app.live.session.viewmodel

class EmptyViewModel:androidx.lifecycle.ViewModel() {
}
