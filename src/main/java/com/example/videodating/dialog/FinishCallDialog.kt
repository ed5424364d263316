/*
 * Confirms ending a call in a dialog 80% of the screen width. Of its two buttons, only tvCancel
 * runs the finish callback, after dismissing the dialog; tvCommit just closes the dialog and runs
 * no callback.
 */
package com.example.videodating.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.example.videodating.R
import com.example.videodating.view.clickDelay
import com.flyco.dialog.widget.base.BaseDialog

class FinishCallDialog(context: Context, var finish:() -> Unit) : BaseDialog<FinishCallDialog>(context) {

    private val customView: View =
        LayoutInflater.from(context).inflate(R.layout.dialog_finish_call, null)

    override fun onCreateView(): View {
        widthScale(0.8f)
        return customView
    }

    override fun setUiBeforShow() {

        // finish runs after dismiss, so the callback runs once the dialog has already been asked
        // to close.
        val tvCancel: TextView = customView.findViewById(R.id.tvCancel)
        tvCancel.clickDelay {
            dismiss()
            finish.invoke()
        }

        val tvCommit: TextView = customView.findViewById(R.id.tvCommit)
        tvCommit.clickDelay {
            dismiss()
        }

    }

}
