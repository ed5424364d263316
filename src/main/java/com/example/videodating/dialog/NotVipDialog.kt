/*
 * Shows the dialog_not_vip layout at a 0.85 width scale and wires its three controls in
 * setUiBeforShow. Only one of those controls reaches the openVip callback given to the
 * constructor.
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
 * Only tvSave invokes openVip. The close icon and tvFuZhi just dismiss the dialog.
 */
class NotVipDialog(context: Context, var openVip: () -> Unit ) :
    BaseDialog<NotVipDialog>(context) {
    private val customView: View

    init {
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_not_vip, null)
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
        // Unlike NoFreeDialog, tvFuZhi here has no callback, so tapping it only closes the dialog.
        tvFuZhi.clickDelay {
            dismiss()
        }
        val tvSave = customView.findViewById<TextView>(R.id.tvSave)
        // Runs openVip first and then dismisses, in the same order as NoFreeDialog.
        tvSave.clickDelay {
            openVip.invoke()
            dismiss()

        }
    }
}
