/*
 * Drives in-game purchases. sendSMS records the chosen billing point in curBillingID and resets
 * sms_value, then either settles the point locally with coins or places an order through the
 * purchase SDK using the order code at that index. IAPListener later reports the outcome by
 * setting sms_value and calling gainGoods, which applies the reward for curBillingID, so
 * curBillingID must not change between an order and its callback. init must run first, because it
 * creates the shared purchase instance and listener that every order uses.
 */
package yc.plane.kehuan.FrontCountermm;

import android.app.Activity;

import com.game.core.Analytics;
import com.game.core.GameCanvas;
import com.game.core.GameData;
import com.game.core.GameRecord;
import com.yc.framework.core.JoyYiCaiLibActivity;

import mm.purchasesdk.Purchase;

public class Billing {
	/** Billing状态常量 **/
	public static final byte INITIAL = 0;
	public static final byte DEALWITH = 50;
	public static final byte SUCCEED = 100;
	public static final byte FAIL = -1;

	/**
	 * Reset to INITIAL by each sendSMS call; IAPListener sets SUCCEED or FAIL, and getResult
	 * returns it for polling.
	 */
	public static byte sms_value = INITIAL;// 最终计费结果
	public static int[] smsPrice = { 5, 2, 2, 2, 2, 2 };// 商品价格数组(处理)
	public static String[] smsCode = { "30000281967901", "30000281967902","30000281967903", "30000281967904","30000281967905","30000281967906"};// 对应计费代码
	public static String[] smsName = { "激活正版", "死亡复活", "兑换水晶", "蓝色幽灵","血色守卫","末日审判"};// 商品名称描述(显示)
	public static String[] smsDISC = { "超炫丽的游戏画面，超爽快的射击感等你体验，更多的boss等你来消灭！",
		"满状态复活。英雄怎能在这里倒下？爆发吧，世界需要你来拯救！",
		"获得3000个能量水晶，可用于兑换强大的武器装备。",
		"解锁僚机“蓝色幽灵”。装配最为先进的磁轨飞弹，每发都会对敌机照成毁灭性的打击。",
		"解锁僚机“血色守卫”。蓄满能量的粒子射线炮可以毁灭前方范围内的任意敌人。",
		"解锁僚机“末日审判”。拥有最为强大的火控弹幕系统，倾泻的弹幕瞬间将敌人化为灰烬。"};// 商品功能描述(显示)
	public static String[] smsTIPS = { 
		"恭喜短信发送成功,继续精彩的游戏之旅！",
		"恭喜短信发送成功,你复活成功，爆发吧，世界需要你来拯救！",
		"恭喜短信发送成功,你获得3000个能量水晶，兑换强大的武器装备吧！", 
		"恭喜短信发送成功,拥有僚机“蓝色幽灵”，赶快去装备体验吧！",
		"恭喜短信发送成功,拥有僚机“血色守卫”，赶快去装备体验吧！",
		"恭喜短信发送成功,拥有僚机“末日审判”，赶快去装备体验吧！"
	};// 商品调用提示(显示)

	/** 计费点定义 以下命名不要妄动 **/
	public static final int billing_ACTIVE = 0;
	public static final int billing_DIE = 1;
	public static final int billing_GS = 2;
	public static final int billing_LS = 3;
	public static final int billing_BLS = 4;
	public static final int billing_LSYL = 5;
	public static final int billing_XSSW = 6;
	public static final int billing_MRSP = 7;
	public static final int billing_MAP = 8;
	public static final int billing_EQUIP = 9;
	public static final int billing_DEMO = 10;
	
	
	/**
	 * Read by gainGoods and IAPListener to pick the reward or failure path; each sendSMS call
	 * overwrites it.
	 */
	public static int curBillingID = 0;// 当前执行的计费点ID
	public static boolean isbuyDemo = false;//是否已经购买
	public static boolean hasLogin;// 是否已进入游戏社区
	/**
	 * Applies the reward for curBillingID; an ID with no case only fires the analytics event,
	 * which runs after every branch.
	 */
	public static void gainGoods() {
		switch (curBillingID) {
		// Activation clears the three unlocked flags, saves, and restarts from stage -1 in state
		// 3.
		case billing_ACTIVE:
			GameData.unlocked[0] = false;
			GameData.unlocked[2] = false;
			GameData.unlocked[1] = false;
			
			GameData.saveProgress();
			GameData.currentStage = -1;
			GameData.setCurrentStage(-1);
			GameData.retrying = false;
			GameData.stageDone = true;
			GameCanvas.changeState((byte) 3);
			GameCanvas.showDialog("试玩结束，正版激活成功，重新开始挑战。");
			break;
		case billing_DIE:
			GameCanvas.player.slots[0] = GameCanvas.player.slots[1];
			GameData.bonus = 3000;
			GameCanvas.player.enterStage((byte) 3);
			GameCanvas.player.setFlags(64);
			GameRecord.godMode = true;
			GameRecord.shield = 100;
			GameCanvas.changeState((byte) 3);
			break;
		case billing_GS:
		case billing_LS:
			GameData.grantItem(GameData.pendingPurchase);
			break;
		case billing_LSYL://蓝色幽灵
		case billing_XSSW://血色守卫
		case billing_MRSP://末日审判
		case billing_MAP:
		case billing_EQUIP:
			GameData.grantItem(GameData.pendingPurchase);
			break;
		case billing_BLS:
			GameCanvas.coins += 10000;
			GameRecord.rewards[8] += 50;
			GameRecord.rewards[4] += 50;

			// Sets only the first still-locked flag among indexes 0, 1 and 2; with [true, false,
			// false], only index 1 becomes true, and with all three set nothing is saved.
			if( !GameData.unlocked[0] ) {
				GameData.unlocked[0] = true;
				GameData.saveProgress();
			} else if( !GameData.unlocked[1] ) {
				GameData.unlocked[1] = true;
				GameData.saveProgress();
			} else {
				if( !GameData.unlocked[2] ) {
					GameData.unlocked[2] = true;
					GameData.saveProgress();
				}
			}
			break;
		case billing_DEMO:
			GameRecord.rewards[8] += 3;
			GameRecord.rewards[4] += 3;
			// Makes sendSMS refuse a second demo purchase.
			isbuyDemo = true;
			GameCanvas.demoLocked = false;
			break;
		}
		Analytics.onEvent("mrwj_SCORE");
	}

