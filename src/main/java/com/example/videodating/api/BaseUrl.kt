/*
 * Holds the server's base address and the relative endpoint paths the client calls. The base
 * address is read at run time, and each endpoint is a compile-time constant made by joining one
 * private prefix with an "api/..." path. The paths have no leading slash, so a Retrofit built on
 * BASE_START_URL, as RetrofitHelper does, puts them under the base URL's own path. Every endpoint
 * is const, so it can serve as an annotation argument, while the base address can still be changed
 * without rebuilding.
 */
package com.example.videodating.api

object BaseUrl {
    /**
     * This is a getter, not a stored value: each read looks up the system property again and uses
     * the default when the property is unset. RetrofitHelper reads it once, when its single
     * instance is built, so setting the property later does not change that instance. The value
     * must end in "/" for Retrofit to accept it and to append the relative paths below.
     */
    val BASE_START_URL: String get() = System.getProperty("videodating.baseUrl", "http://203.0.113.10:8080/")
    /**
     * This root is not joined with the private prefix, and as a plain constant it cannot be
     * overridden at run time the way BASE_START_URL can.
     */
    const val BASE_SHARE_URL = "http://share.example/"
    /**
     * Every endpoint below starts with this segment, so editing it moves all of them at once.
     * Example: getPhone is "SY/" + "api/getPhone" = "SY/api/getPhone", which resolves to the base
     * URL followed by SY/api/getPhone.
     */
    private const val BASE_MIDDLE_URL_member = "SY/"

    //登录注册
    const val getPhone = BASE_MIDDLE_URL_member + "api/getPhone" //获取验证码
    const val yzlogin = BASE_MIDDLE_URL_member + "api/yzlogin" //校验验证码
    const val passwordLogin = BASE_MIDDLE_URL_member + "api/login" //密码登录
    const val register = BASE_MIDDLE_URL_member + "api/register" //注册
    const val bangding = BASE_MIDDLE_URL_member + "api/bangding" //第三方登录绑定手机
    const val getUserAuthentication = BASE_MIDDLE_URL_member + "api/getUserAuthentication" //获取用户认证信息
    const val submitAuthentication = BASE_MIDDLE_URL_member + "api/submitAuthentication" //  提交用户认证信息
    const val listUserMessage = BASE_MIDDLE_URL_member + "api/listUserMessage" //  查询消息列表
    const val readMessage = BASE_MIDDLE_URL_member + "api/readMessage" //  读取某条消息
    const val countUserUnRead = BASE_MIDDLE_URL_member + "api/countUserUnRead" //统计未读消息数量
    const val appleLogin = BASE_MIDDLE_URL_member + "api/appleLogin" //苹果登录
    const val upderUser = BASE_MIDDLE_URL_member + "api/upderUser" //编辑用户资料
    /**
     * Unlike the constant name, the path is all lower case ("sendmessage"), so match server routes
     * by the string value.
     */
    const val sendMessage = BASE_MIDDLE_URL_member + "api/sendmessage" //发送消息
    const val userInfo = BASE_MIDDLE_URL_member + "api/userInfo" //获取用户信息


    //主页
    const val jyMomentslist = BASE_MIDDLE_URL_member + "api/jyMomentslist"//获取圈子列表
    const val jyXitonglist = BASE_MIDDLE_URL_member + "api/jyXitonglist" //系统消息列表
    const val jyDiamondsLoglist = BASE_MIDDLE_URL_member + "api/jyDiamondsLoglist" //钻石消费记录列表
    const val jyGoldsLoglist = BASE_MIDDLE_URL_member + "api/jyGoldsLoglist" //币消费记录列表
    const val jyMembersList = BASE_MIDDLE_URL_member + "api/jyMembersList" //会员列表
    const val jyMomentsInfo = BASE_MIDDLE_URL_member + "api/jyMomentsInfo" //图文详情
    const val labelList = BASE_MIDDLE_URL_member + "api/labelList" //标签列表
    const val addjyMoments = BASE_MIDDLE_URL_member + "api/addjyMoments" //添加表白墙
    const val jyAvatar = BASE_MIDDLE_URL_member + "api/jyAvatar" //头像列表

