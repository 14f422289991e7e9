/*
 * Captures a view as a PNG in the app's external pictures folder and shares it through Android
 * send intents. takeScreenShotNew renders the view's drawing cache, writes the file and passes a
 * FileProvider content URI to onSuccess, or passes any thrown error to onFailure. The post
 * functions take that URI and start ACTION_SEND, either open to any app or pinned to one package,
 * granting the receiver read access to the URI. Installed apps are found through
 * isPackageInstalled, which calls requireActivity and so needs the fragment to be attached.
 */
package com.ellelia.lottery.thailand.extensions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.ellelia.lottery.thailand.R
import java.io.File
import java.io.FileOutputStream
import java.util.Date

/**
 * getFacebookPackageName checks the four Facebook names below in its own fixed order, not the
 * order declared here.
 */
const val FACEBOOK_ANDROID_PACKAGE_NAME = "com.facebook.android"
const val FACEBOOK_EXAMPLE_PACKAGE_NAME = "com.example.facebook"
const val FACEBOOK_KATANA_PACKAGE_NAME = "com.facebook.katana"
const val FACEBOOK_ORCA_PACKAGE_NAME = "com.facebook.orca"
const val TWITTER_PACKAGE_NAME = "com.twitter.android"

const val FILE_PREFIX = "thai_lottery_share_image_"
const val PNG_EXTENSION = ".png"
const val JPEG_EXTENSION = ".jpeg"
const val IMAGE_TYPE = "image/*"

/**
 * Appended to the application id to form the FileProvider authority; getUriForFile throws unless a
 * provider with this exact authority covers the file's folder.
 */
const val AUTHORITY_PROVIDER = ".provider"

fun takeScreenShotNew(view: View, onSuccess: (Uri) -> Unit, onFailure: (Throwable) -> Unit) = with(view) {
    // The name is unique only to the second and uses a 12-hour clock (hh), so captures in the same
    // second, or twelve hours apart on the same date, write to the same path.
    val now: CharSequence = DateFormat.format("MM-dd-yyyy_hh:mm:ss", Date())
    try {
        // App-specific external storage needs no storage permission; the mkdir result is not
        // checked, so a failure to create the folder shows up when the stream opens and goes to
        // onFailure.
        val mPath: File = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "FileShare")
        if (!mPath.exists()) {
            mPath.mkdir()
        }
        val filePath: String = mPath.toString() + "/" + FILE_PREFIX + "-" + now + PNG_EXTENSION
        // The cache is enabled only around the capture; a view with zero size gives a null
        // drawingCache, createBitmap then throws and the error reaches onFailure.
        isDrawingCacheEnabled = true
        val bitmap: Bitmap = Bitmap.createBitmap(drawingCache)
        isDrawingCacheEnabled = false

        val imageFile = File(filePath)

        // The stream is closed whether or not writing succeeds.
        FileOutputStream(imageFile).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 10, outputStream)
            outputStream.flush()
        }

        val uri = FileProvider.getUriForFile(context, "com.ellelia.lottery.thailand" + AUTHORITY_PROVIDER, imageFile)
        onSuccess(uri)
    } catch (e: Throwable) {
        onFailure(e)
    }
}

/**
 * No package is set, so the system chooses the receiving app or asks the user; EXTRA_TEXT carries
 * the app name with the image.
 */
fun Fragment.postOther(uri: Uri) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name))
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    shareIntent.type = IMAGE_TYPE
    try {
        startActivity(shareIntent)
    } catch (e: ActivityNotFoundException) {
        val messageError: String = getString(R.string.mainOthersNotFound)
        showWarning(messageError)
    }
}

/**
 * A null uri and a missing app both show the not-installed warning; a failed launch despite the
 * app being installed shows the not-found warning.
 */
fun Fragment.postTwitter(uri: Uri?) {
    if (isPackageInstalled(TWITTER_PACKAGE_NAME) && uri != null) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setPackage(TWITTER_PACKAGE_NAME)
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name))
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.type = IMAGE_TYPE
        try {
            startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            val messageError: String = getString(R.string.mainTwitterNotFound)
            showWarning(messageError)
        }
    } else {
        val messageError: String = getString(R.string.mainTwitterNotInstall)
        showWarning(messageError)
    }
}

/**
 * An empty name means none of the candidate Facebook packages is installed.
 */
fun Fragment.postFacebook(uri: Uri) {
    val packageName: String = getFacebookPackageName()
    if (TextUtils.isEmpty(packageName)) {
        val messageError: String = getString(R.string.mainFacebookNotInstall)
        showWarning(messageError)
    } else {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setPackage(packageName)
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name))
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.type = IMAGE_TYPE
        try {
            startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            val messageError: String = getString(R.string.mainFacebookNotFound)
            showWarning(messageError)
        }
    }
}

/**
 * Returns the first installed package in the order orca, katana, example, android, or an empty
 * string when none is; with both orca and katana installed, orca is returned.
 */
fun Fragment.getFacebookPackageName(): String {
    var packageName = ""
    if (isPackageInstalled(FACEBOOK_ORCA_PACKAGE_NAME)) {
        packageName = FACEBOOK_ORCA_PACKAGE_NAME
    } else if (isPackageInstalled(FACEBOOK_KATANA_PACKAGE_NAME)) {
        packageName = FACEBOOK_KATANA_PACKAGE_NAME
    } else if (isPackageInstalled(FACEBOOK_EXAMPLE_PACKAGE_NAME)) {
        packageName = FACEBOOK_EXAMPLE_PACKAGE_NAME
    } else if (isPackageInstalled(FACEBOOK_ANDROID_PACKAGE_NAME)) {
        packageName = FACEBOOK_ANDROID_PACKAGE_NAME
    }
    return packageName
}

/**
 * getPackageInfo throws NameNotFoundException for an absent package; on newer Android versions,
 * package visibility rules can also make an installed app look absent unless it is declared as
 * queried.
 */
fun Fragment.isPackageInstalled(packageName: String): Boolean = try {
    requireActivity().packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
