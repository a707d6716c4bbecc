/*
 * Declares two tabs, Receive and LocalFiles, in that order.
 */
package app.torberen.tv.presentation.receive

enum class InstallTab { Receive, LocalFiles }
