package com.android.base.helper.download

class DownloadHelper {

    companion object {
        /** The folder downloads go to, under the external storage root. */
        const val DOWNLOAD_DIR = "zzkp/download"
    }
}
