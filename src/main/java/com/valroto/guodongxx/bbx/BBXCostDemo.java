/*
 * Runs in-game purchases through the cmgame GameInterface billing API and applies their results.
 * payBBX maps an item id to a billing code and starts billing. The callback then routes the same
 * id to paySuccess, which grants items or unlocks through GameRms and Config, or to payFail.
 * Purchase flags and counters persist in private SharedPreferences named after TAG.
 */
package com.valroto.guodongxx.bbx;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.valroto.common.Config;
import com.valroto.game.GameRms;

import org.loon.framework.android.game.core.LSystem;

/**
 * 移动游戏计费
 */
public class BBXCostDemo {
	private static BBXCostDemo bCostDemo;
	SharedPreferences.Editor editor = null;
	private SharedPreferences sharedPreferences = null;
	private String TAG = "RANSHAODEGUODONGDUIDUIDPENG";
	public static final String GDAlertID = "com.valroto.gdduiduipeng";
	public static final String OpenGate = "OpenGate";
	public static final String OpenTime = "OpenTime";
	public static final String OpenJieMi = "OpenJieMi";
	/**
	 * Id of the last purchase started. The callback reads it, so calling payBBX again before a
	 * result arrives changes which reward applies.
	 */
	private int orderId = 0;
	public static final String[] BillingIndex = { "000", "006", "009", "010",
			"007", "008", "001", "002", "003", "004", "005" };

	public static BBXCostDemo getIntence() {
		if (bCostDemo == null) {
			bCostDemo = new BBXCostDemo();
		}
		return bCostDemo;
	}

	/**
	 * Requires LSystem's activity to exist; the editor is kept for all later writes.
	 */
	public BBXCostDemo() {
		if (null == sharedPreferences) {
			sharedPreferences = LSystem.getActivity().getSharedPreferences(
					TAG, Activity.MODE_PRIVATE);
			editor = sharedPreferences.edit();
		}
	}

	public int readCount(String str) {
		return sharedPreferences.getInt(TAG + str, 0);
	}

	/**
	 * Read-increment-write on key TAG + str, so a missing key becomes 1.
	 */
	public void saveCount(String str) {
		int value = readCount(str) + 1;
		editor.putInt(TAG + str, value);
		editor.commit();
	}

	public boolean checkPay(String str) {
		// 是否成功支付
		return sharedPreferences.getBoolean("isPay" + str, false);
	}

	/**
	 * Flags use the key "isPay" + name, without the TAG prefix.
	 */
	public void savePay(String str) {// 支付成功就保存
		editor.putBoolean("isPay" + str, true);
		editor.commit();
	}

	/**
	 * Ids 0–11 each map to a fixed billing code string, e.g. 4 becomes "003"; doBilling then
	 * reports through iPayCallback.
	 */
	public void payBBX(int id) {
		orderId = id;
		String i = "";
		switch (orderId) {
			case 11:
				i = "012";
				break;
			case 0:
				i = "001";
				break;
			case 1:
				i = "002";
				break;
			case 2:
				i = "008";
				break;
			case 3:
				i = "009";
				break;
			case 4:
				i = "003";
				break;
			case 5:
				i = "004";
				break;
			case 6:
				i = "005";
				break;
			case 7:
				i = "006";
				break;
			case 8:
				i = "007";
				break;
			case 9:
				i = "011";
				break;
			case 10:
				i = "010";
				break;
		}
		GameInterface.doBilling(LSystem.getActivity(), true, true, i, null,
				iPayCallback);
	}

	/**
	 * 进行订购
	 */
	GameInterface.IPayCallback iPayCallback = new GameInterface.IPayCallback() {

		@Override
		public void onResult(int resultCode, String arg1, Object arg2) {
			// 购买成功
			if (1 == resultCode) {
				paySuccess(orderId);
				Toast.makeText(LSystem.getActivity(), "购买成功", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(LSystem.getActivity(), "购买失败", Toast.LENGTH_SHORT)
						.show();
				payFail(orderId);
			}

		}
	};

	/**
	 * Ids 2–8 grant item type i-2: ids 2 and 3 add 8 (2 gives buyDaoju(0, 8)), and ids 4–8 add 5
	 * (4 gives buyDaoju(2, 5)). Other ids use the branches below.
	 */
	private void paySuccess(int i) {
		if (i > 1 && i < 9) {
			// 成功购买道具
			Config.setPause(false);
			if (i == 2 || i == 3) {
				GameRms.getInstance().buyDaoju(i - 2, 8);
			} else {
				GameRms.getInstance().buyDaoju(i - 2, 5);
			}
		} else {
			if (i == 10) {
				savePay(OpenTime);
				savePay(OpenJieMi);
				GameRms.getInstance().buyDaoju(4, 5);
			} else if (i == 0) {
				Config.setPause(false);
				Config.guide.game.isSendKaiTong=false;
				savePay(OpenGate);
				// Resets the counts of item types 0–6 before granting 12 of type 2.
				for (int ii = 0; ii < 7; ii++) {
					GameRms.getInstance().clearDaoJuCount(ii);
				}
				GameRms.getInstance().buyDaoju(2, 12);
				// 复活
			} else if (i == 1) {
				Config.guide.game.isFuHuoSuccess();
				GameRms.getInstance().buyDaoju(3, 3);
				Config.setPause(false);
			} else if (i == 11){
				GameRms.getInstance().saveTeachIndex(11, true);
				GameRms.getInstance().buyDaoju(2, 3);
			} else if(i == 9) {
				Config.setPause(false);
				for(int m = 0; m < 7; m++)  GameRms.getInstance().buyDaoju(m, 5);
			}
		}
	}

	/**
	 * Always unpauses. Id 0 also returns to the main menu if a game is running, and id 1 calls
	 * fuHuoFailure and clears isSendFuHuo.
	 */
	private void payFail(int i) {
		Config.setPause(false);
		if (i == 0) {
			if (Config.isGameIng())
				Config.guide.game.backMainMenu();
		} else if (i == 1) {
			Config.guide.game.blockManager.fuHuoFailure();
			Config.guide.game.blockManager.isSendFuHuo=false;
		}
	}
}
