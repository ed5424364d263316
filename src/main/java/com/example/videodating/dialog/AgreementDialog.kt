/*
 * Shows an HTML agreement in a WebView, in a dialog 80% of the screen width, and reports the
 * user's choice through one of two callbacks. The layout is inflated once at construction.
 * setUiBeforShow loads html and binds both buttons, and each button dismisses the dialog before it
 * runs its callback.
 */
package com.example.videodating.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import com.example.videodating.R
import com.example.videodating.view.clickDelay
import com.flyco.dialog.widget.base.BaseDialog

class AgreementDialog(
    context: Context,
    var html: String,
    var unAgree:() -> Unit,
    var agree:() -> Unit) :BaseDialog<AgreementDialog>(context){

    private val customView: View = LayoutInflater.from(context).inflate(R.layout.dialog_agreement,null)


    override fun onCreateView(): View {
        widthScale(0.8f)
        return customView
    }

    override fun setUiBeforShow() {
        val wvXieYi = customView.findViewById<WebView>(R.id.wvXieYi)
        wvXieYi.clearCache(true)
        // With a null base URL, relative links inside html have nothing to resolve against.
        wvXieYi.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)

        val tvFuZhi = customView.findViewById<View>(R.id.tvFuZhi)
        tvFuZhi.clickDelay {
            dismiss()
            unAgree.invoke()
        }
        val tvSave = customView.findViewById<View>(R.id.tvSave)
        tvSave.clickDelay {
            dismiss()
            agree.invoke()
        }

    }
}
