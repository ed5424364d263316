package com.example.videodating.event

/**
 * 启动远程画面、动画
 */
class StartRemoteViewEvent
