/*
 * A reusable message dialog with a title, a message and up to three buttons, set up through
 * chainable setters that each return the same instance. The layout is inflated at construction, so
 * the setters can run before show. setUiBeforShow then binds the buttons. The left button only
 * dismisses, while the middle and right buttons both dismiss and then call the single optional
 * OnDialogClickListener.
 */
package com.example.videodating.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.example.videodating.R
import com.example.videodating.view.clickDelay
import com.flyco.dialog.widget.base.BaseDialog

class MyBaseDialog(context: Context) : BaseDialog<MyBaseDialog>(context) {

    private val customView: View =
        LayoutInflater.from(context).inflate(R.layout.dialog_mybase, null)

    override fun onCreateView(): View {
        widthScale(0.8f)
        return customView
    }

    fun setMessageText(text:String): MyBaseDialog {
        customView.findViewById<TextView>(R.id.tvMessage).text = text
        return this
    }

    fun setTitleText(text:String): MyBaseDialog {
        customView.findViewById<TextView>(R.id.tvTitle).text = text
        return this
    }

    fun setRightText(text:String): MyBaseDialog {
        customView.findViewById<TextView>(R.id.tvRight).text = text
        return this
    }

    fun setMiddleText(text:String): MyBaseDialog {
        customView.findViewById<TextView>(R.id.tvMiddle).text = text
        return this
    }

    /**
     * GONE rather than INVISIBLE means the hidden middle button takes no space in the layout.
     */
    fun setMeddleVisibility(isShow:Boolean) : MyBaseDialog{
        if(isShow){
            customView.findViewById<TextView>(R.id.tvMiddle).visibility = View.VISIBLE
        }else{
            customView.findViewById<TextView>(R.id.tvMiddle).visibility = View.GONE
        }
        return this
    }

    /**
     * Shows or hides the whole row holding the left and right buttons together.
     */
    fun setLeftAndRightVisibility(isShow:Boolean) : MyBaseDialog{
        if(isShow){
            customView.findViewById<LinearLayout>(R.id.llLeftAndRight).visibility = View.VISIBLE
        }else{
            customView.findViewById<LinearLayout>(R.id.llLeftAndRight).visibility = View.GONE
        }
        return this
    }

    /**
     * Null until setOnDialogClickListener is called; while it is null, middle and right clicks
     * only dismiss.
     */
    private var onDialogClickListener: OnDialogClickListener?=null

    interface OnDialogClickListener {
        fun onClick()
    }

    /**
     * A later call replaces the earlier listener, because the middle and right buttons share this
     * one slot.
     */
    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener):MyBaseDialog{
        this.onDialogClickListener = onDialogClickListener
        return this
    }

    override fun setUiBeforShow() {

        val tvLeft = customView.findViewById<View>(R.id.tvLeft)
        tvLeft.clickDelay { dismiss() }

        val tvMiddle = customView.findViewById<View>(R.id.tvMiddle)
        tvMiddle.clickDelay {
            dismiss()
            onDialogClickListener?.onClick()
        }

        val tvRight = customView.findViewById<View>(R.id.tvRight)
        tvRight.clickDelay {
            dismiss()
            onDialogClickListener?.onClick()
        }

    }
}
