package com.example.videodating.event

/**
 * 登录状态改变
 */
class LoginStatusChangedEvent(var isLogin:Boolean)
