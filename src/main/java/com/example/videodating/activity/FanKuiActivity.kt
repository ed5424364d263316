/*
 * Collects a feedback message and up to nine uploaded pictures, then posts them together to the
 * server. `imageListDetail` is the shared state: the picture adapter displays it, and the picker,
 * the upload callbacks and the delete buttons change it. Picking images starts one upload per
 * image. Each successful upload stores the returned URL in the list and rebuilds the trailing
 * empty entry that stands for the add button. Submitting joins the stored URLs with commas and
 * sends them with the text and `Constans.userId`.
 */
package com.example.videodating.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.R
import com.example.videodating.Constans
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.UplodeFileResultM
import com.example.videodating.util.GlideEngine
import com.example.videodating.util.ImageFileCropEngine
import com.example.videodating.util.MeOnPermissionDeniedListener
import com.example.videodating.util.MeOnPermissionDescriptionListener
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.util.toastShort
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

/**
 * 意见反馈
 */
class FanKuiActivity : BaseActivity() {

    /**
     * Holds uploaded image URLs in display order, followed by one "" entry for the add button
     * while there are fewer than 9 URLs; the adapter is built on this list and notified after each
     * change.
     */
    private val imageListDetail = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fan_kui)

        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay { finish() }

        //设置标题
        findViewById<TextView>(R.id.tv_title_title).text = "意见反馈"


        // The list starts with only the placeholder, so the grid first shows just the add button.
        imageListDetail.add("")
        
        
        findViewById<NoScrollRecyclerView>(R.id.recyclerViewPic).adapter =
            MyImageAdapter(imageListDetail)

        // Updates the counter on every edit, for example "37/200" after 37 characters; this
        // listener shows the count but does not limit the input.
        findViewById<EditText>(R.id.etRemark).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                //字数统计
                findViewById<TextView>(R.id.tvContentNumber).text =
                    "${s.toString().length}/200"
            }

        })

        // Submitting needs non-empty text and at least one uploaded picture; each failed check
        // shows a toast and stops before any request.
        findViewById<TextView>(R.id.tvCommit).clickDelay {
            var remark = findViewById<EditText>(R.id.etRemark).text.toString()
            if (remark.isEmpty()) {
                toastShort("请输入您的意见或建议！")
                return@clickDelay
            }

            // The placeholder is skipped, so ["a","b",""] builds ",a,b" here.
            var uploadAllPic = ""
            for (s in imageListDetail) {
                if (s.isNotEmpty()) {
                    uploadAllPic =
                        "${uploadAllPic}," + s
                }
            }

            // Removes the leading comma, turning ",a,b" into "a,b".
            if (uploadAllPic.isNotEmpty()) {
                uploadAllPic = uploadAllPic.substring(1)
            }

            if (uploadAllPic == "") {
                toastShort("请上传图片")
                return@clickDelay
            }
            insertJpcsFeedback(remark, uploadAllPic)
        }

    }

    /**
     * Sends the feedback; the screen closes only when `parsingReturnData` runs its success block,
     * and on an error the stack trace is printed and the screen stays open.
     */
    private fun insertJpcsFeedback(remark: String, uploadAllPic: String) {
        val map = HashMap<String, Any>()
        map["userId"] = Constans.userId
        map["photos"] = uploadAllPic
        map["content"] = remark
        // The subscription is added to `mCompositeSubscription`; the network call runs on the io
        // scheduler and the callbacks run on the main thread.
        mCompositeSubscription!!.add(
            retrofitService!!.insertJpcsFeedback(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    // The body is read once into a string and then handed to `parsingReturnData`.
                    override fun onNext(t: ResponseBody) {
                        var response = t.string()
                        parsingReturnData(response) {
                            toastShort("提交成功！")
                            finish()
                        }
                    }

                })
        )
    }

    /**
     * Binds each list entry to one grid cell; the empty string is the add-button cell, and any
     * other value is an image URL.
     */
    inner class MyImageAdapter(data: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_image, data) {

        override fun convert(helper: BaseViewHolder, item: String) {
            var imageView = helper.getView<RoundedImageView>(R.id.ivPic)
            var ivAddImage = helper.getView<ImageView>(R.id.ivAddImage)
            var ivDelete = helper.getView<ImageView>(R.id.ivDelete)

            // 空项只显示加号
            if (item == "") {
                // For the placeholder the picture frame is hidden and the add icon shown; for a
                // URL it is the other way round.
                helper.setGone(R.id.flPic, true)
                helper.setGone(R.id.ivAddImage, false)
            } else {
                helper.setGone(R.id.flPic, false)
                helper.setGone(R.id.ivAddImage, true)
            }

            // 图片信息
            showGlideRoundedImage(this@FanKuiActivity, item, imageView)

            // 添加照片
            ivAddImage.clickDelay {
                // Adding lets the user pick enough images to reach the limit; tapping an existing
                // image replaces only that entry.
                selectPic(true)
            }
            // 更改照片
            imageView.clickDelay {
                selectPic(false, helper.layoutPosition)
            }

            // 删除照片
            ivDelete.clickDelay {
                // Deletes the entry at the cell's current layout position, so the removal follows
                // earlier deletions instead of the position at bind time.
                imageListDetail.removeAt(helper.layoutPosition)
                findViewById<NoScrollRecyclerView>(R.id.recyclerViewPic)?.adapter?.notifyItemRemoved(
                    helper.layoutPosition
                )
                // 是否要新增加号图片
                if (imageListDetail.size < 9) {
                    // 最后一个是否是默认图
                    var last = imageListDetail[imageListDetail.size - 1]
                    // If the last entry is a URL, the list was full with 9 images; after a
                    // deletion it holds 8, so the placeholder is appended again. If the last entry
                    // is already "", nothing is added.
                    if (last.isNotEmpty()) {
                        imageListDetail.add("")
                        findViewById<NoScrollRecyclerView>(R.id.recyclerViewPic)?.adapter?.notifyItemInserted(
                            imageListDetail.size - 1
                        )
                    }
                }
            }
        }
    }

    // item 位置
    fun selectPic(isAdd: Boolean, position: Int = -1) {
        // The list size includes the placeholder, so 2 images plus "" gives 10 − 3 = 7 selectable,
        // which brings the total to 9; a replacement allows exactly 1.
        val selectNum: Int = if (isAdd) (10 - imageListDetail.size) else 1
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .setMaxSelectNum(selectNum)
            .setImageEngine(GlideEngine())
            .setCropEngine(ImageFileCropEngine())
            .setPermissionDescriptionListener(MeOnPermissionDescriptionListener())
            .setPermissionDeniedListener(MeOnPermissionDeniedListener())
            .isPreviewImage(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result != null) {
                        for (item in result) {
                            // The cropped file is used when cropping happened; otherwise the
                            // original path is used.
                            val file =
                                if (item.isCut) FileUtils.getFileByPath(item.cutPath) else FileUtils.getFileByPath(
                                    item.realPath
                                );
                            var mimeType = item.mimeType;
                            // Each chosen image is uploaded separately with the same position, so
                            // several picks become several parallel requests.
                            uploadFile(file, position, mimeType)
                        }
                    }
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * Uploads one image as a multipart part named "file", with the picker's mime type, and shows a
     * progress dialog until the request completes or fails.
     */
    private fun uploadFile(file: File, position: Int, mimeType: String) {
        // 首先创建一个请求body,第一个参数是文件类型，第二个参数是文件
        val requestBody = RequestBody.create(mimeType.toMediaTypeOrNull(), file)
//创建 MultipartBody.Part，文件流，第一个参数是字段名，第二个参数是文件名，第三个参数是body
        val body = MultipartBody.Part.createFormData("file", file.name, requestBody)
        setFront(true)
        showProgressDialog()
        mCompositeSubscription!!.add(
            retrofitService!!.uploadFile(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    override fun onNext(t: ResponseBody) {
                        var uploadResultStr = t.string()
                        // The URL is stored only inside the success block of `parsingReturnData`
                        // and only when the parsed `url` is not null.
                        parsingReturnData(uploadResultStr) {

                            //解析返回值
                            val modelData = Gson().fromJson(
                                uploadResultStr,
                                UplodeFileResultM::class.java
                            )
                            //添加列表，判断位置是否等于-1
                            val modelImgUrl = modelData.url
                            if (modelImgUrl != null) {
                                // Position −1 appends the URL after the placeholder; any other
                                // value overwrites the entry that was tapped.
                                if (position == -1) {
                                    imageListDetail.add(modelImgUrl)
                                } else {
                                    imageListDetail[position] = modelImgUrl
                                }
                                // The list is rebuilt without empty entries so the placeholder
                                // ends up last: ["a","","b"] becomes ["a","b"].
                                var tempList = arrayListOf<String>()
                                // 移除加号
                                for (s in imageListDetail) {
                                    if (s.isNotEmpty()) {
                                        tempList.add(s)
                                    }
                                }

                                // The same list object is cleared and refilled, so the adapter
                                // still sees the list it was built on.
                                imageListDetail.clear()
                                imageListDetail.addAll(tempList)
                                // 补上加号
                                if (imageListDetail.size < 9) {
                                    // The add button comes back only below 9 images; ["a","b"]
                                    // becomes ["a","b",""].
                                    imageListDetail.add("")
                                }
                                // The whole grid is refreshed, because appending, replacing and
                                // moving the placeholder can change several positions at once.
                                findViewById<NoScrollRecyclerView>(R.id.recyclerViewPic)?.adapter?.notifyDataSetChanged()
                            }
                        }
                    }

                })
        )

    }
}
