package com.example.videodating.util

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Starts [intent] and hands its result to [callback]. A RESULT_OK result passes its Intent (an
 * empty one when the screen set none). Any other result passes null, unless [onlyResultOk] is
 * true, in which case the callback is not called at all.
 */
fun FragmentActivity.startActivityForResult(intent: Intent, onlyResultOk: Boolean = false, callback: (Intent?) -> Unit) {
    val fragmentManager = supportFragmentManager
    var fragment = fragmentManager.findFragmentByTag(ContextConstant.TAG) as ResultCallbackFragment?
    if (fragment == null) {
        fragment = ResultCallbackFragment()
        fragmentManager.beginTransaction().add(fragment, ContextConstant.TAG).commitNowAllowingStateLoss()
    }
    fragment.callback = { resultCode, data ->
        if (resultCode == Activity.RESULT_OK) {
            callback(data ?: Intent())
        } else if (!onlyResultOk) {
            callback(null)
        }
    }
    fragment.startActivityForResult(intent, ContextConstant.START_ACTIVITY_FOR_RESULT_REQUEST_CODE)
}

/**
 * Headless fragment that receives the result for its activity. A callback lost when the activity
 * is recreated is simply not called.
 */
class ResultCallbackFragment : Fragment() {
    var callback: ((Int, Intent?) -> Unit)? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ContextConstant.START_ACTIVITY_FOR_RESULT_REQUEST_CODE) {
            val result = callback
            callback = null
            result?.invoke(resultCode, data)
        }
    }
}
