/*
 * Lets the user edit their profile: avatar, gallery photos, nickname, signature, height, weight,
 * birthday, and two label sets, each stored as a comma-joined string whose first element is a sex
 * value. onCreate fills the views from Constans.userInfo, splits the stored strings into the lists
 * below, requests both label catalogues and wires the pickers. Chosen images go through
 * PictureSelector and are uploaded; the returned URL replaces userAvatar or is put into imageList.
 * Submit validates every field, rejoins the lists into comma strings and posts them through
 * upderUser, closing the screen on success.
 */
package com.example.videodating.activity.user

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.LabelListM
import com.example.videodating.bean.UplodeFileResultM
import com.example.videodating.dialog.SelectLabelDialog
import com.example.videodating.util.GlideEngine
import com.example.videodating.util.ImageFileCropEngine
import com.example.videodating.util.MeOnPermissionDeniedListener
import com.example.videodating.util.MeOnPermissionDescriptionListener
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.selectTime
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.util.showSelect
import com.example.videodating.util.toastShort
import com.example.videodating.util.heightList
import com.example.videodating.util.weightList
import com.example.videodating.view.NoScrollRecyclerView
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class EditUserInfoActivity : BaseActivity() {
    /**
     * Photo URLs backing recyclerViewPic; MyImageAdapter holds this same list, so every change
     * here needs an adapter notify. An empty string is the add tile, appended only while fewer
     * than six entries exist.
     */
    val imageList = arrayListOf<String>()

    /**
     * URL of the current avatar, seeded from userInfo and replaced by uploadFile; submit is
     * refused while it is empty.
     */
    var userAvatar = ""

    /**
     * The full catalogue returned by labelList("匹配标签"); the dialog ticks entries in it, and
     * mLabelListM is rebuilt from the ticked ones.
     */
    val mLabelAllListM = arrayListOf<LabelListM.DataBean>()//我的标签
    /**
     * Labels currently shown in recyclerViewLabel, plus one blank entry as the add tile while
     * fewer than three are present.
     */
    val mLabelListM = arrayListOf<LabelListM.DataBean>()

    /**
     * Preference counterpart of mLabelAllListM, filled by labelList("喜好标签").
     */
    val mXiHaoAllListM = arrayListOf<LabelListM.DataBean>()//我的喜好
    val mXiHaoListM = arrayListOf<LabelListM.DataBean>()

    /**
     * First element of userLabel, kept apart from the labels and prepended again on submit;
     * likewise xiHaoSex for likeLabel.
     */
    var labelSex = "女"
    var xiHaoSex = "女"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_info)
        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay {
            finish()
        }
        findViewById<TextView>(R.id.tv_title_title).text = "编辑资料"


        // With no userInfo nothing is filled in and the three lists get no adapters, though the
        // click handlers below are still set.
        Constans.userInfo?.apply {
            userAvatar = avatar.toString()
            showGlideRoundedImage(this@EditUserInfoActivity, userAvatar, findViewById<RoundedImageView>(R.id.ivUserPic))

            // With no stored photos the grid shows only the add tile.
            if (photots.isNullOrEmpty()) {
                imageList.add("")
            } else {
                // Example: "u1,u2" gives ["u1","u2",""]; six stored URLs get no add tile.
                photots?.split(",")?.forEach {
                    imageList.add(it)
                }
                if (imageList.size < 6) {
                    imageList.add("")
                }
            }
            findViewById<NoScrollRecyclerView>(R.id.recyclerViewPic).adapter = MyImageAdapter(imageList)

            findViewById<EditText>(R.id.etNikeName).setText(nickName)
            findViewById<TextView>(R.id.tvCity).text = Constans.city
            findViewById<EditText>(R.id.etRemark).setText(signWord)
            findViewById<TextView>(R.id.tvHeight).text = userHeight
            findViewById<TextView>(R.id.tvWeight).text = userWeight
            findViewById<TextView>(R.id.tvBirthday).text = birthday

            // Example: userLabel "女,运动,旅行" gives labelSex "女" and two checked beans, then a blank
            // add tile because 2 < 3.
            val labels = arrayListOf<String>()
            userLabel?.let {
                labels.addAll(it.split(","))
            }
            labels.forEachIndexed { index, label ->
                if (index == 0) {
                    labelSex = label
                } else {
                    val mLabel = LabelListM.DataBean()
                    mLabel.isCheck = true
                    mLabel.label = label
                    mLabelListM.add(mLabel)
                }
            }
            // LabelAdapter draws an entry with an empty label as the add button.
            if (mLabelListM.size < 3) {
                mLabelListM.add(LabelListM.DataBean())
            }
            findViewById<RecyclerView>(R.id.recyclerViewLabel).adapter = LabelAdapter(mLabelListM)

            val xiHaos = arrayListOf<String>()
            likeLabel?.let {
                xiHaos.addAll(it.split(","))
            }
            xiHaos.forEachIndexed { index, label ->
                if (index == 0) {
                    xiHaoSex = label
                } else {
                    val mLabel = LabelListM.DataBean()
                    mLabel.isCheck = true
                    mLabel.label = label
                    mXiHaoListM.add(mLabel)
                }
            }
            if (mXiHaoListM.size < 3) {
                mXiHaoListM.add(LabelListM.DataBean())
            }
            findViewById<RecyclerView>(R.id.recyclerViewXiHao).adapter = XiHaoAdapter(mXiHaoListM)
        }
        // Tapping the avatar picks and uploads one replacement image.
        findViewById<RoundedImageView>(R.id.ivUserPic).clickDelay {
            selectPic()
        }
        findViewById<TextView>(R.id.tvHeight).clickDelay {
            // The chosen value is written straight into tvHeight, which submit reads back as the
            // height to send.
            showSelect(this, heightList, "身高") {
                findViewById<TextView>(R.id.tvHeight).text = it
            }
        }
        findViewById<TextView>(R.id.tvWeight).clickDelay {
            showSelect(this, weightList, "体重") {
                findViewById<TextView>(R.id.tvWeight).text = it
            }
        }
        findViewById<TextView>(R.id.tvBirthday).clickDelay {
            selectTime(this) {
                findViewById<TextView>(R.id.tvBirthday).text = it
            }
        }

        // Both catalogues are requested at once; each response is routed by its type, so arrival
        // order does not matter. A label tile tapped before its response arrives opens the dialog
        // with an empty catalogue.
        labelList("喜好标签")
        labelList("匹配标签")
        findViewById<TextView>(R.id.tvCommit).clickDelay {
            if (userAvatar.isEmpty()) {
                toastShort("请上传头像")
                return@clickDelay
            }

            // Example: ["u1","","u2"] builds ",u1,u2", and dropping the leading comma gives
            // "u1,u2"; add tiles are skipped.
            var photos = ""
            imageList.forEach {
                if (it.isNotEmpty()) {
                    photos = "$photos,$it"
                }
            }
            if (photos.isNotEmpty()) {
                photos = photos.substring(1)
            }

            val nickName = findViewById<EditText>(R.id.etNikeName).text.toString()
            if (nickName.isEmpty()) {
                toastShort("请输入昵称！")
                return@clickDelay
            }

            val signWord = findViewById<EditText>(R.id.etRemark).text.toString()
            if (signWord.isEmpty()) {
                toastShort("用一句话介绍自己吧！")
                return@clickDelay
            }

            val userHeight = findViewById<TextView>(R.id.tvHeight).text.toString()
            if (userHeight.isEmpty()) {
                toastShort("请选择身高！")
                return@clickDelay
            }
            val userWeight = findViewById<TextView>(R.id.tvWeight).text.toString()
            if (userWeight.isEmpty()) {
                toastShort("请选择体重！")
                return@clickDelay
            }

            val birthday = findViewById<TextView>(R.id.tvBirthday).text.toString()
            if (birthday.isEmpty()) {
                toastShort("请选择出生日期！")
                return@clickDelay
            }

            // Only beans with isCheck set contribute, each prefixed by a comma. Example: labelSex
            // "女" with checked "a","b" gives "女,a,b", the same shape onCreate splits.
            var userLabels = ""
            mLabelListM.forEach {
                if (it.isCheck) {
                    userLabels += "," + it.label
                }
            }
            // Empty means nothing is checked, so at least one label is required before submit.
            if (userLabels.isEmpty()) {
                toastShort("请新增标签！")
                return@clickDelay
            }
            val userLabel = labelSex + userLabels

            var likeLabels = ""
            mXiHaoListM.forEach {
                if (it.isCheck) {
                    likeLabels += "," + it.label
                }
            }
            if (likeLabels.isEmpty()) {
                toastShort("请新增喜好！")
                return@clickDelay
            }
            val likeLabel = xiHaoSex + likeLabels

            upderUser(photos, nickName, signWord, userHeight, userWeight, birthday, userLabel, likeLabel)
        }
    }

    /**
     * Sends the whole profile as one map keyed by the server's field names, with the user id from
     * Constans. Relies on mCompositeSubscription and retrofitService already being set, since both
     * are force-unwrapped.
     */
    private fun upderUser(
        photos: String,
        nickName: String,
        signWord: String,
        userHeight: String,
        userWeight: String,
        birthday: String,
        userLabel: String,
        likeLabel: String
    ) {
        val hashMap = HashMap<String, Any>()
        hashMap["id"] = Constans.userId
        hashMap["avatar"] = userAvatar

        hashMap["photots"] = photos
        hashMap["signWord"] = signWord
        hashMap["nickName"] = nickName
        hashMap["userHeight"] = userHeight
        hashMap["userWeight"] = userWeight
        hashMap["birthday"] = birthday

        hashMap["userLabel"] = userLabel
        hashMap["likeLabel"] = likeLabel
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // views and toasts below can be touched directly.
        mCompositeSubscription!!.add(
            retrofitService!!.upderUser(hashMap)
                .subscribeOn(Schedulers.io())//在非UI线程上工作
                .observeOn(AndroidSchedulers.mainThread())//在UI线程接收和处理数据
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                        toastShort("提交失败，请稍后重试")
                    }

                    override fun onNext(data: ResponseBody) {
                        // The body is read as a string once, and that same text is handed to
                        // parsingReturnData.
                        val resultString = data.string()
                        // The success block runs through parsingReturnData; only there is the
                        // screen closed, so a failed save leaves the edits in place.
                        parsingReturnData(resultString) {
                            toastShort("提交成功")
                            finish()
                        }
                    }
                })
        )
    }

    /**
     * The type string is both the request parameter and the key that decides which catalogue list
     * the rows are appended to.
     */
    private fun labelList(type: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["type"] = type
        mCompositeSubscription!!.add(
            retrofitService!!.labelList(hashMap)
                .subscribeOn(Schedulers.io())//在非UI线程上工作
                .observeOn(AndroidSchedulers.mainThread())//在UI线程接收和处理数据
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    override fun onNext(data: ResponseBody) {
                        val resultString = data.string()
                        parsingReturnData(resultString) {
                            // Once parsingReturnData accepts the response, the same text is parsed
                            // again as LabelListM to get its rows.
                            val listM = Gson().fromJson(resultString, LabelListM::class.java)
                            val rows = listM.rows
                            // Any type other than "喜好标签" fills the own-label catalogue.
                            if (type == "喜好标签") {
                                mXiHaoAllListM.addAll(rows)
                            } else {
                                mLabelAllListM.addAll(rows)
                            }
                        }
                    }
                })
        )
    }

    /**
     * Avatar picker limited to one image; cropping goes through ImageFileCropEngine.
     */
    private fun selectPic() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)//是否可以拍照
            .setMaxSelectNum(1)//图片最大选择数量
            .setImageEngine(GlideEngine())
            .setCropEngine(ImageFileCropEngine())
            .setPermissionDescriptionListener(MeOnPermissionDescriptionListener())
            .setPermissionDeniedListener(MeOnPermissionDeniedListener())
            .isPreviewImage(true)//是否可预览图片
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    if (result != null) {
                        result.forEach {
                            // A cropped image is read from cutPath, otherwise from realPath.
                            val fileByPath = FileUtils.getFileByPath(if (it.isCut) it.cutPath else it.realPath)
                            uploadFile(fileByPath)
                        }
                    }
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * Sends the file as a multipart part named "file" and shows a progress dialog, which
     * onCompleted or onError dismisses.
     */
    private fun uploadFile(file: File) {
        val requestBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
        // 生成上传文件的part
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        setFront(true)
        showProgressDialog()
        mCompositeSubscription!!.add(
            retrofitService!!.uploadFile(part)
                .subscribeOn(Schedulers.io())//在非UI线程上工作
                .observeOn(AndroidSchedulers.mainThread())//在UI线程接收和处理数据
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    override fun onNext(data: ResponseBody) {
                        val resultString = data.string()
                        parsingReturnData(resultString) {
                            val uplodeFileResultM = Gson().fromJson(resultString, UplodeFileResultM::class.java)
                            // A response without a url leaves userAvatar and the shown image
                            // unchanged.
                            val url = uplodeFileResultM.url
                            if (url != null) {
                                userAvatar = url
                                showGlideRoundedImage(
                                    this@EditUserInfoActivity,
                                    url,
                                    findViewById<RoundedImageView>(R.id.ivUserPic)
                                )
                            }
                        }
                    }
                })
        )
    }

    /**
     * In add mode the limit counts the add tile: ["u1","u2",""] has size 3, so 7 - 3 = 4 more
     * images, reaching six. Replace mode allows one image for the tile at position.
     */
    fun selectPic2(isAdd: Boolean, position: Int = -1) {
        val selectNum = if (isAdd) {
            7 - imageList.size
        } else {
            1
        }
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)//是否可以拍照
            .setMaxSelectNum(selectNum)//图片最大选择数量
            .setImageEngine(GlideEngine())
            .setCropEngine(ImageFileCropEngine())
            .setPermissionDescriptionListener(MeOnPermissionDescriptionListener())
            .setPermissionDeniedListener(MeOnPermissionDeniedListener())
            .isPreviewImage(true)//是否可预览图片
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    // The first "" add slot is removed before the uploads start. uploadFile2
                    // re-adds the add slot after each upload, whether it succeeded or failed.
                    imageList.remove("")
                    // Each selected file is uploaded in its own request, all sharing the same
                    // position.
                    if (result != null) {
                        result.forEachIndexed { index, it ->
                            val fileByPath = FileUtils.getFileByPath(if (it.isCut) it.cutPath else it.realPath)
                            uploadFile2(fileByPath, position, index == result.size - 1)
                        }
                    }
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * Uploads one gallery image and merges the returned URL into imageList, then rebuilds the add
     * tile.
     */
    private fun uploadFile2(file: File, position: Int, isEnd: Boolean) {
        val requestBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
        // 生成上传文件的part
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        mCompositeSubscription!!.add(
            retrofitService!!.uploadFile(part)
                .subscribeOn(Schedulers.io())//在非UI线程上工作
                .observeOn(AndroidSchedulers.mainThread())//在UI线程接收和处理数据
                .subscribe(object : Observer<ResponseBody> {
                    // onCompleted follows onNext, so when onNext has already re-added the add
                    // tile, restoreAddSlot finds it and does nothing.
                    override fun onCompleted() {
                        cancelProgressDialog()
                        restoreAddSlot()
                    }

                    // A failed upload still restores the add tile that selectPic2 removed.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                        restoreAddSlot()
                    }

                    override fun onNext(data: ResponseBody) {
                        val resultString = data.string()
                        parsingReturnData(resultString) {
                            val uplodeFileResultM = Gson().fromJson(resultString, UplodeFileResultM::class.java)
                            val url = uplodeFileResultM.url
                            if (url != null) {
                                // -1 appends a new photo; any other value replaces that index.
                                // Because selectPic2 removed the trailing add tile first, photo
                                // indexes are unchanged.
                                if (position == -1) {
                                    imageList.add(url)
                                } else imageList[position] = url

                                // Every empty entry is dropped and at most one add tile is
                                // re-appended at the end. Example: ["u1","u2","u3"] becomes
                                // ["u1","u2","u3",""].
                                val temps = arrayListOf<String>()
                                imageList.forEach {
                                    if (it.isNotEmpty()) {
                                        temps.add(it)
                                    }
                                }
                                imageList.clear()
                                imageList.addAll(temps)

                                if (imageList.size < 6) {
                                    imageList.add("")
                                }

                                // A full refresh is used because both the size and the content of
                                // the list may have changed.
                                findViewById<NoScrollRecyclerView>(R.id.recyclerViewPic).adapter?.notifyDataSetChanged()

                            }
                        }
                    }
                })
        )
    }

    /**
     * Puts back the add slot that selectPic2 took out when an upload failed and none re-added it.
     */
    private fun restoreAddSlot() {
        // The contains check keeps the list from gaining a second add tile, and the size check
        // keeps it at six or fewer.
        if (!imageList.contains("") && imageList.size < 6) {
            imageList.add("")
            findViewById<NoScrollRecyclerView>(R.id.recyclerViewPic).adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Draws imageList as photo tiles with replace and delete actions, plus an add tile for the
     * empty entry.
     */
    inner class MyImageAdapter(data: java.util.ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_image1, data) {

        override fun convert(helper: BaseViewHolder, item: String) {
            val ivHead = helper.getView<RoundedImageView>(R.id.ivHead)
            val ivAddImage = helper.getView<ImageView>(R.id.ivAddImage)
            val ivDelete = helper.getView<ImageView>(R.id.ivDelete)

            // An empty item hides the photo frame and shows the add icon; a URL does the reverse.
            helper.setGone(R.id.flPic, item == "")
                .setGone(R.id.ivAddImage, item != "")
            showGlideRoundedImage(this@EditUserInfoActivity, item, ivHead)

            ivAddImage.clickDelay {//新增
                selectPic2(true)
            }

            ivHead.clickDelay {//修改
                // The tapped tile's layout position becomes the index that uploadFile2 overwrites.
                selectPic2(false, helper.layoutPosition)
            }
            ivDelete.clickDelay {//删除
                // The entry is removed at the holder's current layout position and the removal is
                // animated.
                imageList.removeAt(helper.layoutPosition)
                findViewById<NoScrollRecyclerView>(R.id.recyclerViewPic).adapter?.notifyItemRemoved(helper.layoutPosition)
                // Example: deleting from six URLs leaves five whose last entry is a URL, so an add
                // tile is appended; if the list already ends with "", nothing is added.
                if (imageList.size < 6) {
                    val last = imageList[imageList.size - 1]
                    if (last.isNotEmpty()) {
                        imageList.add("")
                        findViewById<NoScrollRecyclerView>(R.id.recyclerViewPic).adapter?.notifyItemInserted(imageList.size - 1)
                    }
                }
            }
        }
    }

    /**
     * Shows mLabelListM, drawing an empty label as an outlined add button and a set label as a
     * filled tag; any tap opens the label dialog.
     */
    inner class LabelAdapter(data: java.util.ArrayList<LabelListM.DataBean>) :
        BaseQuickAdapter<LabelListM.DataBean, BaseViewHolder>(R.layout.item_user_label, data) {
        override fun convert(holder: BaseViewHolder, item: LabelListM.DataBean) {
            val tvLabel = holder.getView<TextView>(R.id.tvLabel)
            if (item.label.isEmpty()) {
                tvLabel.text = "+新增标签"
                tvLabel.setBackgroundResource(R.drawable.share_kuangcccccc_round5)
            } else {
                tvLabel.text = item.label
                tvLabel.setBackgroundResource(R.drawable.share_solidf5f5f5_round5)
            }
            tvLabel.clickDelay {
                // Before the dialog opens, every catalogue entry is unticked and then those whose
                // text matches a shown label are ticked, so the dialog opens with the current
                // choices. Matching is by label text only.
                mLabelAllListM.forEach {
                    it.isCheck = false
                }
                mLabelListM.forEach {
                    val label = it.label
                    mLabelAllListM.forEach {
                        if (it.label == label) {
                            it.isCheck = true
                        }
                    }
                }

                // After the dialog callback runs, mLabelListM holds only the checked catalogue
                // entries, so a stored label that is missing from the catalogue is dropped at this
                // point.
                SelectLabelDialog(this@EditUserInfoActivity, labelSex, mLabelAllListM) { sex ->
                    labelSex = sex
                    mLabelListM.clear()
                    mLabelAllListM.forEach {
                        if (it.isCheck) {
                            mLabelListM.add(it)
                        }
                    }
                    // The add tile is restored while fewer than three labels are shown.
                    if (mLabelListM.size < 3) {
                        mLabelListM.add(LabelListM.DataBean())
                    }
                    findViewById<RecyclerView>(R.id.recyclerViewLabel).adapter?.notifyDataSetChanged()
                }.setTitleText("我的标签").setRemarkText("设置一下自己的标签吧~").setCommitText("保存").show()

            }
        }
    }

    /**
     * Same flow as LabelAdapter, but over the preference lists, xiHaoSex and recyclerViewXiHao.
     */
    inner class XiHaoAdapter(data: java.util.ArrayList<LabelListM.DataBean>) :
        BaseQuickAdapter<LabelListM.DataBean, BaseViewHolder>(R.layout.item_user_label, data) {
        override fun convert(holder: BaseViewHolder, item: LabelListM.DataBean) {
            val tvLabel = holder.getView<TextView>(R.id.tvLabel)
            if (item.label.isEmpty()) {
                tvLabel.text = "+新增喜好"
                tvLabel.setBackgroundResource(R.drawable.share_kuangcccccc_round5)
            } else {
                tvLabel.text = item.label
                tvLabel.setBackgroundResource(R.drawable.share_solidf5f5f5_round5)
            }
            tvLabel.clickDelay {
                // Ticks the catalogue entries whose text matches a shown preference, after
                // clearing all ticks first.
                mXiHaoAllListM.forEach {
                    it.isCheck = false
                }
                mXiHaoListM.forEach {
                    val label = it.label
                    mXiHaoAllListM.forEach {
                        if (it.label == label) {
                            it.isCheck = true
                        }
                    }
                }

                // Rebuilds the shown preferences from the checked catalogue entries and stores the
                // chosen sex value.
                SelectLabelDialog(this@EditUserInfoActivity, xiHaoSex, mXiHaoAllListM) { sex ->
                    xiHaoSex = sex
                    mXiHaoListM.clear()
                    mXiHaoAllListM.forEach {
                        if (it.isCheck) {
                            mXiHaoListM.add(it)
                        }
                    }
                    if (mXiHaoListM.size < 3) {
                        mXiHaoListM.add(LabelListM.DataBean())
                    }
                    findViewById<RecyclerView>(R.id.recyclerViewXiHao).adapter?.notifyDataSetChanged()
                }.setTitleText("我的喜好").setRemarkText("设置一下自己的喜好吧~").setCommitText("保存").show()
            }
        }
    }
}
