/*
 * The decoded getUserTeamInfo data, with its figures nested one level down under userInfo.
 */
package com.qualanex.ext.bean;

public class MyTeamInfoBean {
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * This nested class is not the top-level UserInfoBean; it has only team, performance and
     * commission, all strings as sent.
     */
    public static class UserInfoBean {
        private String team;
        private String performance;
        private String commission;

        public String getTeam() {
            return team;
        }

        public String getPerformance() {
            return performance;
        }

        public String getCommission() {
            return commission;
        }
    }
}
