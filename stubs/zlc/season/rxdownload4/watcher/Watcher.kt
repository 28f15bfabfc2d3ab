// Stand-in for RxDownload4's Watcher and WatcherImpl (the library is not served here): the app only
// passes the default, so they are only named.
package zlc.season.rxdownload4.watcher

/** Watches running tasks; the stand-in does not. */
interface Watcher

object WatcherImpl : Watcher
