/*
 * Connects a Cocos2d-x Lua game to the Brasaria account, payment and service SDK on Android.
 * Static entry points take a Lua function handle, store it in _luaFunc and post the SDK call to
 * the UI thread with runOnUiThread. SDK callbacks answer through recallLua, which queues the reply
 * onto the GL thread, or through javaCallLuaFunc for global Lua functions. State shared across
 * calls: the activity, the logged-in user fields, and the capability flags that finishUpdate fills
 * in. initPlatform must run first, and sendGameInfo and submitLoginInfo build analytics events of
 * the same shape.
 */
package com.game.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;
import brasaria.android.opservice.Brasaria_OpService_Entry;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.servicecode.entry.Brasaria_ServiceCode_Entry;

public class PlatformZhangqu {

	/**
	 * Holds the string "nil" until a login succeeds, so analytics events sent earlier report
	 * accountId "nil". After login it is the "id" field of the SDK's userData JSON.
	 */
	public static String Brasaria_UID = "nil";
	public static String Brasaria_Token;
	/**
	 * Set from the "userName" field of the login userData; null until the first successful login.
	 */
	public static String Brasaria_UNAME;
	public static String Brasaria_OrderId;
	/**
	 * Set by finishUpdate from the SDK's enable-interface JSON. Each flag becomes true only when
	 * its key reads exactly "Enabled" and stays false until finishUpdate has run.
	 */
	static boolean canswitchaccount=false;
	public static boolean cangocenter=false;
	static boolean canlogout=false;
	/**
	 * Empty string until login copies the "userPlatformId" field from userData.
	 */
	public static String userPlatformId="";

	private final static String TAG = "JNI_GameSdk";

	/**
	 * Null until initPlatform or setCurrentActivity runs. Every entry point dereferences it
	 * outside its try block when it calls runOnUiThread, so an earlier call throws
	 * NullPointerException to the caller.
	 */
	private static Activity _gameActivity;
	/**
	 * Holds a single pending handle. recallLua reads it when a callback fires, not when the
	 * request was made.
	 */
	private static int _luaFunc;

	// 得到当前 Activity
	public static void setCurrentActivity(Activity activity) {
		Log.e(TAG, "setCurrentActivity calling...");
		_gameActivity = activity;
	}

	public static Activity getGameActivity() {
		return _gameActivity;
	}

	public static void setLuaFunc(int luaFunc) {
		Log.e(TAG, "setLuaFunc calling...luaFunc=" + luaFunc);
		_luaFunc = luaFunc;
	}

