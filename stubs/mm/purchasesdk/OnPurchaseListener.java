/* Stand-in for the billing SDK's listener interface, which can't be had: the callbacks that IAPListener overrides. */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(int result, HashMap infoList);

	void onInitFinish(int initResult);

	void onQueryFinish(int queryResult, HashMap infoList);

	void onUnsubscribeFinish(int result);
}
