/*
 * Receives purchase SDK callbacks and turns them into game state. onBillingFinish maps the result
 * code to Billing.sms_value and either grants goods through Billing.gainGoods or runs the failure
 * path for the current billing point. Each finish callback prints a result text and closes the
 * host activity's progress dialog. Initialization results go to IAPHandler as message 10000.
 */
package yc.plane.kehuan.FrontCountermm;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.game.core.GameCanvas;
import com.game.core.GameData;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

    private TruthXPlane activity;
    private IAPHandler handler;
    private final String logTag;

    /**
     * The context must be a TruthXPlane, otherwise the cast throws; the finish callbacks close
     * that activity's progress dialog.
     */
    public IAPListener(Context context, IAPHandler handler){
        logTag = "IAPListener";
        activity = (TruthXPlane) context;
        this.handler = handler;
    }

    /**
     * The download and apply hooks do nothing; only the finish callbacks act.
     */
    @Override
    public void onAfterApply(){
    }

    @Override
    public void onAfterDownload(){
    }

    @Override
    public void onBeforeApply(){
    }

    @Override
    public void onBeforeDownload(){
    }

    /**
     * 订购结束回调：102、104、1001视为订购成功并发放商品，
     * 其他结果码视为失败（242时仍发放商品）。
     */
    @Override
    public void onBillingFinish(int result, HashMap infoList) {
        Log.d(logTag,"billing finish, status code = " + result);
        String resultInfo = "订购结果：订购成功";
        handler.obtainMessage(10001);
        // Codes 102, 104 and 1001 count as success; any other code sets FAIL and sends the revive
        // or activation point back to its earlier screen.
        if (result != 102 && result != 104 && result != 1001) {
            Billing.sms_value = Billing.FAIL;
            resultInfo = "订购结果：" + Purchase.getReason(result);
            if (Billing.curBillingID == Billing.billing_DIE) {
                GameCanvas.chargeFailed = true;
                GameCanvas.changeState((byte) 4);
            }
            if (Billing.curBillingID == Billing.billing_ACTIVE) {
                GameData.retrying = false;
                GameCanvas.changeState((byte) 1);
            }
            // Code 242 then overrides the failure. For the revive point, chargeFailed and state 4
            // are set first, then gainGoods switches to state 3, and sms_value ends as SUCCEED.
            if (result == 242) {
                Billing.sms_value = Billing.SUCCEED;
                Billing.gainGoods();
            }
        } else {
            // 根据需求判断订购结果
            if (infoList != null) {
                // LeftDay replaces the base text while later fields append, so it must be read
                // first.
                String leftDay = (String) infoList.get("LeftDay");
                if (leftDay != null && leftDay.trim().length() != 0) 
                    resultInfo = "订购结果：订购成功" + ",剩余时间 ： " + leftDay;
                String orderID = (String) infoList.get("OrderId");
                if (orderID != null && orderID.trim().length() != 0) 
                    resultInfo += ",OrderID ： " + orderID;
                String paycode = (String) infoList.get("Paycode");
                if (paycode != null && paycode.trim().length() != 0) 
                    resultInfo += ",Paycode:" + paycode;
                String tradeID = (String) infoList.get("TradeID");
                if (tradeID != null && tradeID.trim().length() != 0) 
                    resultInfo += ",tradeID:" + tradeID;
                String orderType = (String) infoList.get("OrderType");
                if (orderType != null && orderType.trim().length() != 0) 
                    resultInfo += ",ORDERTYPE:" + orderType;
            } else {
                resultInfo = "订购结果：订购成功";
            }
            Billing.sms_value = Billing.SUCCEED;
            Billing.gainGoods();
        }

        // Runs after both branches, so the dialog closes whatever the result.
        activity.dismissProgressDialog();// 取消进度条
        System.out.println(resultInfo);
    }

    @Override
    public void onInitFinish(int initResult) {
        Log.d(logTag,"Init finish, status code = " + initResult);
        // IAPHandler receives the reason text as msg.obj.
        Message msg = handler.obtainMessage(10000);
        msg.obj = "初始化结果：" + Purchase.getReason(initResult);
        msg.sendToTarget();
    }

    @Override
    public void onQueryFinish(int queryResult, HashMap infoList) {
        Log.d(logTag,"license finish, status code = " + queryResult);
        handler.obtainMessage(10002);
        String resultInfo = "查询成功,该商品已购买";
        // Only code 101 reports the product as owned; other codes print the SDK's reason text.
        if (queryResult != 101) {
            resultInfo = "查询结果：" + Purchase.getReason(queryResult);
        } else {
            String info;
            // As in onBillingFinish, LeftDay is read first because it replaces the text rather
            // than appending to it.
            info = (String) infoList.get("LeftDay");
            if (info != null && info.trim().length() != 0) {
                resultInfo = "查询成功,该商品已购买" + ",剩余时间 ： " + info;
            }

            info = (String) infoList.get("OrderId");
            if (info != null && info.trim().length() != 0) {
                resultInfo += ",OrderID ： " + info;
            }

            info = (String) infoList.get("Paycode");
            if (info != null && info.trim().length() != 0) {
                resultInfo += ",Paycode:" + info;
            }
        }
        System.out.println(resultInfo);
        activity.dismissProgressDialog();

    }

    @Override
    public void onUnsubscribeFinish(int result) {
        // Unsubscribing only reports the reason text and changes no billing state.
        String resultInfo = "退订结果：" + Purchase.getReason(result);
        System.out.println(resultInfo);
        activity.dismissProgressDialog();

    }
}
