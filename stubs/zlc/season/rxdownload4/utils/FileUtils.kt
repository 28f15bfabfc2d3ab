// Stand-in for RxDownload4's file helpers (the library is not served here): only the members this
// app needs, written from its callers.
package zlc.season.rxdownload4.utils

/** The last path segment of a url, without its query. */
fun String.getFileNameFromUrl(): String = substringBefore('?').substringAfterLast('/')
