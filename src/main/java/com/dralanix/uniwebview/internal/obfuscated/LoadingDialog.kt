/*
 * Builds an alert dialog that shows an indeterminate spinner followed by a message in one
 * horizontally centred row. The constructor builds the layout at once, so messageView is always
 * set before the dialog can be used.
 */
package com.dralanix.uniwebview.internal.obfuscated

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

internal class LoadingDialog(context: Context, message: String) : AlertDialog(context) {
    lateinit var messageView: TextView

    init {
        buildLayout(context, message)
    }

    /**
     * Calling this again replaces both the dialog's view and messageView with new instances.
     */
    fun buildLayout(context: Context, message: String) {
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // Padding and margin values are raw pixels, so their visual size varies with screen
            // density.
            setPadding(30, 30, 30, 30)
            gravity = Gravity.CENTER_VERTICAL
        }

        val progressBar = ProgressBar(context).apply {
            isIndeterminate = true
        }

        layout.addView(
            progressBar,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )

        messageView = TextView(context).apply {
            text = message
            // The float setter takes scaled pixels, so the text follows the user's font scale.
            textSize = 16f
        }

        layout.addView(
            messageView,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                // Puts 30 pixels between the spinner and the text.
                marginStart = 30
            }
        )

        // The row only appears if setView runs before the dialog is shown, which holds because
        // this runs during construction.
        setView(layout)
        // Consume the back key release so the dialog cannot be dismissed with it.
        setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
        }
    }
}
