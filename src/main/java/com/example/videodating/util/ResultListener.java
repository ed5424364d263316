package com.example.videodating.util;

/**
 * 回调结果
 */
public interface ResultListener {
    //执行成功
    void onSucess(String data);
    //执行失败
    void onFailure(String data);

}
