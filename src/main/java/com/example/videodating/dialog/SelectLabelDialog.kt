/*
 * Shows a bottom sheet where the user picks a sex and toggles at most three labels from the
 * caller's list, then hands the chosen sex to `submit`. Label choices are not returned. They are
 * stored as `isCheck` flags on the `DataBean` objects of the shared `labelList`, so the caller
 * reads them from its own list. The `sex` property holds the current choice, and `initSexUI`
 * restyles the two sex views to match it. The three text setters can be chained before showing
 * because `customView` is inflated at construction, while the `lateinit` views exist only once
 * `setUiBeforShow` has run.
 */
package com.example.videodating.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.R
import com.example.videodating.bean.LabelListM
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import com.flyco.dialog.widget.base.BottomBaseDialog

class SelectLabelDialog(
    context: Context,
    var sex: String = "女",
    val labelList: ArrayList<LabelListM.DataBean>,
    var submit: ((sex: String) -> Unit),
) : BottomBaseDialog<SelectLabelDialog>(context) {

    /**
     * Inflated once at construction so the chained setters can reach its views before showing, and
     * `onCreateView` returns this same instance.
     */
    private val customView: View =
        LayoutInflater.from(context).inflate(R.layout.dialog_select_lable, null)


    /**
     * Assigned only in `setUiBeforShow`. Calling `initSexUI` before that throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var recyclerViewLabel: RecyclerView
    private lateinit var tvNan: TextView
    private lateinit var tvNv: TextView

    private var myContext: Context = context

    /**
     * Returns `this` so calls can be chained on the constructed dialog.
     */
    fun setTitleText(title: String): SelectLabelDialog {
        val tvTitle = customView.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title
        return this
    }

    fun setRemarkText(str: String): SelectLabelDialog {
        val remark = customView.findViewById<TextView>(R.id.tvRemark)
        remark.text = str
        return this
    }

    fun setCommitText(str: String): SelectLabelDialog {
        val tvCommit = customView.findViewById<TextView>(R.id.tvCommit)
        tvCommit.text = str
        return this
    }

    override fun setUiBeforShow() {
        recyclerViewLabel = customView.findViewById(R.id.recyclerViewLabel)
        // The adapter is built on the same `labelList` instance, so toggles it makes change the
        // caller's list objects in place.
        recyclerViewLabel.adapter = LabelAdapter(labelList)
        tvNan = customView.findViewById(R.id.tvNan)
        tvNv = customView.findViewById(R.id.tvNv)

        tvNan.clickDelay {
            sex = "男"
            initSexUI()
        }

        tvNv.clickDelay {
            sex = "女"
            initSexUI()
        }

        // Applies the initial styling from the constructor's `sex`, which defaults to "女".
        initSexUI()


        customView.findViewById<ImageView>(R.id.ivClose).clickDelay {
            dismiss()
        }
        // Only `sex` is passed to `submit`. Selected labels must be read from the `isCheck` flags
        // in `labelList`.
        customView.findViewById<TextView>(R.id.tvCommit).clickDelay {
            submit.invoke(sex)
            dismiss()
        }

    }

    /**
     * Only the exact string "男" styles `tvNan` as selected. Any other value, including the
     * default, styles `tvNv` as selected.
     */
    private fun initSexUI() {
        if (sex == "男") {
            tvNan.setTextColor(myContext.resources.getColor(R.color.color_white, null))
            tvNan.setBackgroundResource(R.drawable.share_solid2c2c2c_round5)

            tvNv.setTextColor(myContext.resources.getColor(R.color.color_333333, null))
            tvNv.setBackgroundResource(R.drawable.share_kuangd0d0d0_round5)
        } else {
            tvNv.setTextColor(myContext.resources.getColor(R.color.color_white, null))
            tvNv.setBackgroundResource(R.drawable.share_solid2c2c2c_round5)

            tvNan.setTextColor(myContext.resources.getColor(R.color.color_333333, null))
            tvNan.setBackgroundResource(R.drawable.share_kuangd0d0d0_round5)
        }
    }

    override fun onCreateView(): View {
        return customView
    }

    inner class LabelAdapter(data: ArrayList<LabelListM.DataBean>) :
        BaseQuickAdapter<LabelListM.DataBean, BaseViewHolder>(R.layout.item_select_label, data) {
        /**
         * Each bind registers the toggle handler and then styles the row from `isCheck`. Recycled
         * views therefore always reflect the item's current state.
         */
        override fun convert(holder: BaseViewHolder, item: LabelListM.DataBean) {
            val textView = holder.getView<TextView>(R.id.textView)
            textView.text = item.label

            textView.clickDelay {
                // Worked example: with three items already checked, tapping an unchecked fourth
                // shows a toast and returns with nothing changed. Tapping a checked item always
                // unchecks it, regardless of the count.
                if (!item.isCheck) {
                    // The count covers the whole `labelList`, not only the rows currently visible.
                    val checkSize = labelList.filter { it.isCheck }.size
                    if (checkSize == 3) {
                        toastShort("最多选择三个标签")
                        return@clickDelay
                    } else {
                        item.isCheck = !item.isCheck
                    }
                } else {
                    item.isCheck = !item.isCheck
                }
                // Rebinding this row runs the styling branch below with the new `isCheck` value.
                notifyItemChanged(holder.layoutPosition)
            }

            if (item.isCheck) {
                textView.setTextColor(myContext.resources.getColor(R.color.color_white, null))
                textView.setBackgroundResource(R.drawable.share_solid2c2c2c_round5)
            } else {
                textView.setTextColor(myContext.resources.getColor(R.color.color_333333, null))
                textView.setBackgroundResource(R.drawable.share_kuangd0d0d0_round5)
            }

        }
    }

}
