package com.example.videodating.event

/**
 * 登录成功后手机绑定成功
 */
class LoginByPhoneEvent
