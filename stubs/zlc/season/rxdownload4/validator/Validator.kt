// Stand-in for RxDownload4's Validator and SimpleValidator (the library is not served here): the
// app only passes the default, so they are only named.
package zlc.season.rxdownload4.validator

/** Checks a file already on disk; the stand-in always downloads again. */
interface Validator

object SimpleValidator : Validator
