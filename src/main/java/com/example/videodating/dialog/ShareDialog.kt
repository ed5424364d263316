/*
 * Shows a centered share dialog with a QR code for `shareUrl`. From it the user can copy the URL
 * to the clipboard or save the `llImage` container as an image in the gallery. The width is set to
 * 85% of the screen in `onCreateView`. The QR bitmap is generated on every pass through
 * `setUiBeforShow`.
 */
package com.example.videodating.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.example.videodating.R
import com.example.videodating.util.QRCodeUtil
import com.example.videodating.util.saveImageToGallery
import com.example.videodating.util.shareUrl
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import com.flyco.dialog.widget.base.BaseDialog

class ShareDialog(context: Context) :
    BaseDialog<ShareDialog>(context) {

    private val customView: View =
        LayoutInflater.from(context).inflate(R.layout.dialog_share, null)

    private var myContext: Context = context

    override fun onCreateView(): View {
        // A scale of 0.85 sizes the dialog to 85% of the screen width.
        widthScale(0.85f)
        return customView
    }

    override fun setUiBeforShow() {
        val llImage = customView.findViewById<FrameLayout>(R.id.llImage)
        val imageViewQrCode = customView.findViewById<ImageView>(R.id.imageViewQrCode)
        // The QR code is 160dp square, converted to pixels for the current screen density.
        val qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(
            shareUrl,
            SizeUtils.dp2px(160f),
            SizeUtils.dp2px(160f)
        )
        imageViewQrCode.setImageBitmap(qrCodeBitmap)
        customView.findViewById<ImageView>(R.id.ivClose).clickDelay {
            dismiss()
        }
        // Copies `shareUrl` as plain text. "Label" is only the clip's description, not its
        // content.
        customView.findViewById<TextView>(R.id.tvFuZhi).clickDelay {
            val clipboardManager =
                myContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData =
                ClipData.newPlainText("Label", shareUrl)
            clipboardManager.setPrimaryClip(clipData)
            toastShort("已复制到粘贴板")
        }
        // Passes the whole `llImage` container rather than only the QR view, so everything drawn
        // inside that frame goes into the saved image.
        customView.findViewById<TextView>(R.id.tvSave).clickDelay {
            saveImageToGallery(myContext, llImage)
        }
    }

}
