/*
 * Extensions set a view GONE, which frees its layout space, or VISIBLE; hideView and showView
 * expose the same calls to Java.
 */
@file:JvmName("Visibility")

package com.belravel.common.android.ui

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

@JvmName("hideView")
fun hide(view: View) = view.hide()

@JvmName("showView")
fun show(view: View) = view.show()
