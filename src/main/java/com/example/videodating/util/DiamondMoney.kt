package com.example.videodating.util

/**
 * A diamond package: how many diamonds for how many yuan.
 */
class DiamondMoney(var diamondNumber: String, var money: String, var isCheck: Boolean = false)
