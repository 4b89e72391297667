package q.a

/** A runtime permission a screen asked about, and whether the app already holds it. */
class PermissionStatus(val permission: String, val isGranted: Boolean)
