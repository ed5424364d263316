package com.example.videodating.event

/**
 * 个人信息更新
 */
class UserInfoChangedEvent
