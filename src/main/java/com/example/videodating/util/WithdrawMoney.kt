package com.example.videodating.util

/**
 * A withdrawal amount in yuan.
 */
class WithdrawMoney(var money: String) {
    var isCheck = false
}
