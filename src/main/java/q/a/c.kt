package q.a

/** A runtime permission a screen asked about, and whether the app already holds it. */
class c(val permission: String, val isGranted: Boolean)

typealias c_2 = c
