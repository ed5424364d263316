/*
 * Bundles three mutable strings, an openid, a name and an avatar, into one value.
 */
package com.example.videodating.event

class GetWXInfoEvent(var wechatOpenid:String,var name:String,var avatar:String)
