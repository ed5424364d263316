/*
 * Tells the user a free period has ended, shows the remark passed in, and lets them either
 * continue through goOn or stop through finish. Both buttons run their callback before dismissing,
 * the reverse of the order used in the agreement and call dialogs.
 */
package com.example.videodating.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.example.videodating.R
import com.example.videodating.view.clickDelay
import com.flyco.dialog.widget.base.BaseDialog

class FreeTimeFinishDialog(context: Context, var remark: String, var goOn:() -> Unit, var finish:() -> Unit) : BaseDialog<FreeTimeFinishDialog>(context) {

    private val customView: View =
        LayoutInflater.from(context).inflate(R.layout.dialog_freetime_finishl, null)

    override fun onCreateView(): View {
        widthScale(0.8f)
        return customView
    }

    override fun setUiBeforShow() {
        val tvRemark: TextView = customView.findViewById(R.id.tvRemark)
        // remark is read each time the dialog is about to show, so changing the field before
        // showing again updates the text.
        tvRemark.text = remark

        val tvCancel: TextView = customView.findViewById(R.id.tvCancel)
        tvCancel.clickDelay {
            finish.invoke()
            dismiss()
        }

        val tvCommit: TextView = customView.findViewById(R.id.tvCommit)
        tvCommit.clickDelay {
            goOn.invoke()
            dismiss()
        }

    }

}
