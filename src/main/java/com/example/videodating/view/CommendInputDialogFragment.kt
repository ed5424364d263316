package com.example.videodating.view

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.videodating.R
import com.example.videodating.util.toastShort

/**
 * Bottom comment box. Every edit is reported through onCommendTextChanged, the send button calls
 * saveCommend, and any dismissal calls onDismiss. Tapping outside the box closes it.
 */
class CommendInputDialogFragment : DialogFragment() {

    interface OnDisMissCallBack {
        fun onDismiss()
        fun saveCommend()
        fun onCommendTextChanged(content: String)
    }

    private var callBack: OnDisMissCallBack? = null

    fun setOnDisMissCallBack(callBack: OnDisMissCallBack) {
        this.callBack = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_commend_input_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editText = view.findViewById<EditText>(R.id.mEditText)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                callBack?.onCommendTextChanged(s.toString())
            }
        })
        editText.setText(arguments?.getString(CONTENT) ?: "")
        editText.setSelection(editText.text.length)
        editText.requestFocus()
        view.findViewById<TextView>(R.id.mTvSend).clickDelay {
            if (editText.text.toString().trim().isEmpty()) {
                toastShort("请输入评论内容")
                return@clickDelay
            }
            callBack?.saveCommend()
        }
        view.findViewById<View>(R.id.mRoot).setOnClickListener { dismiss() }
        // Taps inside the box must not reach mRoot.
        view.findViewById<View>(R.id.rldlgview).setOnClickListener { }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callBack?.onDismiss()
    }

    companion object {
        private const val CONTENT = "content"

        fun newInstance(content: String): CommendInputDialogFragment {
            val fragment = CommendInputDialogFragment()
            fragment.arguments = Bundle().apply { putString(CONTENT, content) }
            return fragment
        }
    }
}
