/*
 * Builds a dialog from the dialog_no_free layout, set by onCreateView to a 0.85 width scale.
 * setUiBeforShow wires its buttons to the two callbacks passed to the constructor.
 */
package com.example.videodating.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.videodating.R
import com.example.videodating.view.clickDelay
import com.flyco.dialog.widget.base.BaseDialog

/**
 * Dialog with close, invite and open-membership controls. Each action button runs its callback before it
 * dismisses the dialog. The close icon only dismisses.
 */
class NoFreeDialog(context: Context, var yaoQing: () -> Unit, var openVip: () -> Unit) :
    BaseDialog<NoFreeDialog>(context) {
    /**
     * Inflated once in init with no parent. Each show reuses this same view tree, which
     * onCreateView returns.
     */
    private val customView: View

    init {
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_no_free, null)
    }

    override fun onCreateView(): View {
        widthScale(0.85f)
        return customView
    }

    override fun setUiBeforShow() {
        val ivClose = customView.findViewById<ImageView>(R.id.ivClose)
        ivClose.clickDelay {
            dismiss()
        }
        val tvFuZhi = customView.findViewById<TextView>(R.id.tvFuZhi)
        // tvFuZhi carries the invite action. yaoQing is called first, and the dialog closes after
        // it.
        tvFuZhi.clickDelay {
            yaoQing.invoke()
            dismiss()
        }
        val tvSave = customView.findViewById<TextView>(R.id.tvSave)
        tvSave.clickDelay {
            openVip.invoke()
            dismiss()

        }
    }
}
