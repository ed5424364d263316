/*
 * Shows a grid of the entries from getQianDaoList, where the first seven get their diamonds from
 * the qianDaoM data passed to the constructor. setUiBeforShow fills those values, hands the list
 * to QianDaoAdapter and makes position 6 span two grid columns. tvQianDao passes the diamonds of
 * the type-1 entry to qianDao, and tvCommit calls yaoQing; each one dismisses afterwards. The
 * adapter picks each cell's backgrounds from its type and its width from its position.
 */
package com.example.videodating.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.R
import com.example.videodating.bean.QianDaoListM
import com.example.videodating.util.QiaoDaoBean
import com.example.videodating.util.getQianDaoList
import com.example.videodating.view.NoScrollRecyclerView
import com.example.videodating.view.clickDelay
import com.flyco.dialog.widget.base.BaseDialog

class QianDaoDialog(
    context: Context,
    var qianDaoM: QianDaoListM.DataBean,
    var qianDao: (String) -> Unit,
    var yaoQing: () -> Unit
) : BaseDialog<QianDaoDialog>(context) {
    private val customView: View
    private lateinit var recyclerViewRiLi: NoScrollRecyclerView

    init {
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_qiandao, null)
    }

    override fun onCreateView(): View {
        widthScale(0.85f)
        return customView
    }

    override fun setUiBeforShow() {
        recyclerViewRiLi = customView.findViewById(R.id.recyclerViewRiLi)
        // The adapter and the tvQianDao click handler below share this list, so both see the same
        // diamonds values.
        val list=getQianDaoList()

        // Index j picks the matching field of qianDaoM; for example, index 2 gets threeday.
        // Entries past index 6 keep whatever diamonds getQianDaoList gave them.
        list.forEachIndexed { j, item ->
            when (j) {
                0 -> item.diamonds=qianDaoM.oneday.toString()
                1 -> item.diamonds=qianDaoM.tuoday.toString()
                2 -> item.diamonds=qianDaoM.threeday.toString()
                3 -> item.diamonds=qianDaoM.fourday.toString()
                4 -> item.diamonds=qianDaoM.fiveday.toString()
                5 -> item.diamonds=qianDaoM.sixday.toString()
                6 -> item.diamonds=qianDaoM.sevenday.toString()

            }

        }
        recyclerViewRiLi.adapter = QianDaoAdapter(list)
        // The seventh day, drawn 139dp wide below, takes two columns of the grid
        (recyclerViewRiLi.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The cast above throws ClassCastException unless the layout gives recyclerViewRiLi a
            // GridLayoutManager. Every position other than 6 takes one span.
            override fun getSpanSize(position: Int) = if (position == 6) 2 else 1
        }


        val ivClose = customView.findViewById<ImageView>(R.id.ivClose)
        ivClose.clickDelay {
            dismiss()
        }
        val tvCommit = customView.findViewById<TextView>(R.id.tvCommit)
        tvCommit.clickDelay {
            yaoQing.invoke()
            dismiss()
        }
        val tvQianDao = customView.findViewById<TextView>(R.id.tvQianDao)
        tvQianDao.clickDelay {
            // Passes on the reward of the entry with type 1, or "0" if there is none
            var diamonds = "0"
            // Every entry is scanned, so if several have type 1 the last one wins. For example,
            // types 0,1,1 at indices 0..2 pass the diamonds of index 2.
            list.forEach { item ->
                if (item.type == 1) {
                    diamonds = item.diamonds
                }
            }
            qianDao.invoke(diamonds)
            dismiss()
        }
    }
    /**
     * Renders each QiaoDaoBean with item_qiandao1, showing reamrk on tv8 and the "+diamonds" text
     * on tv9.
     */
    inner class QianDaoAdapter(data: ArrayList<QiaoDaoBean>) :
        BaseQuickAdapter<QiaoDaoBean, BaseViewHolder>(R.layout.item_qiandao1, data) {

        override fun convert(holder: BaseViewHolder, item: QiaoDaoBean) {
            val llAll = holder.getView<LinearLayout>(R.id.llAll)
            val tv8 = holder.getView<TextView>(R.id.tv8)
            val tv9 = holder.getView<TextView>(R.id.tv9)
            tv9.text = "+${item.diamonds}钻石"
            tv8.text = item.reamrk
            // Type 0 and type 1 each get their own pair of backgrounds for the cell and its tv8
            // header. Any other type falls to a third pair.
            when (item.type) {
                0 -> {
                    llAll.setBackgroundResource(R.drawable.share_solid60ffeceb_round5)
                    tv8.setBackgroundResource(R.drawable.share_solid60fb4b44_roundtop5)
                }
                1 -> {
                    llAll.setBackgroundResource(R.drawable.share_solidffeceb_round5)
                    tv8.setBackgroundResource(R.drawable.share_solidfb4b44_roundtop5)
                }
                else -> {
                    llAll.setBackgroundResource(R.drawable.share_kuangececec_round5)
                    tv8.setBackgroundResource(R.drawable.share_solidd0d0d0_round5)
                }

            }
            // The seventh day's item is drawn wider than the others
            if (holder.layoutPosition==6){
                val layoutParams = llAll.layoutParams
                layoutParams.width=SizeUtils.dp2px( 139f)
                llAll.layoutParams=layoutParams
            }else{
                val layoutParams = llAll.layoutParams
                layoutParams.width=SizeUtils.dp2px( 65f)
                llAll.layoutParams=layoutParams
            }
        }
    }
}
