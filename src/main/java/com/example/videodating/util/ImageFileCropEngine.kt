package com.example.videodating.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import org.json.JSONArray
import org.json.JSONObject

/**
 * PictureSelector crop step. No crop library (ucrop) is available, so each picked image is handed
 * back uncropped: the result names no output file, isCut stays false and callers use realPath.
 */
class ImageFileCropEngine : CropFileEngine {

    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        val data = Intent()
        // Several images are answered with one entry each, as the selector expects.
        if (dataSource.size > 1) {
            val outputs = JSONArray()
            dataSource.forEach { outputs.put(JSONObject()) }
            data.putExtra("output", outputs.toString())
        }
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, data)
    }
}
