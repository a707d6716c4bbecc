/*
 * Wraps either a local or a received APK in one item type.
 */
package app.torberen.tv.presentation.receive

import app.torberen.core.domain.ApkFile
import app.torberen.core.receiver.ReceivedApk

/**
 * Sealed, so a when over it covers only Local and Received.
 */
sealed interface TvApkItem {
    data class Local(val apk: ApkFile) : TvApkItem
    data class Received(val apk: ReceivedApk) : TvApkItem
}
