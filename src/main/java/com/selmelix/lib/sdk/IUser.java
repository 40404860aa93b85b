/*
 * Contract for a login, logout and role-data component that has its own init, release and exit
 * steps.
 */
package com.selmelix.lib.sdk;

public interface IUser {
    public void initSDK();

    public void login();

    public void logout();

    public void setExtRoleData(String jsonStr);

    public void release();

    public void exitSDK();
}
