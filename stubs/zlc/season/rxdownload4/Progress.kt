// Stand-in for RxDownload4's Progress (the library is not served here): only the members this app
// needs, written from its callers.
package zlc.season.rxdownload4

/**
 * How far a download is: bytes written and the total size (-1 when the server does not say).
 */
class Progress(
    val downloadSize: Long = 0,
    val totalSize: Long = 0
)
