/*
 * Shared top-level helpers for screens: they build fixed option lists for pickers and tier lists,
 * work out page counts, and turn a server response code into either a callback or a toast. Payment
 * helpers hand a parameter string to the WeChat or Alipay SDK, report each outcome with a toast,
 * and call the listener only on success. Image helpers load URLs through Glide with the same
 * caching and fallback setup. The picker helpers style a bottom dialog the same way, then pass the
 * chosen text back through a lambda. The last helpers draw a View into a bitmap, save it as a JPEG
 * in app storage and register it with the gallery.
 */
package com.example.videodating.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.videodating.Constans
import com.example.videodating.MyApp
import com.example.videodating.R
import com.example.videodating.bean.BaseM
import com.example.videodating.bean.SelectStringM
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.tsy.sdk.pay.alipay.Alipay
import com.tsy.sdk.pay.weixin.WXPay

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar

import org.jaaksi.pickerview.picker.OptionPicker
import org.jaaksi.pickerview.picker.TimePicker

/**
 * 邀请码
 */
val shareUrl: String get() {
   // This is a getter, so Constans.userId is read again on every access instead of once.
   return "http://share.example/?pid="+Constans.userId
}

/**
 * A new list is built on every read: 145cm to 220cm, 76 entries, because until leaves out 221.
 */
val heightList: ArrayList<SelectStringM> get() {
    val heightList = ArrayList<SelectStringM>()
    for (i in 145 until 221) {
        heightList.add(SelectStringM("${i}cm"))
    }
    return heightList
}

/**
 * A new list on every read: 30kg to 120kg, 91 entries.
 */
val weightList: ArrayList<SelectStringM> get() {
    val weightList = ArrayList<SelectStringM>()
    for (i in 30 until 121) {
        weightList.add(SelectStringM("${i}kg"))
    }
    return weightList
}

/**
 * Returns seven entries for a Monday-first week, each marked by how it relates to today.
 */
fun getQianDaoList(): ArrayList<QiaoDaoBean> {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()
    val week = calendar.get(Calendar.DAY_OF_WEEK)
    // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; shifting by one and mapping Sunday to 7 makes Monday day 1.
    var today: Int = week - 1
    if (today == 0) {
        today = 7
    }
    val listQianDao = ArrayList<QiaoDaoBean>()
    // On a Wednesday (DAY_OF_WEEK 4, today 3), days 1 and 2 get 0, day 3 gets 1 and days 4 to 7
    // get 2.
    for (i in 1 until 8) {
        if(i<today){
            listQianDao.add(QiaoDaoBean("第${i}天", 0))            //0表示已经过去的签到
        } else if(i>today){
            listQianDao.add(QiaoDaoBean("第${i}天", 2))            //2表示未来的签到
        } else {
            listQianDao.add(QiaoDaoBean("第${i}天", 1))            ///1表示当前签到
        }

    }
    return listQianDao
}

/**
 * Fixed amounts, stored as strings and in ascending order.
 */
fun getWithdrawMoneyList(): ArrayList<WithdrawMoney> {
    val list = ArrayList<WithdrawMoney> ()
    list.add(WithdrawMoney("30"))
    list.add(WithdrawMoney("80"))
    list.add(WithdrawMoney("200"))
    list.add(WithdrawMoney("300"))
    return list
}

/**
 * 钻石充值
 */
fun getDiamondMoneyList(): ArrayList<DiamondMoney> {
    // Only the first entry passes true as the third argument. The others use DiamondMoney's
    // default.
    val list = ArrayList<DiamondMoney> ()
    list.add(DiamondMoney("158", "18", true))
    list.add(DiamondMoney("460", "45"))
    list.add(DiamondMoney("790", "98"))
    list.add(DiamondMoney("2178", "258"))
    list.add(DiamondMoney("4888", "588"))
    return list
}

/**
 * This is ceiling division. For example, 25 items at 10 per page gives 2 with remainder 5, so 3
 * pages; 20 gives 2 and 0 gives 0. A pageSize of 0 throws ArithmeticException.
 */
fun getTotalPage(totalNumber: Int, pageSize: Int = 10):Int {
    var totalPage = 0
    if (totalNumber % pageSize == 0) {
        totalPage = totalNumber / pageSize
    } else {
        totalPage = totalNumber / pageSize + 1
    }
    return totalPage
}

/**
 * 显示短的toast
 */
fun toastShort(message: String?) {
    // A null message goes through toString and shows the text "null".
    Toast.makeText(MyApp.getContext(), message.toString(), Toast.LENGTH_SHORT).show()
}

/**
 * 微信支付
 */
