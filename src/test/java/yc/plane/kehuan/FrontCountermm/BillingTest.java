/*
 * Robolectric tests of the billing flow. Before each test a TruthXPlane is set up and its latest
 * dialog is kept. Each test presets Purchase.result, which Purchase.order passes to the listener's
 * onBillingFinish, and then calls Billing.sendSMS. Checks read the static game fields, the saved
 * "data" preferences, and the latest toast, alert and log lines. Game state lives in static
 * fields, so tests capture a before value or reset the fields they check.
 */
package yc.plane.kehuan.FrontCountermm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.game.core.GameCanvas;
import com.game.core.GameData;
import com.game.core.GameRecord;

import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	private TruthXPlane activity;
	private Dialog progress;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(TruthXPlane.class);
		// Taken right after setup, when the newest dialog is the wait dialog from onCreate; later
		// tests show it again to prove that a callback dismisses it.
		progress = ShadowDialog.getLatestDialog();
		// Every order defaults to unpaid, and the pending shop item is 5, which is why grant
		// checks read items[5] and the item5 key.
		Purchase.result = Purchase.UNPAID;
		GameData.pendingPurchase = 5;
	}

	private String dialogText() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private SharedPreferences data() {
		return activity.getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	@Test
	public void startShowsInitResultAndDismissesProgress() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		// Purchase.init reports INIT_OK, and getReason turns that code into 初始化成功.
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
		assertFalse(progress.isShowing());
	}

	@Test
	public void coinExchangeNeeds2000Coins() {
		int before = GameData.items[5];
		// 1999 is one coin short of the 2000 price, so only the dialog appears. With 2500 the
		// exchange leaves 2500 - 2000 = 500 and saves item5 as before + 1.
		GameCanvas.coins = 1999;
		Billing.sendSMS(activity, Billing.billing_LS);
		assertEquals("能量块不足！", dialogText());
		assertEquals(1999, GameCanvas.coins);
		assertEquals(before, GameData.items[5]);

		GameCanvas.coins = 2500;
		Billing.sendSMS(activity, Billing.billing_LS);
		assertEquals(500, GameCanvas.coins);
		assertEquals(before + 1, data().getInt("item5", 0));
	}

	@Test
	public void unpaidOrdersGrantNothingBut242Does() {
		int before = GameData.items[5];
		GameRecord.godMode = false;
		// With the default unpaid result, the revive order fails: chargeFailed is set, state
		// becomes 4 and god mode stays off.
		Billing.sendSMS(activity, Billing.billing_DIE);
		assertEquals(Billing.FAIL, Billing.getResult());
		assertTrue(GameCanvas.chargeFailed);
		assertEquals(4, GameCanvas.state);
		assertFalse(GameRecord.godMode);

		// Preset flags show that an unpaid activation clears retrying, sets state 1 and leaves the
		// unlocks alone.
		GameData.retrying = true;
		GameData.unlocked[0] = true;
		Billing.sendSMS(activity, Billing.billing_ACTIVE);
		assertFalse(GameData.retrying);
		assertEquals(1, GameCanvas.state);
		assertTrue(GameData.unlocked[0]);

		Billing.sendSMS(activity, Billing.billing_LSYL);
		assertEquals(before, GameData.items[5]);

		// Code 242 is treated as success, so the GS order adds one to items[5].
		Purchase.result = 242;
		Billing.sendSMS(activity, Billing.billing_GS);
		assertEquals(Billing.SUCCEED, Billing.getResult());
		assertEquals(before + 1, GameData.items[5]);
	}

	@Test
	public void paidOrderGrantsTheItemAndDismissesProgress() {
		int before = GameData.items[5];
		// Shown again so that the assertion proves the paid order closes it.
		progress.show();
		Purchase.result = 102;
		Billing.sendSMS(activity, Billing.billing_XSSW);
		assertEquals(Billing.SUCCEED, Billing.getResult());
		assertEquals(before + 1, data().getInt("item5", 0));
		assertFalse(progress.isShowing());
		// The paid order must write exactly one Analytics log line.
		assertEquals(1, ShadowLog.getLogsForTag("Analytics").size());
	}

	@Test
	public void paidGoodsOfEachBillingPoint() {
		Purchase.result = 1001;
		// slots[1] is set to 7 so that slots[0] ending at 7 shows the paid revive took slot 1's
		// value.
		GameCanvas.player.slots[1] = 7;
		Billing.sendSMS(activity, Billing.billing_DIE);
		assertEquals(7, GameCanvas.player.slots[0]);
		assertEquals(3000, GameData.bonus);
		assertEquals(3, GameCanvas.player.stage);
		assertEquals(64, GameCanvas.player.flags);
		assertTrue(GameRecord.godMode);
		assertEquals(100, GameRecord.shield);
		assertEquals(3, GameCanvas.state);

		// All wingmen are unlocked first, so the paid activation visibly clears them, saves
		// unlocked1 as false and restarts with currentStage -1.
		GameCanvas.changeState((byte) 0);
		GameData.unlocked = new boolean[] { true, true, true };
		Billing.sendSMS(activity, Billing.billing_ACTIVE);
		assertArrayEquals(new boolean[3], GameData.unlocked);
		assertFalse(data().getBoolean("unlocked1", true));
		assertEquals(-1, GameData.currentStage);
		assertTrue(GameData.stageDone);
		assertEquals(3, GameCanvas.state);
		assertEquals("试玩结束，正版激活成功，重新开始挑战。", dialogText());

		// Starting from 0 coins and one unlock, the BLS bundle must add 10000 coins and 50 to
		// rewards[8] and rewards[4], and must unlock and save the second wingman.
		GameCanvas.coins = 0;
		GameRecord.rewards = new int[9];
		GameData.unlocked = new boolean[] { true, false, false };
		Billing.sendSMS(activity, Billing.billing_BLS);
		assertEquals(10000, GameCanvas.coins);
		assertEquals(50, GameRecord.rewards[8]);
		assertEquals(50, GameRecord.rewards[4]);
		assertArrayEquals(new boolean[] { true, true, false }, GameData.unlocked);
		assertTrue(data().getBoolean("unlocked1", false));
	}

	@Test
	public void demoIsBoughtOnce() {
		// Reset first, so the first DEMO purchase both unlocks the demo and adds 3 to rewards[4].
		Billing.isbuyDemo = false;
		GameCanvas.demoLocked = true;
		GameRecord.rewards = new int[9];
		Purchase.result = 104;
		Billing.sendSMS(activity, Billing.billing_DEMO);
		assertFalse(GameCanvas.demoLocked);
		assertEquals(3, GameRecord.rewards[4]);

		// The second DEMO order is refused and leaves the result INITIAL; rewards[8] reads 3
		// across the two calls since the reset.
		Billing.sendSMS(activity, Billing.billing_DEMO);
		assertEquals("已经购买！", dialogText());
		assertEquals(Billing.INITIAL, Billing.getResult());
		assertEquals(3, GameRecord.rewards[8]);
	}

	@Test
	public void communityIsEnteredOnce() {
		// Starting logged out, the three launch calls together must log in only once: hasLogin
		// ends true with a single initGameCommunity log line.
		Billing.hasLogin = false;
		Billing.launchGameScore(100, 0);
		Billing.launchGameRecommend();
		Billing.launchGameCommunity();
		assertTrue(Billing.hasLogin);
		assertEquals(1, ShadowLog.getLogsForTag("TruthXPlane").size());
	}

	@Test
	public void queryAndUnsubscribeDismissProgress() {
		// The listener is built directly, outside sendSMS, to drive the query and unsubscribe
		// callbacks.
		IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("LeftDay", "30");
		progress.show();
		listener.onQueryFinish(101, info);
		assertFalse(progress.isShowing());

		progress.show();
		// Even an unpaid unsubscribe result must close the dialog.
		listener.onUnsubscribeFinish(Purchase.UNPAID);
		assertFalse(progress.isShowing());
	}
}
