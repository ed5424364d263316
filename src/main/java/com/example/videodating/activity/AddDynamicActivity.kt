/*
 * Lets the user write a text post with pictures and submit it. imageList backs the RecyclerView
 * adapter, and an empty-string entry stands for the add tile. selectPic opens the gallery picker
 * and passes each chosen file to uploadFile. Each upload's returned URL is appended or written
 * over a tapped slot, then the list is rebuilt with one trailing "" while it holds fewer than nine
 * entries. The commit button joins the non-empty entries with commas and sends them, with the text
 * and Constans.userId, through addjyMoments.
 */
package com.example.videodating.activity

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
import com.example.videodating.util.GlideEngine
import com.example.videodating.util.ImageFileCropEngine
import com.example.videodating.util.MeOnPermissionDeniedListener
import com.example.videodating.util.MeOnPermissionDescriptionListener
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.makeramen.roundedimageview.RoundedImageView

import com.example.videodating.bean.UplodeFileResultM
import com.google.gson.Gson

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AddDynamicActivity : BaseActivity() {


    /**
     * The adapter is given this same list instance, so changing it and then calling a notify
     * method is what redraws the grid. Positions in the grid are therefore positions in this list.
     */
    val imageList = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_dynamic)

        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay {
            finish()
        }
        findViewById<TextView>(R.id.tv_title_title).setText("发布动态")

        //============================照片列表==========================
        imageList.add("")
        val adapter = MyImageAdapter(imageList)
        findViewById<RecyclerView>(R.id.recyclerViewPic).adapter = adapter

        // Empty text stops the submission with a prompt, so a post made only of pictures cannot be
        // sent.
        findViewById<TextView>(R.id.tvCommit).clickDelay {
            val etcon = findViewById<EditText>(R.id.etContent).text.toString()
            if (etcon.isEmpty()) {
                toastShort("分享有趣的事吧")
                return@clickDelay
            }
            // The add-tile placeholder stays in the list for the screen; the join skips it.
            var photos = ""
            imageList.forEach { image ->
                if (image.length>0) {
                    photos += "," + image
                }
            }
            // Each URL was added with a leading comma, so only the first comma is dropped:
            // ["a","b",""] builds ",a,b" and becomes "a,b". With no pictures, photos stays "".
            if (photos.length > 0) {
                photos = photos.substring(1)
            }
            addjyMoments(etcon,photos)
        }
    }

    private fun addjyMoments(content:String,photos:String) {
        val map = HashMap<String, Any?>()
        map["content"] = content
        map["photos"] = photos
        map["userId"] = Constans.userId

        mCompositeSubscription!!.add(
            retrofitService!!.addjyMoments(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : rx.Observer<ResponseBody> {
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    // The body is read once as a string and handed to parsingReturnData. Its
                    // lambda shows the awaiting-review notice and closes the screen.
                    override fun onNext(data: ResponseBody) {
                        parsingReturnData(data.string()) {
                            toastShort("发布成功，等待审核")
                            finish()
                        }
                    }

                    override fun onCompleted() {

                    }
                })
        )
    }


    fun selectPic(isAdd: Boolean, position: Int = -1) {
        // When adding, the picker limit subtracts the placeholder too. For example, two pictures
        // plus "" give size 3 and a limit of 7, which allows nine pictures in all. Replacing a
        // picture allows one file.
        val count = if (isAdd) 10 - imageList.size else 1
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .setMaxSelectNum(count)
            .setImageEngine(GlideEngine())
            .setCropEngine(ImageFileCropEngine())
            .setPermissionDescriptionListener(MeOnPermissionDescriptionListener())
            .setPermissionDeniedListener(MeOnPermissionDeniedListener())
            .isPreviewImage(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // A cropped file's cutPath is used when the media was cut, otherwise its realPath.
                // position is forwarded unchanged, so -1 means append and any other value
                // overwrites that slot.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // The placeholder stays while the uploads run; each finished upload rebuilds the
                    // list so that appended URLs land before the one trailing "".
                    result?.forEachIndexed { index, media ->
                        uploadFile(
                            FileUtils.getFileByPath(if (media.isCut) media.cutPath else media.realPath),
                            position,
                            index == result.size - 1
                        )
                    }
                }

                override fun onCancel() {
                    //取消
                }
            })
    }


    /**
     * Sends the file as the multipart part "file", typed image/jpg. Each upload is a separate
     * request, so the order of URLs in the list follows the order in which responses arrive, not
     * the order of selection.
     */
    private fun uploadFile(uploadFile: File, position: Int, isEnd: Boolean) {
        val requestFile = uploadFile.asRequestBody("image/jpg".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("file", uploadFile.name, requestFile)

        mCompositeSubscription!!.add(
            retrofitService!!.uploadFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    // The progress dialog is dismissed on both completion and error, so a failed
                    // upload does not leave it showing.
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
                            val fileResult = Gson().fromJson(str, UplodeFileResultM::class.java)
                            // A response with no url changes nothing. An append puts the URL after
                            // the current placeholder, and the rebuild below moves the placeholder
                            // back to the end.
                            fileResult.url?.let { url ->
                                if (position == -1) {
                                    imageList.add(url)
                                } else {
                                    imageList[position] = url
                                }
                                // Rebuilding drops every "" and then adds one back while there are
                                // fewer than nine entries. For example, ["a","","b"] becomes
                                // ["a","b",""], and nine URLs become nine with no add tile.
                                val result = ArrayList<String>()
                                imageList.forEach {
                                    if (it.length>0){
                                        result.add(it)
                                    }
                                }
                                imageList.clear()
                                imageList.addAll(result)
                                if (imageList.size < 9)
                                    imageList.add("")
                                findViewById<RecyclerView>(R.id.recyclerViewPic).adapter?.notifyDataSetChanged()
                            }
                        }
                    }

                })
        )
    }


    //添加图片的适配器
    inner class MyImageAdapter(data: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_image, data) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val iv = helper.getView<RoundedImageView>(R.id.ivImage)
            val add = helper.getView<ImageView>(R.id.ivAddImage)
            val deleteImage = helper.getView<ImageView>(R.id.ivDelete)
            // A "" row shows only the add icon, and any other row shows only the picture frame
            // with its delete button.
            helper.setGone(R.id.flPic, item == "")
                .setGone(R.id.ivAddImage, item != "")

            showGlideRoundedImage(this@AddDynamicActivity, item, iv)
            add.clickDelay {
                selectPic(true)
            }
            // layoutPosition indexes imageList directly, so the upload result replaces exactly the
            // picture that was tapped.
            iv.clickDelay {
                //修改指定的照片
                selectPic(false, helper.layoutPosition)
            }
            deleteImage.clickDelay {
                // The row is removed from the list first and the adapter is told afterwards,
                // keeping the two in step.
                imageList.removeAt(helper.layoutPosition)
                findViewById<RecyclerView>(R.id.recyclerViewPic).adapter?.notifyItemRemoved(
                    helper.layoutPosition
                )
                // The add tile is appended only when the last entry is a picture, which happens
                // when nine pictures filled the list. For example, deleting one of nine leaves
                // eight, so "" is added and the add tile returns.
                if (imageList.size < 9 && imageList[imageList.size - 1].isNotEmpty()){
                    imageList.add("")
                    findViewById<RecyclerView>(R.id.recyclerViewPic).adapter?.notifyItemInserted(
                        imageList.size - 1
                    )
                }
            }

        }

    }
}
