/*
 * Collects a user's profile (avatar, nickname, height, weight, birthday and two sets of labels)
 * and posts it to the server before closing. On creation it loads the current avatar through
 * jyAvatar and fills two full label catalogs through labelList, while each RecyclerView shows only
 * the chosen labels plus an empty placeholder tile. Tapping any tile opens SelectLabelDialog over
 * the matching catalog, and its callback rebuilds the chosen list from the catalog's isCheck
 * flags. Picking a photo uploads it and replaces userAvatar with the returned url, and the commit
 * button checks the fields in order before upderUser sends them and updates Constans.userInfo.
 */
package com.example.videodating.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.AvatarM
import com.example.videodating.bean.LabelListM
import com.example.videodating.bean.UplodeFileResultM
import com.example.videodating.dialog.SelectLabelDialog
import com.example.videodating.util.GlideEngine
import com.example.videodating.util.ImageFileCropEngine
import com.example.videodating.util.MeOnPermissionDeniedListener
import com.example.videodating.util.MeOnPermissionDescriptionListener
import com.example.videodating.util.heightList
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.selectTime
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.util.showSelect
import com.example.videodating.util.toastShort
import com.example.videodating.util.weightList
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlinx.android.synthetic.main.activity_perfect_info.*
import java.io.File
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PerfectInfoActivity : BaseActivity() {
    /**
     * Server url of the avatar; it stays empty until jyAvatar returns one or an upload succeeds,
     * and the commit handler refuses to submit while it is empty.
     */
    var userAvatar: String = ""

    /**
     * Full catalog from the "匹配标签" request, since labelList routes every type other than "喜好标签"
     * here; its isCheck flags hold the selection while SelectLabelDialog is open.
     */
    val mLabelAllListM = kotlin.collections.ArrayList<LabelListM.DataBean>()
    /**
     * Labels currently shown and submitted; it holds the same objects as mLabelAllListM, plus one
     * empty-label placeholder while fewer than three are chosen.
     */
    val mLabelListM = kotlin.collections.ArrayList<LabelListM.DataBean>()

    /**
     * Catalog from the "喜好标签" request; the XiHao pair works the same way as the two label lists
     * above.
     */
    val mXiHaoAllListM = kotlin.collections.ArrayList<LabelListM.DataBean>()
    val mXiHaoListM = kotlin.collections.ArrayList<LabelListM.DataBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_perfect_info)

        iv_back_title.clickDelay {
            finish()
        }

        // The back arrow is hidden right after getting its listener, and onKeyDown consumes the
        // back key, so this screen is left only by a successful commit or by ending the process.
        iv_back_title.visibility = View.INVISIBLE
        tv_title_title.text = "完善资料"

        // Seed each list with one empty bean so each adapter draws a single add tile before
        // anything is chosen.
        mLabelListM.add(LabelListM.DataBean())
        mXiHaoListM.add(LabelListM.DataBean())

        recyclerViewLabel.adapter = LabelAdapter(mLabelListM)
        recyclerViewXiHao.adapter = XiHaoAdapter(mXiHaoListM)

        ivUserPic.clickDelay {
            selectPic()
        }
        tvHeight.clickDelay {
            showSelect(this,heightList,"身高"){
                tvHeight.text = it
            }
        }
        tvWeight.clickDelay {
            showSelect(this,weightList,"体重"){
                tvWeight.text = it
            }
        }
        tvBirthday.clickDelay {
            selectTime(this){
                tvBirthday.text = it
            }
        }
        // These three requests run independently of each other; both labelList calls append to
        // their catalogs, so calling them again would duplicate entries.
        jyAvatar()
        labelList("喜好标签")
        labelList("匹配标签")

        // Checks run in a fixed order, and the first failure shows its toast and aborts, so one
        // tap shows at most one message.
        tvCommit.clickDelay {
            if (userAvatar.isEmpty()){
                toastShort("请上传头像")
                return@clickDelay
            }
            var nickName = etNikeName.text.toString()
            if (nickName.isEmpty()){
                toastShort("请输入昵称！")
                return@clickDelay
            }
            var userHeight = tvHeight.text.toString()
            if (userHeight.isEmpty()){
                toastShort("请选择身高！")
                return@clickDelay
            }
            var userWeight = tvWeight.text.toString()
            if (userWeight.isEmpty()){
                toastShort("请选择体重！")
                return@clickDelay
            }
            var birthday = tvBirthday.text.toString()
            if (birthday.isEmpty()){
                toastShort("请选择出生日期！")
                return@clickDelay
            }

            // Builds a string with a leading comma from the checked entries, e.g. labels A and B
            // give ",A,B"; the empty check runs before the prefix is added, so at least one
            // checked label is required.
            var userLabel = ""
            for (b in mLabelListM){
                if (b.isCheck){
                    userLabel += ",${b.label}"
                }
            }
            if (userLabel.isEmpty()){
                toastShort("请新增标签！")
                return@clickDelay
            }
            // Prepends the value returned by the dialog, turning ",A,B" into "女,A,B" with the
            // default labelSex.
            userLabel = labelSex + userLabel

            var likeLabel = ""
            for (b in mXiHaoListM){
                if (b.isCheck){
                    likeLabel += ",${b.label}"
                }
            }
            if (likeLabel.isEmpty()){
                toastShort("请新增喜好！")
                return@clickDelay
            }
            // Same format for likes, prefixed with xiHaoSex instead.
            likeLabel = xiHaoSex + likeLabel

            upderUser(nickName,userHeight,userWeight,birthday,userLabel,likeLabel)
        }
    }

    /**
     * Requests with an empty parameter map; when the response has data, its avatar (or an empty
     * string if that is null) becomes userAvatar and is shown in ivUserPic, and a response without
     * data leaves userAvatar unchanged.
     */
    private fun jyAvatar(){
        val map = HashMap<String, Any>()

        mCompositeSubscription!!.add(
            retrofitService!!.jyAvatar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : rx.Observer<ResponseBody> {
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    // Errors here and in the other requests are only logged and the dialog
                    // dismissed; the user sees no message and the screen keeps its current state.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        var json = responseBody.string()
                        parsingReturnData(json) {
                            var bean = Gson().fromJson(json, AvatarM::class.java)
                            if (bean.data!=null){
                                userAvatar = bean.data.avatar ?: ""

                                showGlideRoundedImage(this@PerfectInfoActivity,userAvatar,ivUserPic)
                            }

                        }
                    }
                })
        )
    }

    /**
     * Sends every field along with Constans.userId; the values have already passed the commit
     * handler's checks, and userLabel and likeLabel already carry their prefixes.
     */
    private fun upderUser(nickName:String,userHeight:String,userWeight:String,birthday:String,userLabel:String,likeLabel:String){
        val map = HashMap<String, Any>()
        map["id"] = Constans.userId
        map["avatar"] = userAvatar
        map["nickName"] = nickName
        map["userHeight"] = userHeight
        map["userWeight"] = userWeight
        map["birthday"] = birthday
        map["userLabel"] = userLabel
        map["likeLabel"] = likeLabel

        mCompositeSubscription!!.add(
            retrofitService!!.upderUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : rx.Observer<ResponseBody> {
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        var json = responseBody.string()
                        parsingReturnData(json) {
                            // Copies the submitted values into the cached Constans.userInfo only
                            // after parsingReturnData runs this block; if that object is null the
                            // copy is skipped, but the toast and finish still happen.
                            Constans.userInfo?.apply {
                                avatar = userAvatar
                                this.nickName = nickName
                                this.userHeight = userHeight
                                this.userWeight = userWeight
                                this.birthday = birthday
                                this.userLabel = userLabel
                                this.likeLabel = likeLabel
                            }
                            toastShort("提交成功")
                            finish()
                        }
                    }
                })
        )
    }

    /**
     * Results are routed only by comparing type with "喜好标签": that string fills mXiHaoAllListM and
     * any other type fills mLabelAllListM, and rows are appended, never replaced.
     */
    private fun labelList(type:String){
        val map = HashMap<String, Any>()
        map["type"] = type

        mCompositeSubscription!!.add(
            retrofitService!!.labelList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : rx.Observer<ResponseBody> {
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        var json = responseBody.string()
                        parsingReturnData(json) {
                            var rows = Gson().fromJson(json, LabelListM::class.java).rows
                            if (type=="喜好标签"){
                                mXiHaoAllListM.addAll(rows)
                            }else{
                                mLabelAllListM.addAll(rows)
                            }
                        }
                    }
                })
        )
    }

    /**
     * Opens a gallery picker for one image with a camera entry, cropping and preview; permission
     * prompts go through the two listener classes.
     */
    private fun selectPic() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine())
            .setCropEngine(ImageFileCropEngine())
            .setPermissionDescriptionListener(MeOnPermissionDescriptionListener())
            .setPermissionDeniedListener(MeOnPermissionDeniedListener())
            .isPreviewImage(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    result?.forEach {
                        // Uses the cropped file when the image was cut, otherwise the original
                        // path, and uploads it; with setMaxSelectNum(1) the loop normally runs
                        // once.
                        var file = FileUtils.getFileByPath(if (it.isCut) it.cutPath else it.realPath)
                        uploadFile(file)
                    }


                }

                // Cancelling keeps the current avatar as it is.
                override fun onCancel() {

                }
            })
    }

    /**
     * Posts the image as multipart field "file" with its own file name and an image/jpg type,
     * showing the progress dialog that onCompleted or onError dismisses; a returned url replaces
     * userAvatar and the preview, and a null url leaves both untouched.
     */
    private fun uploadFile(file: File){
        val fileRQ = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
        val part = MultipartBody.Part.createFormData("file", file.name, fileRQ)
        setFront(true)
        showProgressDialog()
        mCompositeSubscription!!.add(
            retrofitService!!.uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : rx.Observer<ResponseBody> {
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        var json = responseBody.string()
                        parsingReturnData(json) {
                            val result = Gson().fromJson(json, UplodeFileResultM::class.java)
                            result.url?.let {
                                userAvatar = it

                                showGlideRoundedImage(this@PerfectInfoActivity,userAvatar,ivUserPic)
                            }
                        }
                    }
                })
        )
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 puts the first press
     * outside the two-second window, so it always shows the toast.
     */
    private var exitTime = 0L

    // Back pressed twice within two seconds exits the app
     override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
         return when (keyCode) {
             KeyEvent.KEYCODE_BACK -> {
                 // Example: a press at 10,000 ms records exitTime; a press at 11,500 ms gives
                 // 1,500 ≤ 2000 and ends the process, while one at 12,500 ms shows the toast again
                 // and restarts the window. true is returned either way, so back never finishes
                 // the activity.
                 if (System.currentTimeMillis() - exitTime <= 2000) {
                     System.exit(0)
                 } else {
                     Toast.makeText(applicationContext, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                     exitTime = System.currentTimeMillis()
                 }
                 true
             }
             else -> super.onKeyDown(keyCode, event)
         }
    }

    /**
     * Draws each chosen label; an entry with an empty label is the placeholder tile, drawn with
     * the outline background and the add text.
     */
    inner class LabelAdapter(data: ArrayList<LabelListM.DataBean>): BaseQuickAdapter<LabelListM.DataBean, BaseViewHolder>(R.layout.item_user_label,data){
        override fun convert(holder: BaseViewHolder, item: LabelListM.DataBean) {
            var tvLabel = holder.getView<TextView>(R.id.tvLabel)
            if (item.label.isEmpty()){
                tvLabel.text = "+新增标签"
                tvLabel.setBackgroundResource(R.drawable.share_kuangcccccc_round5)
            }else{
                tvLabel.text = item.label
                tvLabel.setBackgroundResource(R.drawable.share_solidf5f5f5_round5)
            }

            // Every tile, placeholder or not, opens the dialog. Before showing it, all catalog
            // flags are cleared and then set again for catalog entries whose label matches a
            // chosen one, so the dialog starts from the current selection; matching by text checks
            // every catalog entry that shares a label.
            tvLabel.clickDelay{
                mLabelAllListM.forEach { bean ->
                    bean.isCheck = false
                }
                mLabelListM.forEach { bean ->
                    mLabelAllListM.forEach { b ->
                        if (b.label==bean.label){
                            b.isCheck = true
                        }
                    }
                }
                // On confirm, the dialog's value replaces labelSex and the chosen list is rebuilt
                // from the catalog entries left checked, in catalog order.
                SelectLabelDialog(this@PerfectInfoActivity,labelSex,mLabelAllListM){sex->
                    labelSex = sex

                    mLabelListM.clear()
                    mLabelAllListM.forEach { bean ->
                        if (bean.isCheck){
                            mLabelListM.add(bean)
                        }
                    }

                    // The placeholder comes back only when fewer than three are chosen, so with
                    // three or more the add tile disappears, though tapping any label still
                    // reopens the dialog.
                    if (mLabelListM.size<3){
                        mLabelListM.add(LabelListM.DataBean())
                    }
                    recyclerViewLabel.adapter?.notifyDataSetChanged()
                }.show()
            }
        }
    }

    /**
     * Value passed to and returned by the label dialog, prefixed to userLabel on commit; it starts
     * as "女".
     */
    var labelSex: String = "女"
    /**
     * Works like LabelAdapter but over the XiHao lists, xiHaoSex and recyclerViewXiHao, with its
     * own add text.
     */
    inner class XiHaoAdapter(data: ArrayList<LabelListM.DataBean>): BaseQuickAdapter<LabelListM.DataBean, BaseViewHolder>(R.layout.item_user_label,data){
        override fun convert(holder: BaseViewHolder, item: LabelListM.DataBean) {
            var tvLabel = holder.getView<TextView>(R.id.tvLabel)
            if (item.label.isEmpty()){
                tvLabel.text = "+新增喜好"
                tvLabel.setBackgroundResource(R.drawable.share_kuangcccccc_round5)
            }else{
                tvLabel.text = item.label
                tvLabel.setBackgroundResource(R.drawable.share_solidf5f5f5_round5)
            }

            tvLabel.clickDelay{
                mXiHaoAllListM.forEach { bean ->
                    bean.isCheck = false
                }
                mXiHaoListM.forEach { bean ->
                    mXiHaoAllListM.forEach { b ->
                        if (b.label==bean.label){
                            b.isCheck = true
                        }
                    }

                }
                SelectLabelDialog(this@PerfectInfoActivity,xiHaoSex,mXiHaoAllListM){sex->
                    xiHaoSex = sex

                    mXiHaoListM.clear()
                    mXiHaoAllListM.forEach { bean ->
                        if (bean.isCheck){
                            mXiHaoListM.add(bean)
                        }
                    }

                    if (mXiHaoListM.size<3){
                        mXiHaoListM.add(LabelListM.DataBean())
                    }
                    recyclerViewXiHao.adapter?.notifyDataSetChanged()
                }.show()
            }
        }
    }

    /**
     * Counterpart of labelSex, passed to the XiHao dialog and prefixed to likeLabel on commit.
     */
    var xiHaoSex: String = "女"

}
