/*
 * Runs the order screen for buying a new product or renewing an existing service, and pays through
 * Alipay or the WeChat SDK. init reads either a ProductInfo or a service record from DataHolder,
 * and a renewal first fetches the product list through ProductHelper. Device count and duration
 * feed countMoney, and the pay button asks the server for a bill. handleBill then requests an
 * Alipay or WeChat order for that bill. Replies come back through receiveMessage: Alipay results
 * arrive as a Msg_Pay_Result message and WeChat results as the "onWxPayBack" notification, and
 * both end in showPaySuccess.
 */
package com.cyletro.xiniu.act.product;

import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.lt.app.DataHolder;
import com.lt.app.ResHelper;
import com.lt.common.ConvertHelper;
import com.lt.common.FormatHelper;
import com.lt.common.ListUtils;
import com.lt.common.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.act.BaseActivityMy;
import com.cyletro.xiniu.databinding.ActProductBinding;
import com.cyletro.xiniu.plug.ProductHelper;
import com.cyletro.xiniu.view.DialogProduct;
import com.cyletro.xiniu.wxapi.WxHelper;
import com.cyletro.xiniu.xaApp;
import com.xy.vpnsdk.XyConstant;
import com.xy.vpnsdk.bean.PayResult;
import com.xy.vpnsdk.bean.ProductInfo;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.bean.UserInfo;
import com.xy.vpnsdk.bean.UserServiceData;
import com.xy.vpnsdk.bean.WxPayInfo;
import com.xy.vpnsdk.l.OnDialogClickListener;
import com.xy.vpnsdk.util.AliPayUtils;
import com.xy.vpnsdk.util.JsonHelper;
import com.xy.vpnsdk.xySetting;

import java.util.List;

/**
 * 订单
 */
public class ActProduct extends BaseActivityMy {
	public final static String KEY = "ActProduct";

	/**
	 * Request replies use codes above 10000 and carry a RequestInfo, so receiveMessage sends them
	 * down the request branch; Msg_Pay_Result stays below that bound and carries a PayResult
	 * instead.
	 */
	private final int Msg_Pay_Result = 1;
	private final int Msg_Bill = 10001;
	private final int Msg_Ali = 10002;
	private final int Msg_Wx = 10003;

	private ActProductBinding binding;

	/**
	 * Null during a renewal until the product list arrives, and every pricing method returns early
	 * while it is null.
	 */
	ProductInfo mProductInfo;
	UserServiceData.UserServiceInfo mUserServiceInfo;
	private int mDeviceCount = 1;
	private int mTime = 1;

	/**
	 * mPayType is passed as-is to productBill, so these values are the pay type codes the request
	 * receives.
	 */
	private final int payTypePoint = 0;
	private final int payTypeAli = 1;
	private final int payTypeWx = 2;
	private int mPayType = payTypeWx;
	FrameLayout[] payChecks;

	DialogProduct mDialogProduct;
	private ProductHelper mProductHelper;

	@Override
	protected void receiveMessage(Message msg) {
		// Each request reply is checked for null once here, so the handle methods can assume a
		// non-null RequestInfo.
		if (msg.what > 10000){
			RequestInfo info = (RequestInfo) msg.obj;
			if (info == null){
				showToast(R.string.bad_request);
				return;
			}
			switch (msg.what){
				case Msg_Bill:
					handleBill(info);
					break;
				case Msg_Ali:
					handleAli(info);
					break;
				case Msg_Wx:
					handleWx(info);
					break;
			}
		}else if (msg.what == Msg_Pay_Result){
			// This is the Alipay result posted by payAli from its worker thread.
			closeAllDialog();
			if(msg.obj instanceof PayResult) {
				PayResult info = (PayResult) msg.obj;
				if (info.isSuccess()) {
					showPaySuccess(R.string.pay_success);
				} else {
					if (info.isUserCancel()){
						showToast(R.string.pay_cancel);
					}else {
						showDialogTips(ResHelper.getString(R.string.pay_error) + ":" + info.getResult());
					}
				}
			}
		}
	}