    //匹配
    const val startpipei = BASE_MIDDLE_URL_member + "api/startpipei" //开始匹配
    const val pipei = BASE_MIDDLE_URL_member + "api/pipei" //匹配
    const val endpipei = BASE_MIDDLE_URL_member + "api/endpipei" //结束匹配
    const val quxiaopipei = BASE_MIDDLE_URL_member + "api/quxiaopipei" //取消匹配
    const val chatOnline = BASE_MIDDLE_URL_member + "api/chatOnline" //在线人数
    const val minutesPay = BASE_MIDDLE_URL_member + "api/minutesPay" //视频币支付
    const val appPay = BASE_MIDDLE_URL_member + "api/appPay" // 支付
    const val chatOnlinePay = BASE_MIDDLE_URL_member + "api/chatOnlinePay" // 用户在线付费
    const val pipeilist = BASE_MIDDLE_URL_member + "api/pipeilist" //匹配记录
    const val commentlist = BASE_MIDDLE_URL_member + "api/commentlist" // 评论列表
    const val addComment = BASE_MIDDLE_URL_member + "api/addComment" // 发布评论
    const val addLike = BASE_MIDDLE_URL_member + "api/addLike" // 点赞取消点赞
    const val jubao = BASE_MIDDLE_URL_member + "api/jubao" //举报、屏蔽
    const val pipeiParam = BASE_MIDDLE_URL_member + "api/pipeiParam" //匹配参数
    const val laheiUser = BASE_MIDDLE_URL_member + "api/laheiUser" // 拉黑
    const val queryLogistics = BASE_MIDDLE_URL_member + "api/queryLogistics" //查询物流
    const val upderPassword = BASE_MIDDLE_URL_member + "api/upderPassword" // 修改密码
    const val wangjiPassword = BASE_MIDDLE_URL_member + "api/wangjiPassword" // 忘记密码

    //我的
    const val countPurchase = BASE_MIDDLE_URL_member + "api/countPurchase" // 统计发布/接受数量
    const val pipeinum = BASE_MIDDLE_URL_member + "api/pipeinum" //匹配次数
    const val qiandao = BASE_MIDDLE_URL_member + "api/qiandao" // 签到
    const val friendList = BASE_MIDDLE_URL_member + "api/friendList" //好友列表
    const val deleteFriend = BASE_MIDDLE_URL_member + "api/deleteFriend" //删除好友
    const val qiandaolist = BASE_MIDDLE_URL_member + "api/qiandaolist" //签到列表
    const val myYaoQing = BASE_MIDDLE_URL_member + "api/myYaoQing" //我的邀请码
    /**
     * Several constants here have names that differ from their paths: this one points to
     * api/xieyi, the carousel to selectJpcsCarouselList, feedback to api/fankui and withdrawal to
     * api/tixian. When tracing a route, search by value, not by name.
     */
    const val selectPmProtocolById = BASE_MIDDLE_URL_member + "api/xieyi" // 我的协议
    const val selectCarouselList = BASE_MIDDLE_URL_member + "api/selectJpcsCarouselList" //轮播图接口
    const val insertJpcsFeedback = BASE_MIDDLE_URL_member + "api/fankui" //意见反馈
    const val tipOff = BASE_MIDDLE_URL_member + "api/tipOff" //投诉
    const val uploadFile = BASE_MIDDLE_URL_member + "api/upload" //上传
    /**
     * This is the only path with an extra segment, resolving to SY/api/param/apkVersion.
     */
    const val versionControl = BASE_MIDDLE_URL_member + "api/param/apkVersion" // 版本控制
    const val shoufei = BASE_MIDDLE_URL_member + "api/shoufei" // 我的钱包
    const val applyWithdrawal = BASE_MIDDLE_URL_member + "api/tixian" // 申请提现
    const val deleteUser = BASE_MIDDLE_URL_member + "api/deleteUser" // 注销



