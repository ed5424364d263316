/*
 * Screen where the user writes a text, attaches up to nine pictures and sends both to the server
 * together with the ids passed in the intent. Each picture chosen in the gallery picker is
 * uploaded at once, and the returned URL goes into imageList, which backs the picture grid. While
 * fewer than nine pictures are held, the grid's last cell is an empty string that acts as the add
 * button. On commit the stored URLs are joined by commas and sent with the text, type, tId and the
 * user id; a reply accepted by parsingReturnData closes the screen.
 */
package com.example.videodating.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.UplodeFileResultM
import com.example.videodating.util.GlideEngine
import com.example.videodating.util.ImageFileCropEngine
import com.example.videodating.util.MeOnPermissionDeniedListener
import com.example.videodating.util.MeOnPermissionDescriptionListener
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_ju_bao.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class JuBaoActivity : BaseActivity() {

    /**
     * Target id and type are read from the intent in onCreate and sent unchanged with the
     * submission.
     */
    private var tId = ""
    private var type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ju_bao)
        iv_back_title.clickDelay {
            finish()
        }
        tv_title_title.text = "举报"

        // Missing extras become empty strings, so these request fields are never null.
        tId = intent.getStringExtra("tId") ?: ""
        type = intent.getStringExtra("type") ?: ""

        // Seeds the add-button cell before the adapter is built; the adapter keeps this same list,
        // so later edits to imageList show up after a notify call.
        imageList.add("")
        recyclerViewPic.adapter = MyImageAdapter(imageList)

        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Refreshes the counter after each edit, e.g. 37 characters shows 37/200.
                tvContentNumber.text = "${s.toString().length}/200"
            }
        })

        tvCommit.clickDelay {
            val content = etContent.text.toString()
            if (content.isEmpty()) {
                toastShort("请输入举报内容")
                return@clickDelay
            }
            // The placeholder stays in the list for the screen; the join below skips it, so it
            // never reaches the request.
            var pics = ""
            imageList.forEach {
                if (it.isNotEmpty()) {
                    pics = "$pics,$it"
                }
            }
            if (pics.isNotEmpty()) {
                // Each URL was prefixed with a comma, so the first character is dropped: for [a,
                // b, placeholder] the loop yields ",a,b" and this gives "a,b"; with no pictures,
                // photos stays empty.
                pics = pics.substring(1)
            }
            jubao(content, pics)
        }

    }

    private fun jubao(content: String, photos: String) {
        val params = HashMap<String, Any?>()
        params["type"] = type
        params["content"] = content
        params["photos"] = photos
        params["tId"] = tId
        params["userId"] = Constans.userId
        // The call runs on the io scheduler and reports on the main thread, and its subscription
        // joins mCompositeSubscription. On error the trace is printed and the screen stays open;
        // only a reply accepted by parsingReturnData shows the toast and finishes.
        mCompositeSubscription!!.add(
            retrofitService!!.jubao(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(data: ResponseBody) {
                        parsingReturnData(data.string()) {
                            toastShort("提交成功")
                            finish()
                        }
                    }

                    override fun onCompleted() {

                    }

                })
        )
    }


    // Picture URLs; an empty entry at the end stands for the "add" button
    val imageList = ArrayList<String>()

    inner class MyImageAdapter(data: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_image, data) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val view = helper.getView<RoundedImageView>(R.id.ivPic)
            val ivAddImage = helper.getView<ImageView>(R.id.ivAddImage)
            val ivDelete = helper.getView<ImageView>(R.id.ivDelete)
            // An empty item hides the picture frame and shows the add icon; any URL does the
            // reverse.
            helper.setGone(R.id.flPic, item == "")
                .setGone(R.id.ivAddImage, item != "")
            showGlideRoundedImage(this@JuBaoActivity, item, view)
            ivAddImage.clickDelay {
                selectPic(true)
            }
            view.clickDelay {
                // Tapping a picture opens the picker for one replacement at this cell's position.
                selectPic(false, helper.layoutPosition)
            }
            ivDelete.clickDelay {
                imageList.removeAt(helper.layoutPosition)
                recyclerViewPic.adapter?.notifyItemRemoved(helper.layoutPosition)
                // After a removal the list is below nine; if its last entry is a URL, the list had
                // been full with no add cell, so one is appended. E.g. 9 URLs, delete one: 8 URLs
                // plus the placeholder.
                if (imageList.size < 9 && imageList[imageList.size - 1].isNotEmpty()) {
                    imageList.add("")
                    recyclerViewPic.adapter?.notifyItemInserted(imageList.size - 1)
                }
            }
        }
    }

    fun selectPic(isAdd: Boolean, position: Int = -1) {
        val maxNumber: Int
        if (isAdd) {
            // The list includes the placeholder, so 10 - size equals 9 minus the pictures held:
            // with 3 pictures plus the placeholder, size is 4 and up to 6 may be picked.
            maxNumber = 10 - imageList.size
        } else {
            maxNumber = 1
        }
        PictureSelector.create(this@JuBaoActivity)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .setMaxSelectNum(maxNumber) // 多选
            .setImageEngine(GlideEngine())
            .setCropEngine(ImageFileCropEngine())// 裁剪
            .setPermissionDescriptionListener(MeOnPermissionDescriptionListener())
            .setPermissionDeniedListener(MeOnPermissionDeniedListener())
            .isPreviewImage(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {

                }

                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // The placeholder stays while uploading; each finished upload rebuilds the list
                    // so that new URLs follow the real pictures and it ends the list again.
                    result?.run {
                        forEachIndexed { i, localMedia ->
                            val uplodeFile = FileUtils.getFileByPath(if (localMedia.isCut) localMedia.cutPath else localMedia.realPath)
                            uploadFile(uplodeFile, position, i == size - 1)
                        }
                    }
                }
            })
    }

    private fun uploadFile(file: File, position: Int, isEnd: Boolean) {
        // Sends the file as a multipart part named file, with its own file name and the image/jpg
        // type.
        val requestFile = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        mCompositeSubscription!!.add(
            retrofitService!!.uploadFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    override fun onNext(data: ResponseBody) {
                        val str = data.string()
                        parsingReturnData(str) {
                            // The same body is parsed again into UplodeFileResultM; a null url
                            // leaves the list and the grid unchanged.
                            val model = Gson().fromJson(str, UplodeFileResultM::class.java)
                            model.url?.let {
                                // Position -1 means adding, which appends after the placeholder; a
                                // replacement overwrites the chosen cell. Because uploads finish
                                // independently, new pictures land in the order their replies
                                // arrive.
                                if (position == -1) {
                                    imageList.add(it)
                                } else {
                                    imageList[position] = it
                                }
                                val images = ArrayList<String>()
                                imageList.forEach {
                                    if (it.isNotEmpty()) {
                                        images.add(it)
                                    }
                                }
                                imageList.clear()
                                imageList.addAll(images)
                                // The rebuild drops every empty entry, then adds one placeholder
                                // only while fewer than nine pictures remain, so a ninth picture
                                // removes the add cell.
                                if (imageList.size < 9) {
                                    imageList.add("")
                                }
                                recyclerViewPic.adapter?.notifyDataSetChanged()
                            }
                        }
                    }

                })
        )
    }

}
