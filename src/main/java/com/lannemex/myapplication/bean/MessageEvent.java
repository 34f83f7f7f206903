/*
 * Pairs an int code with a payload of any type T so one event class can carry many kinds of
 * notices. The code and payload are fixed in the constructor, and the class offers no setters. The
 * public constants name the codes in use, and receivers branch on getCode() against them.
 */
package com.lannemex.myapplication.bean;

public class MessageEvent<T> {
    /**
     * Written only by the constructor; no method changes either field afterwards.
     */
    private int code;
    private T message;

    /**
     * These are plain int constants, not an enum, so the constructor accepts any int and receivers
     * compare with ==. The values run from 1000 to 1025 and then jump to 1038.
     */
    public static final int CODE_REGISTER_SUCCESS = 1000; // 注册成功
    public static final int CODE_LOGOUT_SUCCESS = 1001; // 注销成功

    public static final int CODE_UNLOGIN = 1002; // 未登录，返回登录

    public static final int CODE_SELECT_CITY = 1003; // 选择城市

    public static final int CODE_SET_UNREADTOREADED_MESSAGE = 1004; // 点击一条消息,直接置为已读
    public static final int CODE_ADDORUPDATE_EDUCATION= 1005; // 新增/修改教育经历成功
    public static final int CODE_ADDORUPDATE_TRAIN_EXPERIENCE= 1006; // 新增/修改专业培训经历成功
    public static final int CODE_ADDORUPDATE_PROJECT_EXPERIENCE = 1007; // 新增/修改项目经历
    public static final int CODE_ADDORUPDATE_SKILL = 1008; // 新增/修改技能
    public static final int CODE_ADDORUPDATE_LANGUAGE = 1009; // 新增/修改语言
    public static final int CODE_ADDORUPDATE_WORK_EXPERIENCE = 1010; // 新增/修改工作经验
    public static final int CODE_ADDORUPDATE_SOCIAL_RELATIONSHIP = 1011; // 新增/修改社会关系
    public static final int CODE_MODIFY_PWD_SUCCESS = 1012; // 修改密码成功
    public static final int CODE_SAVA_RESUME_BASEINFO_SUCCESS = 1013; // 保存简历基本信息成功
    public static final int CODE_SELECT_BIG_TRADE = 1014; // 选择大行业
    public static final int CODE_RECEIVERD_NEW_MSG = 1015; // 收到新消息
    public static final int CODE_MODIFY_PHONE_SUCCESS = 1016; // 修改手机号成功
    public static final int CODE_RESET_PWD_SUCCESS = 1017; // 重置密码成功
    public static final int CODE_ADD_ZHENGSHU_SUCCESS = 1018; // 添加证书成功

    public static final int CODE_EXIT_SUCCESS = 1019; // 退出成功
    public static final int CODE_OPERATE_SUCCESS = 1020; // 操作成功

    public static final int CODE_COLLECT_SUCCESS = 1021; // 收藏成功
    public static final int CODE_LEARN_SUCCESS = 1022; // 学习成功
    public static final int CODE_PAY_SUCCESS = 1023; // 支付成功
    public static final int SHOW_DLOADING_DIALOG = 1024; // 显示加载弹窗
    public static final int DISSMISS_DLOADING_DIALOG = 1025; // 取消加载弹窗

    public static final int CODE_WX_REGISTER_SUCCESS = 1038; // 微信注册成功

    /**
     * Stores both arguments as given; a null message is accepted.
     */
    public MessageEvent(int code, T message){
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public T getMessage() {
        return message;
    }

    /**
     * The message goes through string concatenation, so a null payload prints as null and any
     * other object prints through its own toString, wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "MessageEvent{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

}
