/*
 * Message object for the greenrobot event bus. The int state selects the kind of event from the
 * constants below, and the optional Object message carries any data. The only constructor sets the
 * state, and the message stays null until setMessage is called. In this document
 * BuyHistoryFragment posts new EventBuss(LOGIN_OUT) after a login-invalid failure code, and its
 * subscriber method takes EventBuss.
 */
package com.lanravan.rabbitapp.event;

public class EventBuss {

    //    用户登陆成功
    public static int WXLOGINSUCCESS = 1;
    //    登陆成功了
    public static int LOGINSUCCESS = 2;
    //    用户退出登陆了
    public static int LOGIN_OUT = 3;
    public static int NOTIFYMINEDATA = 4;
    //    刷新个人中心信息
    public static int REFRESH_USER = 5;
    //    刷新仓库信息
    public static int REFRESH_STORES = 6;

    public static int SHOWHOME = 7;

    /**
     * The numbering skips 8 and 9; every constant in this class holds a distinct value from 1 to
     * 35, so a receiver can switch on getState alone.
     */
    public static int SHOWGL = 10;
    public static int REFRESHLIST = 11;
    public static int REFRESHTITLE = 12;
    public static int REFRESHPROGRESS = 13;

//    刷新专栏列表
    public static int REFRESH_ZL = 14;
//    刷新公开课
    public static int REFRESH_GL = 15;
//    刷新专业测试
    public static int  REFRESH_TEST = 16;
//    刷新项目实训列表
    public static int  REFRESH_PROJECT = 17;

    public static int  REFRESH_COLLECTZL1 = 18;
    public static int  REFRESH_COLLECTZL11 = 19;
    public static int  REFRESH_COLLECTZL2 = 20;
    public static int  REFRESH_COLLECTZL22 = 21;
    public static int  REFRESH_COLLECTZL3 = 22;
    public static int  REFRESH_COLLECTZL33 = 23;
    public static int  REFRESH_COLLECTZL4 = 24;
    public static int  REFRESH_COLLECTZL44 = 25;

    //刷新取消收藏
    public static int delect_zl = 26;
    public static int delect_gl=27;
    public static int delect_test = 28;
    public static int delect_project =29;
    //刷新已完成取消收藏
    public static int delect_zl_complect = 30;
    public static int delect_gl_complect=31;
    public static int delect_test_complect = 32;
    public static int delect_project_complect =33;

    //购买专栏或公开课成功
    public static int PAY_SUCCESS =34;
    //    退出app
    public static int LOGIN_OUT_CLOSE = 35;



    /**
     * Payload, null unless setMessage was called; it is typed as Object, so a receiver must know
     * what to cast it to from the state.
     */
    private Object message;


    /** 得到事件.
     * @return  */
    public Object getMessage() {
        return message;
    }

    /** 设置事件,称为消息.
     * @param mMessageEvent  setmMessageEvent. */
    public void setMessage(Object mMessageEvent) {
        this.message = mMessageEvent;
    }


    /** 得到事件类型.
     * @return  */
    public int getState() {
        return state;
    }

    /** 设置事件类型,这步可以作为EventBus的多事件类型判断.
     * @param mMessageState  setState */
    public void setState(int mMessageState) {
        this.state = mMessageState;
    }

    private int state;

    /**
     * The only constructor, so every event has a state: new EventBuss(EventBuss.LOGIN_OUT) gives
     * getState() == 3 and getMessage() == null.
     */
    public EventBuss(int mmessageevent) {
        this.state = mmessageevent;
    }
}
