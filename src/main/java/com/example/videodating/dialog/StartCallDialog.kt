/*
 * Shows a call prompt dialog at width scale 0.8 built from one layout inflated at construction.
 * Each time before it shows, remark is written to the content text, cancel is set to just dismiss,
 * and commit is set to call the callback first and then dismiss.
 */
package com.example.videodating.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.example.videodating.R
import com.example.videodating.view.clickDelay
import com.flyco.dialog.widget.base.BaseDialog

class StartCallDialog(context: Context, var remark: String = "", var call: () -> Unit) :
    BaseDialog<StartCallDialog>(context) {
    private val customView: View = createView(context)
    private fun createView(context: Context): View {
        val layout = R.layout.dialog_start_call
        val inflater = LayoutInflater.from(context)
        return inflater.inflate(layout, null)
    }

    override fun onCreateView(): View {
        widthScale(0.8f)
        return customView
    }

    override fun setUiBeforShow() {
        // Filled on every show, so a remark changed between shows is picked up.
        customView.findViewById<TextView>(R.id.tvContent).text = remark
        customView.findViewById<TextView>(R.id.tvCancel).clickDelay {
            dismiss()
        }
        customView.findViewById<TextView>(R.id.tvCommit).clickDelay {
            call()
            dismiss()
        }
    }
}
