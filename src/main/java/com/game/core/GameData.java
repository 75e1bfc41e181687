/*
 * Static store of stage progress, wingman unlocks and item counts per billing point. grantItem
 * adds one to a count and then calls saveProgress. saveProgress writes unlocked and items to the
 * private "data" preferences under the keys unlocked0.. and item0... Stage, retry, done and bonus
 * fields stay in memory only.
 */
package com.game.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.yc.framework.core.JoyYiCaiLibActivity;

public class GameData {
	public static boolean[] unlocked = new boolean[3];// 三架僚机是否解锁
	public static int[] items = new int[11];// 每个计费点商品的数量
	public static int currentStage;
	public static boolean retrying;
	public static boolean stageDone;
	public static int bonus;
	public static int pendingPurchase;// 购买所发放的商店物品

	public static void setCurrentStage(int stage) {
		currentStage = stage;
	}

	/**
	 * id must be 0 to 10, or the array access throws.
	 */
	public static void grantItem(int id) {
		items[id]++;
		saveProgress();
	}

	public static void saveProgress() {
		SharedPreferences.Editor editor = JoyYiCaiLibActivity.hostActivity.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
		for (int i = 0; i < unlocked.length; i++) {
			editor.putBoolean("unlocked" + i, unlocked[i]);
		}
		for (int i = 0; i < items.length; i++) {
			editor.putInt("item" + i, items[i]);
		}
		editor.apply();
	}
}
