/*
 * Static game-wide state shared by every caller: the state byte, coins, demo and revive-charge
 * flags, and one Player.
 */
package com.game.core;

import android.app.AlertDialog;

import com.yc.framework.core.JoyYiCaiLibActivity;

public class GameCanvas {
	public static byte state;// 当前游戏状态
	public static int coins;// 能量块
	public static boolean demoLocked = true;// 购买试玩前锁定
	public static boolean chargeFailed;// 复活计费失败
	public static Player player = new Player();

	public static void changeState(byte newState) {
		state = newState;
	}

	/**
	 * Call only after a JoyYiCaiLibActivity has run onCreate, because the dialog is built on
	 * hostActivity.
	 */
	public static void showDialog(String text) {
		new AlertDialog.Builder(JoyYiCaiLibActivity.hostActivity).setMessage(text)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
