package com.example.videodating.util

import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener

/**
 * Tells the user why PictureSelector asks for a permission.
 */
class MeOnPermissionDescriptionListener : OnPermissionDescriptionListener {

    override fun onPermissionDescription(fragment: Fragment, permissionArray: Array<String>) {
        toastShort(
            if (permissionArray.any { it.contains("CAMERA") }) "需要相机权限，用于拍摄照片"
            else "需要存储权限，用于选择相册中的图片"
        )
    }

    override fun onDismiss(fragment: Fragment) {
    }
}
