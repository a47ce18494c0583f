package com.common.util

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore

import com.base.util.CurrencyUtils
import com.base.util.LogUtil
import com.luck.picture.lib.utils.PictureFileUtils
import com.luck.picture.lib.utils.SdkVersionUtils

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest

import okhttp3.internal.and

object FileUtil {
    const val videoDir = "video"
    const val shareDir = "share"
    const val splashDir = "splash"
    const val upgradeDir = "upgrade"

    /**
     * 获取文件路径
     */
    fun getAppPath(context: Context, dirName: String = ""): File {
        // External app storage is used only when it is mounted and writable. Otherwise the path
        // falls back to a subdirectory of the internal cache.
        val file: File?

        if (sdCardIsAvailable(context)) {
            file = context.getExternalFilesDir(dirName)
            createOrExistsDir(file)
        } else {
            file = File(context.cacheDir, dirName)
            file.mkdirs()
        }

        // On the external branch getExternalFilesDir can return null, and this non-null assertion
        // then throws.
        return file!!
    }

    /**
     * 获得app存放的文件大小 除了图片
     */
    fun getAppCacheSize(context: Context): String {
        val file = getAppPath(context, videoDir)
        val file1 = getAppPath(context, shareDir)
        val file2 = getAppInnerCacheDir(context)
        // The size is the sum of bytes in the video and share directories and the whole internal
        // cache directory.
        val size = getFileDirSize(file) + getFileDirSize(file1) + getFileDirSize(file2)
        // The value is in megabytes. For example, 3,145,728 bytes / 1024 / 1024 = 3.0.
        return CurrencyUtils.formatCurrentDecimal(size / 1024.0 / 1024.0F)
    }

    /**
     * 清除app存放的文件
     */
    fun deleteAppCacheFile(context: Context, isUseCacheDir: Boolean = false) {
        val file = getAppPath(context, videoDir)
        val file1 = getAppPath(context, shareDir)
        // When isUseCacheDir is true, the internal cache directory is left in place and only the
        // video and share directories are removed.
        if (isUseCacheDir.not()) {//是否使用默认缓存目录
            val file2 = getAppInnerCacheDir(context)
            file2.deleteRecursively()
        }

        file.deleteRecursively()
        file1.deleteRecursively()
    }

    /**
     * 获取文件夹大小
     * @param file File实例
     * @return long
     */
    fun getFileDirSize(file: File): Long {
        // A plain file counts as its own length. An unreadable or missing directory makes
        // listFiles return null and counts as 0.
        if (file.isFile) {
            return file.length()
        }
        var size: Long = 0
        val fileList = file.listFiles()
        if (fileList != null) {
            for (fileIndex in fileList) {
                size += getFileDirSize(fileIndex)
            }
        }
        return size
    }

    /**
     * 获取缓存文件夹
     * @param context 内容上下文对象
     * @param dirName 文件夹目录名
     * @return File
     */
    fun getAppInnerCacheDir(context: Context, dirName: String? = null): File {
        // With no name, the cache root itself is returned without any mkdirs call.
        if (dirName == null) return context.cacheDir
        val fileCacheDir = File(context.cacheDir, dirName)
        if (!fileCacheDir.exists()) {
            fileCacheDir.mkdirs()
        }
        return fileCacheDir
    }