	public static byte getResult() {
		return sms_value;
	}
	static final boolean[] enabledStates = { 
		true, true, true, true, true, true, true, true, true, true, true };
	/**
	 * Indexed by billing point ID 0 to 10; sendSMS passes orderCodes[id] to purchase.order.
	 */
	static final String[] productIds = {
		"001", "009", "008", "", "002", "003", "004", "005", "006", "007", "010"};
	static final String[] orderCodes = {
		"30000892595301", "30000892595309", "30000892595308", "", "30000892595302", 
			"30000892595303", "30000892595304", "30000892595305", "30000892595306", "30000892595307","30000892595310" };
	
	public static Boolean hasCancel = false;
	
	private static String payCode;
	private static int productNum = 1; //订购数量
	
	private static IAPListener  purchaseListener;
	
	private boolean processing = false;
	
	public static Purchase purchase;
	
	public static void init(Activity activity) {
		IAPHandler iapHandler = new IAPHandler(activity);
		// Pay code and quantity come from the private preferences file "data", with defaults when
		// the keys are absent.
		payCode = JoyYiCaiLibActivity.hostActivity.getSharedPreferences("data", Activity.MODE_PRIVATE).getString("Paycode", "00000000000000");
		productNum = JoyYiCaiLibActivity.hostActivity.getSharedPreferences("data", Activity.MODE_PRIVATE).getInt("ProductNUM", 1);
		
		purchaseListener = new IAPListener(activity, iapHandler);
	        
	    purchase = Purchase.getInstance();
	    //设置Appid（应用id），AppKey（应用key）       
	    try {
	        // Each SDK step has its own try, so an exception here still lets purchase.init run.
	        purchase.setAppInfo("YOUR_APP_ID", "YOUR_APP_KEY");
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	  //初始化计费代码
	    try {
	        purchase.init(activity, purchaseListener);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
		
        
	}

	public static void launchGameCommunity() {
		// hasLogin makes the community start at most once, and launchGameRecommend shares the
		// flag.
		if (!hasLogin) {
			TruthXPlane.initGameCommunity();
			hasLogin = true;
		}
	}

	public static void launchGameRecommend() {
		if (!hasLogin) {
			TruthXPlane.initGameCommunity();
			hasLogin = true;
		}
	}

	/**
	 * score and type are ignored; the call only makes sure the community has started.
	 */
	public static void launchGameScore(int score, int type) {
		launchGameCommunity();
	}

	public static void sendSMS(Activity activity, int id) {
		sms_value = INITIAL;

		curBillingID = id;
		 
		// This point is paid with coins, not an order: with 2500 coins the player keeps 500 and
		// gainGoods grants the pending item at once, while below 2000 nothing changes.
		if (id == billing_LS) {
			if (GameCanvas.coins < 2000) {
				GameCanvas.showDialog("能量块不足！");
				return;
			}
			GameCanvas.coins -= 2000;
			gainGoods();
		}
		// IDs 5 to 7 place an SDK order, and the result arrives later in
		// IAPListener.onBillingFinish.
		if (id >= billing_LSYL && id <= billing_MRSP) {
			purchase.order(TruthXPlane.hostActivity,
					orderCodes[curBillingID], purchaseListener);
		}
		if (id==billing_GS||id==billing_ACTIVE||id==billing_DIE||id==billing_BLS||
		    id==billing_MAP||id==billing_EQUIP||id==billing_DEMO) {
			// An already bought demo shows a notice and places no order.
			if(id==billing_DEMO&&isbuyDemo){
				GameCanvas.showDialog("已经购买！");
			}else{
				purchase.order(TruthXPlane.hostActivity,
						orderCodes[curBillingID], purchaseListener);
			}
		}
	}
}
