package com.example.videodating.util

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.permissions.PermissionUtil

/**
 * After a permission is refused, offers the app's settings page. Cancelling lets PictureSelector
 * re-check the permission and close.
 */
class MeOnPermissionDeniedListener : OnPermissionDeniedListener {

    override fun onDenied(fragment: Fragment, permissionArray: Array<String>, requestCode: Int, call: OnCallbackListener<Boolean>) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle("权限提示")
            .setMessage("缺少相机或存储权限，无法选择图片，请前往设置开启")
            .setPositiveButton("去设置") { _, _ -> PermissionUtil.goIntentSetting(fragment, requestCode) }
            .setNegativeButton("取消") { _, _ -> call.onCall(true) }
            .setCancelable(false)
            .show()
    }
}
