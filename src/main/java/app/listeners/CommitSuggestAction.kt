/*
 * Compresses the activity's selected images, then submits the suggestion with the compressed paths
 * through the view model; because it suspends, it must run inside a coroutine.
 */
package app.listeners

import app.util.ImageCompressor
import com.selvanix.yzl.activity.SuggestActivity

class CommitSuggestAction(
    private val activity: SuggestActivity,
    private val suggestType: Int,
    private val content: String,
    private val contact: String
) {
    suspend operator fun invoke() {

        val compressedFiles: List<String>? = ImageCompressor.compressImageFromPaths(
            activity,
            activity.selectedImagePaths.toList()
        )
        // A null compression result is passed on unchanged.
        activity.viewModel?.commitSuggest(suggestType, content, contact, compressedFiles)
    }
}
