package com.example.videodating.event

/**
 * 好友变化,type 0好友申请 1好友列表
 */
class FriendChangedEvent(var type: Int)
