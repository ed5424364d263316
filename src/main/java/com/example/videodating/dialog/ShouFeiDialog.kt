/*
 * Shows a confirm dialog at width scale 0.8 whose layout is inflated once, at construction. Before
 * each show it puts remark in the content text, makes cancel only dismiss, and makes commit run
 * the callback and then dismiss.
 */
package com.example.videodating.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.example.videodating.R
import com.example.videodating.view.clickDelay
import com.flyco.dialog.widget.base.BaseDialog

class ShouFeiDialog(context: Context, var remark: String, var commit: () -> Unit) :
    BaseDialog<ShouFeiDialog>(context) {
    private val customView: View = createView(context)
    private fun createView(context: Context): View {
        val layout = R.layout.dialog_shoufei
        val inflater = LayoutInflater.from(context)
        return inflater.inflate(layout, null)
    }

    override fun onCreateView(): View {
        widthScale(0.8f)
        return customView
    }

    override fun setUiBeforShow() {
        // Filled on every show, so a new remark set between shows appears the next time.
        customView.findViewById<TextView>(R.id.tvContent).text = remark
        customView.findViewById<TextView>(R.id.tvCancel).clickDelay {
            dismiss()
        }
        customView.findViewById<TextView>(R.id.tvCommit).clickDelay {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            commit()
            dismiss()
        }
    }
}