    //交易记录
    const val listUserPurchase = BASE_MIDDLE_URL_member + "api/listUserPurchase" //查询我发布的任务列表
    const val getPurchaseDetail = BASE_MIDDLE_URL_member + "api/getPurchaseDetail" //根据ID获取任务详情
    const val getSupplyDetail = BASE_MIDDLE_URL_member + "api/getSupplyDetail" //根据ID获取服务详情
    const val listBuyerOrder = BASE_MIDDLE_URL_member + "api/listBuyerOrder" //查询采购订单列表（买家）
    const val deletePurchase = BASE_MIDDLE_URL_member + "api/deletePurchase" //删除任务
    const val putawayPurchase = BASE_MIDDLE_URL_member + "api/putawayPurchase" //恢复任务
    const val soldOutPurchase = BASE_MIDDLE_URL_member + "api/soldOutPurchase" //下架任务
    const val issuePurchase = BASE_MIDDLE_URL_member + "api/issuePurchase" //发布任务
    const val getPurchaseReason = BASE_MIDDLE_URL_member + "api/getPurchaseReason" //根据ID获取自己的任务列表
    const val listSupply = BASE_MIDDLE_URL_member + "api/listSupply" //接受人 收到的任务列表
    /**
     * The name says receiveOrder, but the path is api/receive.
     */
    const val receiveOrder = BASE_MIDDLE_URL_member + "api/receive" //接单
    const val getOrderDetail = BASE_MIDDLE_URL_member + "api/getOrderDetail" //订单详情
    const val payOrder = BASE_MIDDLE_URL_member + "api/payOrder" //支付预订单
    const val cancelOrder = BASE_MIDDLE_URL_member + "api/cancelOrder" //订单取消
    const val deleteOrder = BASE_MIDDLE_URL_member + "api/deleteOrder" //删除订单
    const val submitOrder = BASE_MIDDLE_URL_member + "api/submitOrder" //确认委托
    const val shipinminutesPay =
        BASE_MIDDLE_URL_member + "api/shipinminutesPay" // 视频聊天付视频币 


    //赠送用户
    const val fujinUser = BASE_MIDDLE_URL_member + "api/fujinUser" //附近用户
    const val addFriend = BASE_MIDDLE_URL_member + "api/addFriend" //加好友
    const val friendShenqing = BASE_MIDDLE_URL_member + "api/friendShenqing" // 申请列表
    const val tongyiFriend = BASE_MIDDLE_URL_member + "api/tongyiFriend" //同意好友
    const val jujueFriend = BASE_MIDDLE_URL_member + "api/jujueFriend" //拒绝好友
    const val makingCalls = BASE_MIDDLE_URL_member + "api/makingCalls" //电话付费判断
    const val makingCallsPay = BASE_MIDDLE_URL_member + "api/makingCallsPay" // 打电话支付费用
    const val otherUserInfo = BASE_MIDDLE_URL_member + "api/otherUserInfo" // 其他用户信息
    const val laheiUserList = BASE_MIDDLE_URL_member + "api/laheiUserList" // 拉黑列表
    const val laheiUserDelete = BASE_MIDDLE_URL_member + "api/laheiUserDelete" //取消拉黑


    // 购物
    const val selectPmConsigneeList =
        BASE_MIDDLE_URL_member + "api/selectJpcsConsigneeList" //查询用户组地址列表
    /**
     * The consignee constants use Pm in their names but Jpcs in their paths, as in
     * selectJpcsConsigneeList and insertJpcsConsignee. The defaultConsignee path uses neither.
     */
    const val insertPmConsignee = BASE_MIDDLE_URL_member + "api/insertJpcsConsignee" //新建用户组地址
    const val deletePmConsigneeById =
        BASE_MIDDLE_URL_member + "api/deleteJpcsConsigneeById" //根据ID删除用户组地址
    const val updatePmConsignee =
        BASE_MIDDLE_URL_member + "api/updateJpcsConsignee" //根据ID更新用户组地址
    const val defaultConsignee =
        BASE_MIDDLE_URL_member + "api/defaultConsignee" // 开启默认地址
    /**
     * This is joined like the rest, giving SY/api/selectJpcsClassifyList. A new endpoint should
     * follow the same prefix-plus-api pattern so it resolves under the same base.
     */
    const val selectClassifyList = BASE_MIDDLE_URL_member + "api/selectJpcsClassifyList"// 商品分类

}
