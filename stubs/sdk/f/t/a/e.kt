// Stand-in for an analytics SDK's static screen-tagging call (obfuscated as f.t.a.e.b), which
// can't be identified or had here: it keeps the last screen name it was given.
package f.t.a

object e {
    var lastScreen: String? = null
        private set

    @JvmStatic
    fun b(screenName: String) {
        lastScreen = screenName
    }
}