	/**
	 * The handle is copied into the runnable when recallLua runs, so a setLuaFunc after that does
	 * not redirect this reply. The handle is released after the call, so each handle serves one
	 * reply and every request needs a fresh one.
	 */
	public static void recallLua(String data) {

		class LuaRunnable implements Runnable {
			public int luaFunc;
			public String data;
			public LuaRunnable(int luaFunc, String data) {
				this.luaFunc = luaFunc;
				this.data = data;
			}

			@Override
			public void run() {
				try {
					Log.e(TAG, "recallLua calling...luaFunc=" + luaFunc);
					// Runs on the GL thread, where the Lua state is driven. The catch keeps a
					// failing Lua call from propagating out of the queued event.
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, data);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		}

		LuaRunnable runnable = new LuaRunnable(_luaFunc, data);
		Cocos2dxGLSurfaceView.getInstance().queueEvent(runnable);
	}

	/**
	 * Calls a Lua global function by name rather than by handle, so there is nothing to release.
	 * Events that Lua did not request, such as a finished logout or the switch-account dialog, use
	 * this path.
	 */
	public static void javaCallLuaFunc(final String luaFunctionName, final String value) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

			@Override
			public void run() {
				try {
					Log.e(TAG, "javaCallLuaFunc calling...;luaFunctionName=" + luaFunctionName + ";value=" + value);
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});

	}
	//切号弹框
	public static void changeAccountTip(){
		// AlertDialog.show needs a thread with a Looper, normally the UI thread. Because the
		// dialog is not cancelable, only the button closes it, and the button then calls the
		// global floatSwitchAccount.
		AlertDialog.Builder builder = new AlertDialog.Builder(_gameActivity);
		builder.setMessage("请重新登录游戏！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				javaCallLuaFunc("floatSwitchAccount", "");
			}
		});
		builder.setCancelable(false);
		builder.show();
	}

	// 游戏退出，销毁
	public static void destroyGame() {
		// finish runs before System.exit(0), and exit then ends the whole process whether or not
		// the activity has finished tearing down.
		_gameActivity.finish();// 关闭这个activity,用于销毁
		System.exit(0);// 结束整个进程
	}

	/**
	 * 
	 * 游戏初始化
	 * 
	 **/
	public static void initPlatform(final Activity activity) {
		// This must be set before sendGameInfo below, which calls
		// Brasaria_Entry.getInstance(_gameActivity).
		_gameActivity = activity;
		// Analytics ids sent in this class follow the startup flow: 1 open here, 2 on init
		// success, 4 at the end of finishUpdate, 5 after Brasaria_Login starts and 6 on login
		// success. If anything in this try throws, the exception is only logged and the SDK
		// callbacks are never registered.
		try {
            //动游SDK各个接口数据统计
            sendGameInfo("1","open","0","0","nil","nil","nil","nil","0","0","0");

			// The same version string is passed to Brasaria_getServiceCode after login.
			Brasaria_Entry.getInstance(_gameActivity).Brasaria_Init("1", "1.0.1", "1.0.1",
					new Brasaria_CallBackListener() {

						@Override
						public void Brasaria_InitSuccess() {
							Log.i("info", "MainActivity,Brasaria_InitSuccess  == ");
                            // Only the analytics event is sent here. Lua learns of readiness only
                            // when it calls finishUpdate.
                            sendGameInfo("2","checkversion_begin","0","0","nil","nil","nil","nil","0","0","0");
						}

						@Override
						public void Brasaria_InitFail(int code) {
							Log.i("info", "MainActivity,Brasaria_InitFail  == ");
						}

						@Override
						public void Brasaria_SwitchingAccount(boolean success,
								String userStatus, String uid) {
							// The switch result is only logged. The handle that switchAccount
							// stored stays in _luaFunc until the next recallLua.
							Log.e("info", "MainActivity, tokenId == " + userStatus + ", user data == " + uid
									+ ", user Success: == " + success);
						}

						@Override
						public void Brasaria_LoginSuccess(String tokenId,String userData) {
							// 不把 token 写进日志
							Log.e("info", "MainActivity, user data == " + userData);
							try {
								// getString throws JSONException when a key is missing. The fields
								// are assigned in order, so a missing "userName" leaves
								// Brasaria_UID updated while Brasaria_UNAME and userPlatformId
								// keep their old values, and event 6 is not sent.
								JSONObject objectUser = new JSONObject(userData);

								Brasaria_UID = objectUser.getString("id");
								Brasaria_UNAME=objectUser.getString("userName");
								userPlatformId=objectUser.getString("userPlatformId");

								Log.i("info1","Brasaria_UID == " +Brasaria_UID+", Brasaria_UNAME == " +Brasaria_UNAME+
												", userPlatformId == " +userPlatformId);
								sendGameInfo("6","sdklogin_end","0","0","nil","nil","nil","nil","0","0","0");

							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							// The service code is read from a separate SDK entry after login and
							// goes to Lua unchanged as the fourth field of the reply.
							String serviceCode = Brasaria_ServiceCode_Entry
									.getInstance(PlatformZhangqu.getGameActivity())
									.Brasaria_getServiceCode("1.0.1");
							Log.i("info", "serviceCode == "+ Brasaria_ServiceCode_Entry.getInstance(PlatformZhangqu._gameActivity).Brasaria_getServiceCode("1.0.1"));
							// The reply reads "success|<uid>|<token>|<serviceCode>". If parsing
							// userData failed above, this still runs with the earlier Brasaria_UID,
							// which is "nil" before any login.
							recallLua("success|" + Brasaria_UID + "|" + tokenId + "|" + serviceCode );
						}

						@Override
						public void Brasaria_LoginFail(int code) {
							Log.i("info", "MainActivity,Brasaria_LoginFail code == "
									+ code);
						}
						// Logout answers Lua through the global floatSwitchAccount, the same
						// function the changeAccountTip button calls, not through the handle
						// stored by logout().
						@Override
						public void Brasaria_LogoutSuccess() {
							// 注销成功之后的回调
							javaCallLuaFunc("floatSwitchAccount","");

						}
						@Override
						public void Brasaria_LogoutFail(int code) {

						}

						// Ends the process the same way destroyGame does: finish the activity,
						// then System.exit(0).
						@Override
						public void Brasaria_ExitGame() {
							// 用户点击退出游戏之后的回调
							_gameActivity.finish();
							System.exit(0);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * 
	 * 登录
	 * 
	 **/
	public static void login(final int luaFunc) {
		// The SDK login is started on the UI thread. Event 5 is sent only when Brasaria_Login
		// returns without throwing.
		Log.e(TAG, "login calling...");
		_gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					Log.e(TAG, "login run calling...");
					// The handle must be stored before Brasaria_Login, because Brasaria_LoginSuccess
					// answers whatever _luaFunc holds at that moment. switchAccount, logout, pay,
					// finishUpdate and GetNewReplyInfo overwrite it too, so the last one called
					// gets the next reply.
					setLuaFunc(luaFunc);
					Brasaria_Entry.getInstance(_gameActivity).Brasaria_Login();
                    sendGameInfo("5","sdklogin_begin","0","0","nil","nil","nil","nil","0","0","0");
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}

			}
		});
	}

	/**
	 * 切换用户
	 * 
	 **/
	public static void switchAccount(final int luaFunc) {
		// The SDK reports the switch through Brasaria_SwitchingAccount, which only logs it.
		Log.e(TAG, "switchAccount calling...");
		_gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					Log.e(TAG, "switchAccount run calling...");
					setLuaFunc(luaFunc);
					Brasaria_Entry.getInstance(_gameActivity)
							.Brasaria_SwitchAccount();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}

			}
		});
	}


	/**
	 * A successful logout is answered through Brasaria_LogoutSuccess.
	 */
	public static void logout(final int luaFunc) {
		Log.e(TAG, "logout calling...luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					Log.e(TAG, "logout run calling...");
					setLuaFunc(luaFunc);
					Brasaria_Entry.getInstance(_gameActivity).Brasaria_Logout();

				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});

	}

	/**
	 * Of the eleven parameters, the SDK receives productId, money, productName, orderId, _level
	 * and _vip.
	 */
	public static void pay(final int luaFunc,final String orderId,final String money,final String productName,final String productId,final String _serverId,final String _roleId,final String _level,final String extraInfo1,final String extraInfo2,final String _vip) {

		Log.e(TAG, "pay calling...");

		Log.e(TAG, "luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.e(TAG, "pay run calling...");

					setLuaFunc(luaFunc);
					Brasaria_Entry
							.getInstance(_gameActivity)
							.Brasaria_Pay(productId, money, "1", productName, "1",
									productName,"回调地址",orderId,
									new Brasaria_PaymentCallBack() {
										// All three payment callbacks only write to the log and
										// none calls recallLua. The stored pay handle therefore
										// waits in _luaFunc until another callback replies.
										@Override
										public void Brasaria_PaymentSuccess(
												int code, String orderID,
												String pbid) {
											Log.i("info",
													"Brasaria_PaymentSuccess ssid == "
															+ orderID
															+ " , pbid = "
															+ pbid);
										}

										@Override
										public void Brasaria_PaymentFail(
												int code, String orderID,
												String pbid) {
											Log.i("info", "Brasaria_PaymentFail code = "
															+ code
															+ "ssid  == "
															+ orderID
															+ " , pbid = "
															+ pbid);
										}

										@Override
										public void Brasaria_OrderSuccess(
												int code, String orderID,
												String pbid) {

										}
									}, _level, _vip);

				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}

			}
		});

	}

	/**
	 * 退出游戏
	 */
	public static void exitGame(final int luaFunc) {
		Log.e(TAG, "exit calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					Log.e(TAG, "exitGame run calling...");
					// No Lua handle is stored, so the exit flow never replies to luaFunc. The
					// process ends in Brasaria_ExitGame instead.
					Brasaria_Entry.getInstance(_gameActivity).Brasaria_ExitGame(
							true);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * 联系我们
	 */
	public static void contactUs(final int luaFunc) {
		// Opens the SDK's service-question screen. luaFunc is only logged and is not stored.
		Log.e(TAG, "contactUs calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					Brasaria_OpService_Entry.getInstance().EnterServiceQuestion();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}
	/**
	 * 查看新回复
	 */
	public static void GetNewReplyInfo(final int luaFunc) {
		// The result maps code 0 to true and any other code to false. For example, code 0 replies
		// "success|true" and code 3 replies "success|false", so the prefix is "success" either
		// way.
		Log.e(TAG, "contactUs calling...");
		_gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					setLuaFunc(luaFunc);
					Brasaria_OpService_Entry.getInstance().GetNewReplyInfo( new  Brasaria_OpService_Entry.BrasariaOpServiceCallBack() {
						@Override
						public void Brasaria_OpServiceResult(int code) {
							boolean hasReply=false;
							if(code==0){
								hasReply=true;
							}
							recallLua("success|" + hasReply);
							Log.e(TAG, "contactUs calling..."+code + " //" + hasReply);
						}
					} );
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}


	/** 用户中心 */
	public static void userCenter(final int luaFunc) {
		// cangocenter is false until finishUpdate has parsed "UserCenter":"Enabled". Until then a
		// short toast is shown instead of the SDK center.
		Log.e(TAG, "contactUs calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					if(cangocenter){
						Brasaria_Entry.getInstance(_gameActivity).Brasaria_GoCenter();
					}else {
						Toast.makeText(_gameActivity, "当前渠道SDK不需要用户中心或者论坛功能", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});

	}



	/**
	 * 游戏更新完成
	 * 
	 * @param luaFunc
	 */
	public static void finishUpdate(final int luaFunc) {
		// Example: an enable string of
		// {"UserCenter":"Enabled","SwitchAccount":"Disabled","Logout":"Enabled"} gives the reply
		// "success|true|false|true". A missing key throws JSONException, which is caught, so Lua
		// gets no reply and event 4 is not sent. Flags set before the throw keep their new values.
		Log.e(TAG, "finishUpdate calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					setLuaFunc(luaFunc);

					String 	enable = Brasaria_Entry.getInstance(_gameActivity).Brasaria_GetEnableInterface();
					Log.i("info", "enable == "+enable);
					JSONObject objectEnable = new JSONObject(enable);

					// The comparison is case-sensitive, so "enabled" or any other text counts as
					// false.
					if("Enabled".equals(objectEnable.getString("UserCenter"))){
						cangocenter=true;
						Log.i("info", "cangocenter = true");
					}else {
						cangocenter=false;
					}
					if("Enabled".equals(objectEnable.getString("SwitchAccount"))){
						canswitchaccount=true;
						Log.i("info", "canswitchaccount = true");
					}else {
						canswitchaccount=false;
					}
					if("Enabled".equals(objectEnable.getString("Logout"))){
						canlogout=true;
						Log.i("info", "canlogout = true");
					}else {
						canlogout=false;
					}
					String reply = "success|" + cangocenter + "|" + canswitchaccount + "|" + canlogout;
					recallLua(reply);
					Log.e(TAG, "finishupdate calling..."+reply);
                    sendGameInfo("4","checkversion_end","0","0","nil","nil","nil","nil","0","0","0");

				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

	/**
	 *
	 * 登录游戏
	 *
	 **/
	public static void submitLoginInfo(final String action,final String roleId,final String roleName,final String serverId,final String serverName,final String lv,final String vip,final String totalEp,final String clientTime,
			final String serverTime,final String ver,final String updateVer,final String actId){
		// A null action or roleName throws inside the try. The error is only logged, and neither
		// Brasaria_SetGameInfo nor the analytics log runs.
		_gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					Log.e(TAG, "submitLoginInfo calling..." + action);
					Log.e(TAG, "TimeZone calling..." + TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT));
					if(roleName.equals("")){

					}
					// Only createRole (type 1) and loginSuccess (type 2) reach
					// Brasaria_SetGameInfo. levelUp and any other action only send the log below.
					if(action.equals("levelUp")){

					}else if(action.equals("createRole")){
						Brasaria_Entry.getInstance(_gameActivity).Brasaria_SetGameInfo(1, serverName, serverId, roleName, roleId, lv, vip);
					}else if(action.equals("loginSuccess")){
						Brasaria_Entry.getInstance(_gameActivity).Brasaria_SetGameInfo(2, serverName, serverId, roleName, roleId, lv, vip);
					}

                    // The event shape is the same as in sendGameInfo: role level, VIP level,
                    // action id and action name go into the map, and every other field goes into a
                    // JSON string stored under "detail".
                    HashMap<String, String> map = new HashMap<String, String>();
                    long mTime = System.currentTimeMillis();

					JSONObject user = new JSONObject();
					user.put("createLogTime", mTime);
					// These four values are fixed for every event and match those in sendGameInfo.
					user.put("appId", "20000065");
					user.put("platform", "Android");
					user.put("channel", "googleplay");
					user.put("country", Locale.getDefault().getCountry());
					user.put("timeZone", TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT));
					// A non-numeric serverTime or clientTime throws here, after
					// Brasaria_SetGameInfo has already run, so the role is registered but the log
					// is not sent.
					user.put("serverTime", Long.parseLong(serverTime));
					user.put("clientTime", Long.parseLong(clientTime));
					user.put("resVersion", ver);
					user.put("updateVer", updateVer);
					// accountId is whatever the last login stored, or "nil" if no login has
					// succeeded yet.
					user.put("accountId", PlatformZhangqu.Brasaria_UID);
					user.put("serverId", serverId);
					user.put("roleId", roleId);
					user.put("roleName", roleName);
					user.put("rolePower", totalEp);

					String userString = user.toString();//将JSONObject对象转换成字符串

                    // lv and vip are already strings, so String.valueOf turns only a null into the
                    // text "null".
                    map.put("roleLevel", String.valueOf(lv));
                    map.put("roleVipLevel", String.valueOf(vip));
                    map.put("actId", actId);
                    map.put("actName", action);
                    map.put("detail", userString);
					Brasaria_Entry.getInstance(_gameActivity).Brasaria_SendGameInfoLog("1003", "role-act", map);

                    Log.e(TAG, "log calling..."+ map.toString());

				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}


	/**
	 * 上报信息
	 */
	public static void submitZQInfo(final String action,final String str1,final String str2,final String str3
	,final String str4,final String str5,final String str6){
		// Runs on the UI thread. Only the action name is logged, and the other six arguments are
		// not read.
		_gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					Log.e(TAG, "submitLoginInfo calling..." + action);
					if(action.equals("paymet")){


					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

    /**
     * Unlike the other entry points, this runs on the caller's thread: the init callbacks, the
     * login runnable or the finishUpdate runnable. tTime and cTime must parse as longs, or the
     * event is dropped with a logged NumberFormatException. Every caller here passes "0".
     */
    public static void sendGameInfo(final String actId, final String actName, final String tTime, final String cTime
                                      , final String resVersion, final String serverId, final String uId, final String uName
            , final String roleLevel,final String boatLevel,final String vipLevel){
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            long mTime =System.currentTimeMillis();

            JSONObject user = new JSONObject();
            user.put("createLogTime", mTime);
            user.put("appId", "20000065");
            user.put("platform", "Android");
            user.put("channel", "googleplay");
            user.put("country", Locale.getDefault().getCountry());
            user.put("timeZone", TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT));
            user.put("serverTime", Long.parseLong(tTime));
            user.put("clientTime", Long.parseLong(cTime));
            user.put("resVersion", resVersion);
            // updateVer is fixed at "1" here, while submitLoginInfo passes its updateVer argument
            // through.
            user.put("updateVer", "1");
            user.put("accountId", Brasaria_UID);
            user.put("serverId", serverId);
            user.put("roleId", uId);
            user.put("roleName", uName);
            // boatLevel is reported under rolePower. For example, the initPlatform call sends
            // rolePower "0", serverId "nil" and actName "open".
            user.put("rolePower", String.valueOf(boatLevel));

            String userString = user.toString();//将JSONObject对象转换成字符串


            map.put("roleLevel", String.valueOf(roleLevel));
            map.put("roleVipLevel", String.valueOf(vipLevel));
            map.put("actId", actId);
            map.put("actName", actName);
            map.put("detail", userString);


            Brasaria_Entry.getInstance(_gameActivity).Brasaria_SendGameInfoLog("1003", "role-act", map);
            Log.e(TAG, "log callingalex..." + actName + mTime + " " + Locale.getDefault().getCountry() + " " +TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT)
                    + " " + tTime + " " + cTime + " " + resVersion + " 1 " + Brasaria_UID+ " " + serverId + " " + uId + " " + uName + " " + roleLevel + " "
                    + boatLevel+ " " + vipLevel);
            Log.e(TAG, "actId:..." + actId + "actName:..." + actName+" map: "+ map.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
        }
    }

	//动游 生命周期方法始
	public static void onResume() {
		// The lifecycle forwarders take the activity from _gameActivity, so they assume
		// initPlatform or setCurrentActivity has already run. Each is meant to be called from the
		// activity callback of the same name.
		Brasaria_Entry.getInstance(_gameActivity).Brasaria_onResume();

	}

	public static void onPause() {
		Brasaria_Entry.getInstance(_gameActivity).Brasaria_onPause();
	}

	public static void onStop() {
		Brasaria_Entry.getInstance(_gameActivity).Brasaria_onStop();
	}

	public static void onDestroy() {
		Brasaria_Entry.getInstance(_gameActivity).Brasaria_onDestroy();
	}

}
