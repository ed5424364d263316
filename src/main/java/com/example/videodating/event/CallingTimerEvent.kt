package com.example.videodating.event

/**
 * 通话计时,time为已通话的秒数
 */
class CallingTimerEvent(var time: Int)
