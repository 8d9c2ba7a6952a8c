/*
 * Holds wallet summary strings (the balance and its title, the total award and yesterday's award)
 * and one nested label and value pair, each with a getter and a setter. The fields are
 * package-private, so classes in this package can also read and write them directly, without the
 * accessors.
 */
package com.qualanex.ext.bean;

public class WalletSummaryBean {
    /**
     * Amounts are kept as strings, so any arithmetic on them must parse them first.
     */
    String balance;
    String balanceTitle;

    /**
     * Stays null until set, so reading its label or value needs a null check first.
     */
    Credit2 credit_2;

    String totalAward;
    String yesterdayAward;

    public String getBalance() {
        return balance;
    }

    public String getBalanceTitle() {
        return balanceTitle;
    }

    public Credit2 getCredit_2() {
        return credit_2;
    }

    public String getTotalAward() {
        return totalAward;
    }

    public String getYesterdayAward() {
        return yesterdayAward;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceTitle(String balanceTitle) {
        this.balanceTitle = balanceTitle;
    }

    public void setCredit_2(Credit2 credit_2) {
        this.credit_2 = credit_2;
    }

    public void setTotalAward(String totalAward) {
        this.totalAward = totalAward;
    }

    public void setYesterdayAward(String yesterdayAward) {
        this.yesterdayAward = yesterdayAward;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing WalletSummaryBean, as in outer.new
     * Credit2().
     */
    public class Credit2{
        /**
         * Both stay null until their setters run.
         */
        String label;
        String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