	@Override
	protected View getLayoutView() {
		binding = ActProductBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected void init() {
		// The held object decides the mode: a ProductInfo starts a new purchase, and anything else
		// is cast to a service record and treated as a renewal.
		Object obj = DataHolder.Instance().getData(KEY);
		if (obj == null){
			showToast(R.string.error_app);
			finish();
			return;
		}else if (obj instanceof ProductInfo){
			mProductInfo = (ProductInfo) obj;
		}else {
			mUserServiceInfo = (UserServiceData.UserServiceInfo) obj;
		}
		getTopBarHelper().setTitle(R.string.order_submit);

		UserInfo userInfo = xySetting.Instance().getUser();
		if (userInfo != null) {
			binding.tvUserAccount.setText(userInfo.getCustomerName());
		}

		// check views are ordered: points, wx, alipay
		payChecks = new FrameLayout[3];
		payChecks[0] = binding.fCheckPoints;
		payChecks[1] = binding.fCheckWx;
		payChecks[2] = binding.fCheckZfb;

		changePayType(payTypeWx);
		updateView();

		mProductHelper = new ProductHelper(mProductCallBack);
		// A renewal has no product yet, so the list is fetched and updateProduct picks one.
		if (mUserServiceInfo != null) {
			mProductHelper.get();
		}

		binding.tvPay.setOnClickListener(view -> clickView(view));
		binding.tvChange.setOnClickListener(view -> clickView(view));
		binding.ivDeviceCountJia.setOnClickListener(view -> clickView(view));
		binding.ivDeviceCountJian.setOnClickListener(view -> clickView(view));
		binding.ivTimeJia.setOnClickListener(view -> clickView(view));
		binding.ivTimeJian.setOnClickListener(view -> clickView(view));
		binding.viewPayPoints.setOnClickListener(view -> clickView(view));
		binding.viewPayWx.setOnClickListener(view -> clickView(view));
		binding.viewPayZfb.setOnClickListener(view -> clickView(view));
	}

	private void updateView() {
		if (mProductInfo == null){
			return;
		}
		// Sets the caption for every product; for multi-period products timeCount(0) re-renders
		// the current duration without changing it, and other products are pinned to one period.
		binding.tvPayPoints.setText(ResHelper.getString(R.string.pay_points,0));
		binding.tvProductName.setText(mProductInfo.getProductName());
		if (mProductInfo.getIsMultiple() == 1) {
			binding.viewTime.setVisibility(View.VISIBLE);
			timeCount(0);
		}else{
			mTime = 1;
			binding.viewTime.setVisibility(View.GONE);
		}

		//续费时,使用原来的设备数量
		if (mUserServiceInfo != null) {
			mDeviceCount = mUserServiceInfo.LineCount;
		}
		// A step of 0 passes the renewal guard in deviceCount, so the count is only redrawn and
		// the price recomputed.
		deviceCount(0);
		// Registers this screen's onWxPayBack method for the WeChat result notification; this runs
		// again on each product change.
		addNotification(ResHelper.getString(R.string.n_wx_pay_back), "onWxPayBack");
	}

	private void changePayType(int type){
		if (mPayType == type){
			return;
		}
		mPayType = type;
		// The index must follow payChecks order: points 0, wx 1, alipay 2. That is why Ali maps to
		// 2 and Wx maps to 1.
		switch (mPayType){
			case payTypePoint:
				setCheck(0);
				break;
			case payTypeAli:
				setCheck(2);
				break;
			case payTypeWx:
				setCheck(1);
				break;
		}
	}

	private void setCheck(int index){
		// Exactly one box ends up checked and the other two are cleared.
		for (int i = 0; i < payChecks.length; ++i){
			if (index == i) {
				payChecks[i].setBackgroundResource(R.drawable.cb_checked);
			}else {
				payChecks[i].setBackgroundResource(R.drawable.cb_uncheck);
			}
		}
	}

	private void clickView(View view) {
		switch (view.getId()){
			case R.id.iv_device_count_jia:
				deviceCount(1);
				break;
			case R.id.iv_device_count_jian:
				deviceCount(-1);
				break;
			case R.id.iv_time_jia:
				timeCount(1);
				break;
			case R.id.iv_time_jian:
				timeCount(-1);
				break;
			case R.id.tv_change:
				if (mProductHelper == null) {
					mProductHelper = new ProductHelper(mProductCallBack);
				}
				// When a product is already shown, updateProduct opens the selection dialog
				// instead of replacing the product.
				mProductHelper.get();
				break;
			case R.id.tv_pay:
				if (mProductInfo == null){
					showToast(R.string.do_not_worry);
					return;
				}
				// Only WeChat checks for an installed app before the bill is requested.
				if (mPayType == payTypeWx && !new WxHelper(this).getApi().isWXAppInstalled()){
					showDialogTips(R.string.wx_not_installed);
					return;
				}
				showProgressDialog();
				if (mUserServiceInfo != null) {
					// A renewal bills the service's original line count and its ServiceID; a new
					// purchase sends the chosen device count and no service.
					getRequest().productBill(Msg_Bill, mProductInfo.getProductID(), mPayType, mUserServiceInfo.LineCount, mTime, mUserServiceInfo.ServiceID);
				}else {
					getRequest().productBill(Msg_Bill, mProductInfo.getProductID(), mPayType, mDeviceCount, mTime,null);
				}
				break;
			case R.id.view_pay_points:
				changePayType(payTypePoint);
				break;
			case R.id.view_pay_wx:
				changePayType(payTypeWx);
				break;
			case R.id.view_pay_zfb:
				changePayType(payTypeAli);
				break;
		}
	}

	//不能回退设备数量
	private void deviceCount(int step){
		if (mProductInfo == null){
			return;
		}
		if (mUserServiceInfo != null && step != 0){
			showToast(R.string.service_bill_can_not_change_device_count);
			return;
		}
		// The count is clamped at 1, e.g. 1 with step -1 gives 0, which is reset to 1.
		mDeviceCount += step;
		if (mDeviceCount < 1){
			mDeviceCount = 1;
		}
		binding.tvDeviceCount.setText(String.valueOf(mDeviceCount));
		countMoney();
	}

	private void timeCount(int step){
		if (mProductInfo == null){
			return;
		}
		mTime += step;
		if (mTime < 1){
			mTime = 1;
		}
		// The duration unit text is appended directly, e.g. 3 followed by the product's unit
		// string.
		binding.tvTime.setText(mTime + mProductInfo.getDurUnit());
		countMoney();
	}

	private void countMoney(){
		// Total is unit price times devices times periods, e.g. price 10, 2 devices, 3 periods
		// gives 60.
		double money = mProductInfo.getPrice()*mDeviceCount*mTime;
		binding.tvMoney.setText(FormatHelper.Instance().formatCny(money));
		// Days shown are periods times the product's days, e.g. 3 periods of 30 days reads as 90.
		binding.tvDes.setText(ResHelper.getString(R.string.product_buy_des, mDeviceCount, mTime*mProductInfo.getDay()));
	}

	private void handleBill(RequestInfo info){
		closeAllDialog();
		if (info.isOk()){
			String orderNo = ConvertHelper.Instance().getStr(JsonHelper.get(info.data, "BillID"));
			if (StringUtils.isEmpty(orderNo)){
				showDialogTips(R.string.get_order_fail);
			}else {
				// For the points type neither branch runs, so the flow stops once the bill is
				// created.
				if (mPayType == payTypeAli){
					getRequest().productAliOrder(Msg_Ali, orderNo);
				}else if (mPayType == payTypeWx){
					getRequest().productWxOrder(Msg_Wx, orderNo);
				}
			}
		}else {
			showDialogTips(info.getErrorMsg());
		}
	}

	private void handleAli(RequestInfo info){
		if (info.isOk()){
			payAli(info.data);
		}else if (info.status == XyConstant.order_payed){
			// order already paid
			showPaySuccess(R.string.order_payed);
		}else {
			showDialogTips(info.getErrorMsg());
		}
	}

	private void payAli(String orderParam){
		log(orderParam);
		// The payment call runs off the UI thread, and its result is handed back as a
		// Msg_Pay_Result message for receiveMessage.
		Runnable payRunnable = () ->{
			PayResult result = AliPayUtils.pay(this, orderParam);
			Message msg = new Message();
			msg.what = Msg_Pay_Result;
			msg.obj = result;
			sendMessage(msg);
		};
		new Thread(payRunnable).start();
	}

	private void handleWx(RequestInfo info){
		if (info.isOk()) {
			WxPayInfo wxPayInfo = JsonHelper.parseObject(info.data, WxPayInfo.class);
			if (wxPayInfo == null){
				showDialogTips(R.string.get_order_fail);
				return;
			}
			// Copies the server's prepay fields one for one into the SDK request, and checkArgs
			// rejects an incomplete set before anything is sent.
			PayReq request = new PayReq();
			request.appId = wxPayInfo.getAppid();
			request.partnerId = wxPayInfo.getPartnerid();
			request.prepayId = wxPayInfo.getPrepayid();
			request.packageValue = wxPayInfo.getPackageValue();
			request.nonceStr = wxPayInfo.getNoncestr();
			request.timeStamp = wxPayInfo.getTimestamp();
			request.sign = wxPayInfo.getSign();
			if (!request.checkArgs()) {
				showDialogTips(R.string.get_order_fail);
				return;
			}
			IWXAPI api = WXAPIFactory.createWXAPI(this, null);
			// The app is registered under the server-supplied appId before sending, and the result
			// comes back later through onWxPayBack.
			api.registerApp(request.appId);
			api.sendReq(request);
		}else {
			if (info.status == XyConstant.order_payed){
				// order already paid
				showPaySuccess(R.string.order_payed);
			}else {
				showDialogTips(info.getErrorMsg());
			}
		}
	}

	private void showPaySuccess(Object msg) {
		// All three dialog outcomes broadcast "n_pay_success" and close the screen, so any way of
		// dismissing it counts as done.
		showDialog(msg, R.string.sure, new OnDialogClickListener() {
			@Override
			public void onClickLeftButton() {
				xaApp.getInstance().getNotificationCenter().sendNotification("n_pay_success", null);

				finish();
			}

			@Override
			public void onClickRightButton() {
				xaApp.getInstance().getNotificationCenter().sendNotification("n_pay_success", null);

				finish();
			}

			@Override
			public void onClose() {
				xaApp.getInstance().getNotificationCenter().sendNotification("n_pay_success", null);

				finish();
			}
		});
	}

	private DialogProduct.onProductSelect onProductSelect = selected -> {
		if (selected != null) {
			// Reselecting the current product ID is ignored, so the entered counts are not
			// recomputed.
			if (this.mProductInfo != null && this.mProductInfo.getProductID() == selected.getProductID()) {
				return;
			}
			this.mProductInfo = selected;
			updateView();
		}
	};

	private ProductHelper.productCallBack mProductCallBack = new ProductHelper.productCallBack() {
		@Override
		public void onSuccess(List<ProductInfo> list) {
			updateProduct(list, null);
		}

		@Override
		public void onError(String msg) {
			updateProduct(null, msg);
		}
	};

	private void updateProduct(List<ProductInfo> list, String msg){
		// The work is posted with runOnUiThread because it sets views and opens dialogs.
		Runnable r = () ->{
			if (!ListUtils.isEmpty(list)){
				// On the first load the renewal's DefProductID is chosen when it is in the list,
				// else the first item; later loads open the picker.
				if (mProductInfo == null){
					mProductInfo = list.get(0);
					if (mUserServiceInfo != null){
						for (ProductInfo item : list){
							if (item.getProductID() == mUserServiceInfo.DefProductID){
								mProductInfo = item;
								break;
							}
						}
					}
					updateView();
				}else{
					if (mDialogProduct == null) {
						mDialogProduct = new DialogProduct(this, onProductSelect);
					}
					mDialogProduct.show(list, mProductInfo);
				}
			}
			else{
				// An empty list and an error both end here, and the error text passed in is not
				// shown.
				showDialogTips(R.string.product_not_exist);
			}
		};
		runOnUiThread(r);
	}

	//微信支付回调
	public void onWxPayBack(final Object baseResp){
		closeAllDialog();
		Runnable r = () ->{
			BaseResp resp = (BaseResp) baseResp;
			// Responses of any other type are ignored, and success, user cancel and other error
			// codes each get their own message.
			if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
				if (resp.errCode == BaseResp.ErrCode.ERR_OK){
					showPaySuccess(R.string.pay_success);
				}else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
					showToast(R.string.pay_cancel);
				}else{
					showDialogTips(ResHelper.getString(R.string.pay_error) + "Code:" + resp.errCode + " Err:" + resp.errStr);
				}
			}
		};
		// The result is handled on _handler 800 ms after the callback, once the dialogs have been
		// closed.
		_handler.postDelayed(r,800);
	}
}
