package org.learning.app.ui.common.utils

/** A 0/1 flag is truthy when it is 1. */
fun Int?.isTruthy(): Boolean = this == 1
