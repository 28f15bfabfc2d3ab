// Stand-in for RxDownload4's Task (the library is not served here): only the members this app
// calls, written from its callers.
package zlc.season.rxdownload4.task

import zlc.season.rxdownload4.DEFAULT_SAVE_PATH
import zlc.season.rxdownload4.utils.getFileNameFromUrl

/**
 * One download: where from (url) and where to (savePath/saveName); taskName names it.
 */
open class Task(
    var url: String,
    var taskName: String = url.getFileNameFromUrl(),
    var saveName: String = "",
    var savePath: String = DEFAULT_SAVE_PATH,
    var extraInfo: String = ""
)
