/*
 * Tells the user they lack diamonds and offers a top-up, in a dialog 80% of the screen width. The
 * close icon runs close and the commit button runs topUp, and each runs its callback before
 * dismissing. The callbacks are invoked only from these two click handlers.
 */
package com.example.videodating.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.example.videodating.R
import com.example.videodating.view.clickDelay
import com.flyco.dialog.widget.base.BaseDialog

class NoDiamondDialog(
    context: Context,
    var topUp: () -> Unit,
    var close: () -> Unit
) : BaseDialog<NoDiamondDialog>(context) {

    private val customView: View =
        LayoutInflater.from(context).inflate(R.layout.dialog_no_diamond, null)

    override fun onCreateView(): View {
        widthScale(0.8f)
        return customView
    }

    override fun setUiBeforShow() {
        val ivClose: View = customView.findViewById(R.id.ivClose)
        ivClose.clickDelay {
            close.invoke()
            dismiss()
        }

        val tvCommit: TextView = customView.findViewById(R.id.tvCommit)
        tvCommit.clickDelay {
            topUp.invoke()
            dismiss()
        }
    }


}