    /**
     * sd卡是否可用
     */
    private fun sdCardIsAvailable(context: Context): Boolean {
        val sdStatus = Environment.getExternalStorageState()
        return if (Environment.MEDIA_MOUNTED != sdStatus) {
            false
        } else {
            // An empty name requests the root of the app's external files directory. This check
            // needs that root to be present and writable, not just the media to be mounted.
            val file = context.getExternalFilesDir("")
            if (file == null) {
                false
            } else if (file.canWrite()) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Create a directory if it doesn't exist, otherwise do nothing.
     *
     * @param dirPath The path of directory.
     * @return `true`: exists or creates successfully<br></br>`false`: otherwise
     */
    fun createOrExistsDir(dirPath: String): Boolean {
        return createOrExistsDir(getFileByPath(dirPath))
    }

    /**
     * Create a directory if it doesn't exist, otherwise do nothing.
     *
     * @param file The file.
     * @return `true`: exists or creates successfully<br></br>`false`: otherwise
     */
    fun createOrExistsDir(file: File?): Boolean {
        // An existing path that is a regular file returns false rather than being replaced by a
        // directory.
        return if (file == null) false else if (file.exists()) file.isDirectory else file.mkdirs()
    }

    /**
     * Create a file if it doesn't exist, otherwise do nothing.
     *
     * @param filePath The path of file.
     * @return `true`: exists or creates successfully<br></br>`false`: otherwise
     */
    fun createOrExistsFile(filePath: String?): Boolean {
        return createOrExistsFile(getFileByPath(filePath))
    }

    /**
     * Create the file if it doesn't exist, otherwise do nothing.
     *
     * @param file The file.
     * @return `true`: exists or creates successfully<br></br>`false`: otherwise
     */
    fun createOrExistsFile(file: File?): Boolean {
        if (file == null) return false
        // 如果存在，是文件则返回true，是目录则返回false
        if (file.exists()) return file.isFile
        // Missing parent directories are created first, because createNewFile does not create
        // them.
        if (!createOrExistsDir(file.parentFile)) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 根据文件路径获取文件
     * @param filePath 文件路径
     */
    fun getFileByPath(filePath: String?): File? {
        // Null, empty and all-whitespace paths yield null, so the overloads that take a File
        // return false for them.
        return if (isSpace(filePath)) null else File(filePath)
    }


    /**
     * Return whether string is in blank or not.
     *
     * @param s The string.
     * @return `true`: yes<br></br>`false`: no
     */
    private fun isSpace(s: String?): Boolean {
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }

    /**
     * close io stream
     */
    fun closeIO(vararg closeables: Closeable?) {
        try {
            for (closeable in closeables) {
                // The first IOException stops the loop, so later closeables in the list are not
                // closed.
                closeable?.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 获取文件SHA-256
     * @param file 文件
     */
    fun getFileSHA256(file: File): String {
        // A missing file and a failed hash both give "", so callers cannot tell the two apart.
        if (!file.exists())
            return ""

        var sha256 = ""
        try {
            sha256 = getHash(file, "SHA-256")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return sha256
    }

    /**
     * 获取文件摘要
     * @param file 文件
     * @param hashType 摘要算法
     */
    private fun getHash(file: File, hashType: String): String {
        val `in` = FileInputStream(file)
        // The buffer is sized to the whole file, so a single read usually fills it; a file longer
        // than Int.MAX_VALUE bytes overflows this conversion.
        val b = ByteArray(file.length().toInt())
        val md = MessageDigest.getInstance(hashType)
        var len = 0
        while (`in`.read(b).also { len = it } > 0) {
            md!!.update(b, 0, len)
        }
        `in`.close()
        val hex = md!!.digest()
        return toHexString(hex)
    }

    /**
     * 转成16进制
     */
    private fun toHexString(b: ByteArray): String {
        val sb = StringBuilder()
        for (element in b) {
            // Two digits a byte, so a byte of 0x0A becomes "0a", as in a standard SHA-256 string.
            sb.append(String.format("%02x", element))
        }
        return sb.toString()
    }

    /**
     * 保存文件到相册
     * @param context
     * @param path 文件
     * @return 新文件路径
     */
    fun saveFileToGallery(context: Context, path: File): String? {
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, path.name)
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")

        val dateTaken = System.currentTimeMillis().toString()
        // DATE_TAKEN and RELATIVE_PATH are set only on Android Q and later. Older versions use
        // MediaStore's default location.
        if (SdkVersionUtils.isQ()) {
            contentValues.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken)
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera")
        }

        val insertedUri = context.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        if (insertedUri != null) {
            val fis = FileInputStream(path)
            // When no output stream can be opened, the method returns early and leaves fis open
            // along with the inserted MediaStore row.
            val os = context.contentResolver.openOutputStream(insertedUri) ?: return null
            val writeRet = writeFileFromIS(fis, os)

            if (writeRet) {
                // Returns the resolved path of the new gallery entry. It returns null when the
                // insert or the write fails.
                val filePath = PictureFileUtils.getPath(context, insertedUri)
                LogUtil.d("-------filePath=$filePath")
                return filePath
            }
        }

        return null
    }

    /**
     * 是否写入成功
     * @param inputStream
     * @param outputStream
     */
    fun writeFileFromIS(inputStream: InputStream?, outputStream: OutputStream): Boolean {
        var bis: BufferedInputStream? = null
        var bos: BufferedOutputStream? = null

        try {
            bis = BufferedInputStream(inputStream)
            bos = BufferedOutputStream(outputStream)

            // Copies in 500 KiB chunks until the input stream reports end of stream.
            val buffer = ByteArray(500 * 1024)
            var len: Int
            while (bis.read(buffer).also { len = it } != -1) {
                // Bytes go straight to outputStream and skip bos, so the buffered wrapper never
                // holds data. Closing bos in finally still closes the underlying output stream.
                outputStream.write(buffer, 0, len)
            }
            outputStream.flush()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            PictureFileUtils.close(bis)
            PictureFileUtils.close(bos)
        }
        return false
    }
}
