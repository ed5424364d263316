/*
 * Shows the dialog_pop layout with two action rows, juBao and laHei, plus a cancel row. Each
 * action row calls its callback and then dismisses, and cancel only dismisses.
 */
package com.example.videodating.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.example.videodating.R
import com.example.videodating.view.clickDelay
import com.flyco.dialog.widget.base.BaseDialog

class PopDialog(context: Context, var juBao: () -> Unit, var laHei: () -> Unit) :
    BaseDialog<PopDialog>(context, true) {

    private val customView: View

    init {
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_pop, null)
    }

    override fun setUiBeforShow() {
        val tvJuBao = customView.findViewById<TextView>(R.id.tvJuBao)
        tvJuBao.clickDelay {
            juBao.invoke()
            dismiss()
        }
        val tvLaHei = customView.findViewById<TextView>(R.id.tvLaHei)
        tvLaHei.clickDelay {
            laHei.invoke()
            dismiss()
        }
        val tvCancel = customView.findViewById<TextView>(R.id.tvCancel)
        tvCancel.clickDelay {
            dismiss()
        }
    }

    /**
     * Unlike the other dialogs in this package, there is no widthScale call here. The width is
     * left to BaseDialog and the layout.
     */
    override fun onCreateView(): View {
        return customView
    }
}
