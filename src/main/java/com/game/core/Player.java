/*
 * Player equipment slots, current stage and an int flags value, each set directly.
 */
package com.game.core;

public class Player {
	public int[] slots = new int[2];// 两个装备槽
	public byte stage;
	public int flags;

	public void enterStage(byte stage) {
		this.stage = stage;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}
}
