/*
 * Guards a message send behind an image captcha. Each show draws a fresh bitmap from the
 * IdentifyingCode singleton, and tapping the image draws another. The text watcher checks the
 * input once it is exactly four characters long. A match runs sendMessage and closes the dialog,
 * while a mismatch shows a toast and clears the field so the user can retry.
 */
package com.example.videodating.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.example.videodating.R
import com.example.videodating.util.IdentifyingCode
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import com.flyco.dialog.widget.base.BaseDialog

class IdentifyCodeDialog(
    context: Context,
    var sendMessage: () -> Unit
) :
    BaseDialog<IdentifyCodeDialog>(context) {

    private val customView: View = LayoutInflater.from(context).inflate(R.layout.dialog_identify_code, null)

    override fun onCreateView(): View {
        widthScale(0.85f)
        return customView
    }

    override fun setUiBeforShow() {

        val image = customView.findViewById<ImageView>(R.id.image)
        image.setImageBitmap(IdentifyingCode.getInstance().createBitmap())
        // Tapping the image generates a new captcha
        image.clickDelay {
            image.setImageBitmap(IdentifyingCode.getInstance().createBitmap())
        }

        val ivClose = customView.findViewById<View>(R.id.ivClose)
        ivClose.clickDelay {
            dismiss()
        }

        val etCode = customView.findViewById<EditText>(R.id.etCode)
        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only input of exactly four characters is checked. Shorter input waits, and a
                // single paste of five or more characters skips the check entirely.
                if (s.toString().length == 4) {
                    // This is an exact, case-sensitive String comparison against the code the
                    // singleton holds at the moment of the check.
                    if (s.toString() != IdentifyingCode.getInstance().code) {
                        toastShort("请输入正确的图形码！")
                        // Clearing the field fires afterTextChanged again with an empty string,
                        // which the length check ignores.
                        etCode.setText("")
                    } else {
                        sendMessage.invoke()
                        dismiss()
                    }
                }
            }

        })

    }
}
