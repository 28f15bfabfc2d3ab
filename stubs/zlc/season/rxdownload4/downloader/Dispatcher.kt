// Stand-in for RxDownload4's Dispatcher and DefaultDispatcher (the library is not served here):
// the app only passes the default, so they are only named.
package zlc.season.rxdownload4.downloader

/** Chooses how a download is carried out; the stand-in always makes one plain GET. */
interface Dispatcher

object DefaultDispatcher : Dispatcher
