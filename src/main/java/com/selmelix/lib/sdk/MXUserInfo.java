/*
 * Plain holder for a user's login state: channel and user ids, name, session token with its ts
 * value, product code, and a map of role details. MXUser.excharge fills and overwrites its fields,
 * and setExtInfo turns a role JSON string into map entries.
 */
package com.selmelix.lib.sdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MXUserInfo {

	public String userId;
	public String channelUserId;
	
	public String channelId;
	public String channelLabel;
	public String username;
	
	public String token;
	public int ts;
	public String productCode;
	public Map<String, String> extInfo;
	
	
	/**
	 * Both constructors start extInfo as an empty map; this one leaves every string field null.
	 */
	public MXUserInfo(){
		ts=0;
		productCode=null;
		channelId=null;
		extInfo = new HashMap<String, String>();
	}
	
	public MXUserInfo(String channelId,String userId,String username,String token,String productCode,String channelUserId, String channelLabel)
	{
		this.channelId = channelId;
		this.userId = userId;
		this.username = username;
		this.token = token;
		this.productCode = productCode;		
		this.channelUserId = channelUserId;
		this.channelLabel = channelLabel;
		extInfo = new HashMap<String, String>();
	}
	
	public String getChannelUserId() {
		return channelUserId;
	}
	
	public void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}
	
	public String getChannelLabel() {
		return channelLabel;
	}
	
	public void setChannelLabel(String channelLabel) {
		this.channelLabel = channelLabel;
	}
	
	public String getChannelID()
	{
		return channelId;
	}
	
	public String getUserID()
	{
		return userId;
	}
	
	public String getUsername()
	{
		return username;
	}
	
	public String getToken()
	{
		return token;
	}
	
	public String getProdcutCode()
	{
		return productCode;
	}
	
	/**
	 * Keys are copied in order and the first missing key throws, so later ones are skipped while
	 * earlier ones stay; for example a JSON without zoneId stores only roleId, roleName and
	 * roleLevel. Repeated calls overwrite the same eight keys.
	 */
	public void setExtInfo(String roleData)
	{
		try {
			JSONObject info = new JSONObject(roleData);
			extInfo.put("roleId", info.getString("roleId"));
			extInfo.put("roleName", info.getString("roleName"));
			extInfo.put("roleLevel", info.getString("roleLevel"));
			extInfo.put("zoneId", info.getString("zoneId"));
			extInfo.put("zoneName", info.getString("zoneName"));
			extInfo.put("balance", info.getString("balance"));
			extInfo.put("vip", info.getString("vip"));
			extInfo.put("partyName", info.getString("partyName"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public Map<String, String> getExtInfo() {
		return extInfo;
	}
}