fun doWxPay(context: Context, pay_param: String, listener: () -> Unit) {
    // init runs before getInstance on every call, so the instance used by doPay is set up with
    // this context.
    WXPay.init(context, "WX_APP_ID_PLACEHOLDER")
    WXPay.getInstance().doPay(
        pay_param,
        object : WXPay.WXPayResultCallBack {
            override fun onSuccess() {
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show()
                // Only this path runs the listener. Errors and cancel end with a toast only.
                listener()
            }

            override fun onError(error_code: Int) {
                // Only codes 1, 2 and 3 show a message. Any other code shows nothing.
                when (error_code) {
                    1 -> Toast.makeText(
                        context,
                        "未安装微信或微信版本过低",
                        Toast.LENGTH_SHORT
                    ).show()
                    2 -> Toast.makeText(
                        context,
                        "参数错误",
                        Toast.LENGTH_SHORT
                    ).show()
                    3 -> Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onCancel() {
                Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show()
            }
        })
}

fun doAlipay(context: Context, pay_param: String, listener: () -> Unit) {
    // doPay is called on the new Alipay object right after it is built, so the payment starts at
    // once.
    Alipay(context, pay_param,
        object : Alipay.AlipayResultCallBack {
            override fun onSuccess() {
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show()
                listener()
            }

            // A pending result only shows a toast and does not call the listener.
            override fun onDealing() {
                Toast.makeText(context, "支付处理中...", Toast.LENGTH_SHORT).show()
            }

            override fun onError(error_code: Int) {
                // Unlike the WeChat handler, any code other than 1, 2 or 3 falls to a generic
                // error toast.
                when (error_code) {
                    1 -> Toast.makeText(
                        context,
                        "支付失败:支付结果解析错误",
                        Toast.LENGTH_SHORT
                    ).show()
                    3 -> Toast.makeText(
                        context,
                        "支付失败:网络连接错误",
                        Toast.LENGTH_SHORT
                    ).show()
                    2 -> Toast.makeText(
                        context,
                        "支付错误:支付码支付失败",
                        Toast.LENGTH_SHORT
                    ).show()
                    else -> Toast.makeText(context, "支付错误", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onCancel() {
                Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show()
            }
        }).doPay()
}

/**
 * 加载圆形或带圆弧的圆角矩形图像
 */
fun showGlideRoundedImage(
    context: Context,
    url: String?,
    image: RoundedImageView,
    errorResoure: Int = R.mipmap.ic_launcher
) {
    // The same drawable is used while loading and on failure. DiskCacheStrategy.RESOURCE stores
    // the cropped result on disk rather than the original data.
    val options = RequestOptions()
        .placeholder(errorResoure)
        .error(errorResoure)
        .centerCrop()
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)     //本地缓存
    // A null url is passed as the text "null".
    Glide.with(context)
        .load(url.toString())
        .apply(options)
        .into(image)
}

/**
 * 加载图像
 */
fun showGlideImage(context: Context, url: String?, image: ImageView, errorResoure: Int = R.mipmap.ic_launcher) {
    val options = RequestOptions()
        .placeholder(errorResoure)
        .error(errorResoure)
        .centerCrop()
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)     //本地缓存
    // Same options as the rounded version, for a plain ImageView.
    Glide.with(context)
        .load(url.toString())
        .apply(options)
        .into(image)
}

/**
 *  加载html
 *  bodyHTML为通过json获取到的html内容
 */
fun getHtmlData(bodyHTML: String): String {
    // The viewport locks the page to device width at scale 1 and turns off user zoom.
    val head =
        "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
    // The head tag is opened inside head and closed here, and body margins are set to zero.
    return "<html>${head}</head><body style='margin:0;padding:0'>$bodyHTML</body></html>"
}

/**
 * 解析返回的数据
 * 如果是正常返回的执行函数中的方法
 * 如果是失败返回的,则输出失败的msg
 */
fun parsingReturnData(string: String, function: () -> Unit) {
    //解析返回数据
    val m = Gson().fromJson(string, BaseM::class.java)
    // Success is only the string "0". Any other code, null included, shows msg as a toast and
    // skips function.
    if (m.code == "0") {
        //成功返回
        function()
    } else {
        //失败返回
        toastShort(m.msg)
    }
}

/**
 * Same rule as parsingReturnData, for a response that has already been parsed.
 */
fun parsingReturnData2(bean: BaseM, function: () -> Unit) {
    if (bean.code == "0") {
        //成功返回
        function()
    } else {
        //失败返回
        toastShort(bean.msg)
    }
}

/**
 * 输入数据选择器
 * context上下文
 * dataList要显示的数据
 */
fun showSelect(
    context: Context,
    dataList: ArrayList<SelectStringM>,
    title: String,
    select: (String) -> Unit
) {
    // The confirm callback reads only values[0], so only the first column's choice reaches select.
    var pickerView = OptionPicker.Builder(
        context,
        1
    ) { picker, position, values ->
        //点击确定后回调,values 为选中的选项
        val value = values[0].value
        select(value)
    }.create()
    // These topBar styling steps match selectTime step for step and must be changed in both places
    // to keep the two dialogs alike.
    pickerView.topBar.topBarView.setBackgroundResource(R.drawable.share_solidwhite_roundtop15)
    pickerView.topBar.titleView.text = title
    pickerView.topBar.titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    pickerView.topBar.titleView.textSize = 16f
    pickerView.topBar.titleView.setTextColor(context.resources.getColor(R.color.color_333333, null))
    (pickerView.topBar.btnCancel as TextView).setTextColor(context.resources.getColor(R.color.color_777777, null))
    (pickerView.topBar.btnConfirm as TextView).setTextColor(context.resources.getColor(R.color.color_333333, null))
    (pickerView.topBar.btnCancel as TextView).textSize = 15f
    (pickerView.topBar.btnConfirm as TextView).textSize = 15f

    // Each wheel gets two colours, 333333 and 999999, passed in that order.
    pickerView.pickerViews.forEach {
        it.setColor(context.resources.getColor(R.color.color_333333, null), context.resources.getColor(R.color.color_999999, null))
    }
    // The data is set after styling and just before show, so the first display already holds
    // dataList.
    pickerView.setDataWithValues(dataList)
    pickerView.show()
}

/**
 * 选择年月日
 */
fun selectTime(context: Context, select: (String) -> Unit) {
    // Dates can be picked from the fixed lower bound up to now. The wheel opens on today.
    val endTime = System.currentTimeMillis()
    // 1972-01-01 00:00 (UTC+8)
    val timeMinDay = 63043200000L
    // On confirm, the chosen date is formatted as zero-padded yyyy-MM-dd before select is called.
    val pickerView = TimePicker.Builder(
        context,
        7
    ) { picker, date ->
        val dateTime = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"))
        select(dateTime)
    }
        .setRangDate(timeMinDay, endTime)
        .setSelectedDate(endTime)
        .create()
    pickerView.topBar.topBarView.setBackgroundResource(R.drawable.share_solidwhite_roundtop15)
    pickerView.topBar.titleView.text = "出生年月选择"
    pickerView.topBar.titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    pickerView.topBar.titleView.textSize = 16f
    pickerView.topBar.titleView.setTextColor(context.resources.getColor(R.color.color_333333, null))
    (pickerView.topBar.btnCancel as TextView).setTextColor(context.resources.getColor(R.color.color_777777, null))
    (pickerView.topBar.btnConfirm as TextView).setTextColor(context.resources.getColor(R.color.color_333333, null))
    (pickerView.topBar.btnCancel as TextView).textSize = 15f
    (pickerView.topBar.btnConfirm as TextView).textSize = 15f

    pickerView.pickerViews.forEach {
        it.setColor(context.resources.getColor(R.color.color_333333, null), context.resources.getColor(R.color.color_999999, null))
    }
    // No data is set here, because the time picker fills its wheels from the range.
    pickerView.show()
}

/**
 * 仅显示日
 */
fun getTimeOfDay(time: String): String {
    // time is parsed with TimeUtils' default pattern. The result is the zero-padded day, for
    // example day 5 gives "05".
    val date = TimeUtils.string2Date(time)
    return TimeUtils.date2String(date, SimpleDateFormat("dd"))
}

/**
 * 仅显示月
 */
fun getTimeOfMonth(time: String): String {
    // Returns the zero-padded month, for example March gives "03".
    val date = TimeUtils.string2Date(time)
    return TimeUtils.date2String(date, SimpleDateFormat("MM"))
}

/**
 * 转换View为位图
 */
fun loadBitmapFromView(v: View): Bitmap {
    // The view must already be measured. A width or height of 0 makes createBitmap throw
    // IllegalArgumentException.
    val w = v.width
    val h = v.height
    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val c = Canvas(bmp)

    // Laying the view out at the origin makes it draw from 0,0 of the bitmap rather than at its
    // offset in the parent.
    v.layout(0, 0, w, h)
    v.draw(c)

    return bmp
}

/**
 * 保存图片到手机
 */
fun saveImageToGallery(context: Context, v: View) {
    // The folder sits under the app's internal files dir. mkdir creates only this one level,
    // because filesDir already exists.
    val baseCathe = File(context.filesDir.absolutePath, "jiaoyou")
    if (!baseCathe.exists()) {
        baseCathe.mkdir()
    }
    // The name is the current time in milliseconds, so saves made at different times get different
    // files.
    val name="${System.currentTimeMillis()}.jpg"
    val file = File(baseCathe, name)
    try {
        file.createNewFile()
        val fos = FileOutputStream(file)
        // JPEG at quality 100, written straight into the file stream.
        loadBitmapFromView(v).compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
        fos.close()

    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        toastShort("保存失败")
        return
    } catch (e: IOException) {
        e.printStackTrace()
        toastShort("保存失败")
        return
    }

    try {
        // This copies the saved file into the system image store. A FileNotFoundException ends
        // with a failure toast and no broadcast.
        MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, name, null)
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        toastShort("保存失败")
        return
    }

    // Asks the media scanner to index the internal file as well, then reports success.
    context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)))
    toastShort("保存成功")
}
