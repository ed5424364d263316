/*
 * Shows a dialog with a fixed waiting layout at width scale 0.85, inflated once when constructed;
 * it sets no text or click handlers before showing.
 */
package com.example.videodating.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.example.videodating.R
import com.flyco.dialog.widget.base.BaseDialog

class WaitDialog(context: Context) :
    BaseDialog<WaitDialog>(context) {
    private val customView: View = createView(context)
    private fun createView(context: Context): View {
        val layout = R.layout.dialog_waiting
        val inflater = LayoutInflater.from(context)
        return inflater.inflate(layout, null)
    }

    override fun onCreateView(): View {
        widthScale(0.85f)
        return customView
    }

    /**
     * Left empty because this dialog has no text to fill and no clicks to wire.
     */
    override fun setUiBeforShow() {
    }
}
