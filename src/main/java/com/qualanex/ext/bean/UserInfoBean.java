/*
 * Holds a user's profile values: account, avatar, earnings and level strings, an Integer id, two
 * Boolean flags, and three primitive boolean flags for membership and gesture settings. The fields
 * are private and are reached only through the plain accessors, which do no checks and derive no
 * values.
 */
package com.qualanex.ext.bean;

public class UserInfoBean {
    private String account;
    private String avatar;
    private String commission;// 累计收益
    private String currentNewly;// 本期新增
    /**
     * Integer, so an unset id is null; unboxing it into an int throws NullPointerException.
     */
    private Integer id;
    private String inviteCode;// 我的邀请码
    /**
     * Boxed Boolean: unlike the primitive flags below, it is null when never set, so using it
     * directly in an if unboxes it and throws NullPointerException.
     */
    private Boolean isActive;// 绩效是否达标
    private Boolean isAuthorized;// 是否实名认证
    private String level;// 级别
    private String lotteryUrl;
    private String nickname;
    private String performance;
    private String rank;// 职级
    /**
     * Primitive booleans start as false, so an unset value reads as false rather than null.
     */
    private boolean isBuyMember;
    private boolean isExistGesture;
    private boolean gestureSwitch;

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCommission() {
        return commission;
    }

    public String getCurrentNewly() {
        return currentNewly;
    }

    public Integer getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    /**
     * Named getIsActive rather than isActive because the JavaBeans is-prefix applies only to
     * primitive boolean; the resulting property name is isActive.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsAuthorized() {
        return isAuthorized;
    }

    public String getLevel() {
        return level;
    }

    public String getLotteryUrl() {
        return lotteryUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPerformance() {
        return performance;
    }

    public String getRank() {
        return rank;
    }

    /**
     * The field isBuyMember pairs with isBuyMember() and setBuyMember, so under JavaBeans rules
     * the property is named buyMember, not isBuyMember.
     */
    public boolean isBuyMember() {
        return isBuyMember;
    }

    public boolean isExistGesture() {
        return isExistGesture;
    }

    public boolean isGestureSwitch() {
        return gestureSwitch;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBuyMember(boolean buyMember) {
        isBuyMember = buyMember;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCurrentNewly(String currentNewly) {
        this.currentNewly = currentNewly;
    }

    public void setExistGesture(boolean existGesture) {
        isExistGesture = existGesture;
    }

    public void setGestureSwitch(boolean gestureSwitch) {
        this.gestureSwitch = gestureSwitch;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsAuthorized(Boolean isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLotteryUrl(String lotteryUrl) {
        this.lotteryUrl = lotteryUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPerformance(String performance) {
        this.performance = performance;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

}
