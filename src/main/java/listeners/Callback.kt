package listeners

/** A one-argument flag callback, e.g. "the content needs scrolling". */
typealias Callback = (Boolean) -> Unit
