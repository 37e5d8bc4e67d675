/*
 * Holds the string keys that the demo uses to store and read values in parameter maps. The keys
 * fall into three groups: the SDK's own fields, device and framework data, and business data. Each
 * value is the field name without its FNKEY_ prefix. For example, FNKEY_uid is "uid", the key that
 * GlobalEnv.isLogin reads. The fields are static but not final, so reassigning one changes the key
 * for every later lookup.
 */
package com.lanvelor.fnsdk.demo;

/**
 * Has only static members, so callers read the keys directly and never need an instance.
 */
public class FNKey
{
    /**
     * SDK自带字段
     */
    public static String FNKEY_fnrid = "fnrid";
    /**
     * The key string is "callbackInfo", which follows the same rule as every constant here: the
     * field name minus FNKEY_.
     */
    public static String FNKEY_callbackInfo = "callbackInfo";
    // 回调地址
    public static String FNKEY_callbackUrl = "callbackUrl";
    // 平台ID
    public static String FNKEY_fnpid = "fnpid";
    // 平台标识
    public static String FNKEY_fnptag = "fnptag";
    // 原始平台ID
    public static String FNKEY_fnpidraw = "fnpidraw";
    // 原始平台标识
    public static String FNKEY_fnptagraw = "fnptagraw";
    // 游戏ID
    public static String FNKEY_fngid = "fngid";
    // 游戏标识
    public static String FNKEY_fngtag = "fngtag";
    // 游戏密钥
    public static String FNKEY_fngkey = "fngkey";


    /**
     * 设备框架数据
     */
    public static String FNKEY_sdkVersion = "sdkVersion";
    /**
     * Device framework keys: "appVersion", "deviceId" and the rest match their field suffix
     * exactly, so a map filled under these strings can be read back with the constants.
     */
    public static String FNKEY_appVersion = "appVersion";
    public static String FNKEY_deviceId = "deviceId";
    public static String FNKEY_osVersion = "osVersion";
    public static String FNKEY_networkName = "networkName";
    public static String FNKEY_operatorName = "operatorName";
    public static String FNKEY_deviceName = "deviceName";
    public static String FNKEY_deviceType = "deviceType";
    public static String FNKEY_packageName = "packageName";
    /**
     * Only the key "screen" is fixed here; the format of the value stored under it is not set by
     * this class.
     */
    public static String FNKEY_screen = "screen";


    /**
     * 业务数据
     */
    // 渠道ID
    public static String FNKEY_cid = "cid";
    /**
     * The key is "aid". Like "cid" above, it belongs to the business data group.
     */
    public static String FNKEY_aid = "aid";
    // oauth数据
    public static String FNKEY_oauthData = "oauthData";
    // 用户ID
    public static String FNKEY_uid = "uid";
    // 用户名
    public static String FNKEY_userName = "userName";
    // 扩展字段
    public static String FNKEY_ext = "ext";
    // 订单ID
    public static String FNKEY_oid = "oid";
    // 产品ID
    public static String FNKEY_productId = "productId";
    // 产品名称
    public static String FNKEY_productName = "productName";
    // 产品描述信息
    public static String FNKEY_productDesc = "productDesc";
    // 销售金额
    public static String FNKEY_price = "price";
    // 汇率
    public static String FNKEY_rate = "rate";
    // 服务器ID
    public static String FNKEY_serverId = "serverId";
    // 服务器名称
    public static String FNKEY_serverName = "serverName";
    // 角色ID
    public static String FNKEY_roleId = "roleId";
    // 角色名称
    public static String FNKEY_roleName = "roleName";
    // 角色等级
    public static String FNKEY_roleLevel = "roleLevel";
    // 货币数量
    public static String FNKEY_coinCount = "coinCount";
    // 货币名称
    public static String FNKEY_coinName = "coinName";
    // 货币类型
    public static String FNKEY_currencyCode = "currencyCode";
    // 事件
    public static String FNKEY_event = "event";
    // 事件名称
    public static String FNKEY_eventName = "eventName";
    // 事件值
    public static String FNKEY_eventValue = "eventValue";
    // 项目ID
    public static String FNKEY_projectId = "projectId";
    // 旧的项目ID
    public static String FNKEY_projectIdOld = "projectIdOld";
    // 旧的平台ID
    public static String FNKEY_fnpidOld = "fnpidOld";
    // 旧的游戏ID
    public static String FNKEY_fngidOld = "fngidOld";
    // ip
    public static String FNKEY_ip = "ip";
    // wn
    public static String FNKEY_wn = "wn";

    // 商品数量
    public static String FNKEY_productCount = "productCount";
}
