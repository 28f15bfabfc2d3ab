package app.listeners

import app.util.ImageCompressor
import com.selvanix.yzl.activity.StoreInfoActivity

class UpdateBusinessImageAction(val activity: StoreInfoActivity, val imageUrl:String) {
    suspend operator fun invoke() {

        // Compresses the single chosen image and passes 1024 through to the compressor.
        val compressedFiles: List<String>? =
            ImageCompressor.compressImageFromPaths(activity, arrayListOf(imageUrl), 1024)

        // Only the first compressed path is uploaded. A null result sends "", which uploads nothing.
        activity
            .viewModel
            ?.updateBusinessImage(compressedFiles?.first() ?: "")

    }
}
