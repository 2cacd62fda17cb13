/*
 * Holds one withdrawal account from the server's account list as private fields with plain getters
 * and setters. The accessors keep the underscore in getAccount_bank, so the property name stays
 * account_bank and matches the response key.
 */
package com.galnovo.main.bean;

/** A withdrawal account from Cash.GetUserAccountList: id, type (1, 2, 3 = bank card), account. */
public class CashAccountBean {
    private String id;
    private int type;
    private String account;
    private String name;
    private String account_bank;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAccount_bank() { return account_bank; }
    public void setAccount_bank(String account_bank) { this.account_bank = account_bank; }
}
