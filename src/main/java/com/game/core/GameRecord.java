/*
 * Static run record: god-mode flag, shield value and nine reward counters.
 */
package com.game.core;

public class GameRecord {
	public static boolean godMode;
	public static int shield;
	public static int[] rewards = new int[9];
}
