package com.obrelor.base.utils

/**
 * A file found on the phone: its path, last change time (ms) and whether it is a video.
 */
class FileBean {
    var filePath: String = ""
    var fileModifiedTime: Long = 0L
    var isVideo: Boolean = false
}
