/*
 * Shows a bottom sheet with two mutually exclusive payment options and reports the choice through
 * `selectType`. The choice is kept only in the two views' `isSelected` state. Commit passes 1 when
 * `tvPayWx` is selected and 2 otherwise.
 */
package com.example.videodating.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.videodating.R
import com.example.videodating.view.clickDelay
import com.flyco.dialog.widget.base.BottomBaseDialog

class SelectPayTypeDialog(
    context: Context,
    var selectType: ((type: Int) -> Unit),

) : BottomBaseDialog<SelectPayTypeDialog>(context) {

    private val customView: View =
        LayoutInflater.from(context).inflate(R.layout.dialog_select_pay_type, null)


    override fun setUiBeforShow() {
        val tvPayWx = customView.findViewById<TextView>(R.id.tvPayWx)
        val tvPayALi = customView.findViewById<TextView>(R.id.tvPayALi)

        // Each handler sets both views, so exactly one option stays selected.
        tvPayWx.clickDelay {
            tvPayWx.isSelected = true
            tvPayALi.isSelected = false
        }
        tvPayALi.clickDelay {
            tvPayALi.isSelected = true
            tvPayWx.isSelected = false
        }
        // Runs the handler above so `tvPayWx` starts as the selected option and commit always has
        // a value.
        tvPayWx.performClick()


        customView.findViewById<ImageView>(R.id.ivClose).clickDelay {
            dismiss()
        }
        customView.findViewById<TextView>(R.id.tvCommit).clickDelay {
            // Worked example: tapping `tvPayALi` and then commit yields 2. The value is read after
            // `dismiss`, from the views' `isSelected` state.
            dismiss()
            selectType.invoke(if (tvPayWx.isSelected) 1 else 2)
        }

    }

    override fun onCreateView(): View {
        return customView
    }

}
