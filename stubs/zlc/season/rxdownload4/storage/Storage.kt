// Stand-in for RxDownload4's Storage and SimpleStorage (the library is not served here): the app
// only passes the default, so they are only named.
package zlc.season.rxdownload4.storage

/** Keeps task records between runs; the stand-in keeps none (the Task says where its file is). */
interface Storage

object SimpleStorage : Storage
