/*
 * Screen for choosing the VPN area (province and city) and the IP mode. Switching between the
 * static-IP mode and the SDK's default mode asks the server for the area list of that mode. The
 * reply comes back through receiveMessage as a RequestInfo, and handleArea fills the adapter with
 * it. The adapter reports each pick through listener into mProvince and mCity. Nothing is saved
 * until tv_sure is tapped: it checks the pick, writes the area and the connect mode to the SDK,
 * and finishes.
 */
package com.cyletro.xiniu.act;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import com.lt.app.ResHelper;
import com.lt.common.ListUtils;
import com.lt.common.StringUtils;
import com.lt.phone.ScreenHelper;
import com.cyletro.xiniu.R;
import com.cyletro.xiniu.adapter.AdapterArea;
import com.cyletro.xiniu.databinding.ActAreaBinding;
import com.xy.vpnsdk.XyConstant;
import com.xy.vpnsdk.bean.AreaInfo;
import com.xy.vpnsdk.bean.RequestInfo;
import com.xy.vpnsdk.util.JsonHelper;
import com.xy.vpnsdk.xyOpenSdk;
import com.xy.vpnsdk.xySetting;

import java.util.ArrayList;
import java.util.List;

public class ActArea extends BaseActivityMy {
    ActAreaBinding binding;
    /**
     * 10001, above the 10000 threshold, so BaseActivityMy.handleMessage treats this reply as a
     * network result and puts a RequestInfo in msg.obj.
     */
    private final int msg_area = 1 + 10000;
    /**
     * Mode chosen on this screen. It starts as the SDK's current connect mode and reaches the SDK
     * only when tv_sure is tapped.
     */
    private int mVpnType;

    /**
     * Current pick. init seeds it from the saved area, and the adapter callback replaces it. Both
     * values can be blank, which tv_sure rejects.
     */
    private String mProvince, mCity;
    private AdapterArea mAdapter;

    @Override
    protected void receiveMessage(Message msg) {
        // The cast below relies on the base class having already replaced msg.obj for replies
        // above 10000.
        if (msg.what > 10000) {
            RequestInfo info = (RequestInfo) msg.obj;
            if (info == null) {
                showToast(R.string.bad_request);
                return;
            }
            if (msg.what == msg_area) {
                handleArea(info);
            }
        }
    }

    @Override
    protected View getLayoutView() {
        binding = ActAreaBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        getTopBarHelper().setTitle(R.string.area_select);
        mProvince = xySetting.Instance().getAreaProvince();
        mCity = xySetting.Instance().getAreaCity();
        binding.listView.setCacheColorHint(Color.TRANSPARENT);
        Drawable drawable = new ColorDrawable(ResHelper.Instance().getColor(R.color.Transparent));
        binding.listView.setDivider(drawable);
        binding.listView.setDividerHeight(ScreenHelper.Instance().dip2px(0));
        mAdapter = new AdapterArea(listener);
        binding.listView.setAdapter(mAdapter);
        // Read before updateCheck, which uses it to choose the disabled button and the area list
        // to request.
        mVpnType = xyOpenSdk.getInstance().getConnectMode();
        binding.tvSure.setOnClickListener(v -> clickView(v));
        binding.tvIpDynamic.setOnClickListener(v -> clickView(v));
        binding.tvIpStatic.setOnClickListener(v -> clickView(v));
        // Besides setting the buttons, this sends the first area request.
        updateCheck();
    }

    private void clickView(View v) {
        switch (v.getId()) {
            case R.id.tv_ip_dynamic:
                // Any mode other than vpn_static_ip counts as dynamic in updateCheck.
                mVpnType = xyOpenSdk.getInstance().getDefaultVpnMode();
                updateCheck();
                break;
            case R.id.tv_ip_static:
                // 32: 静态IP模式
                mVpnType = XyConstant.vpn_static_ip;
                updateCheck();
                break;
            case R.id.tv_sure:
                if (StringUtils.isBlank(mProvince)) {
                    showDialogTips(R.string.no_area_selected_p);
                    return;
                }
                if (StringUtils.isBlank(mCity)) {
                    showDialogTips(R.string.no_area_selected_c);
                    return;
                }

                // This is the entry that handleArea puts first. Choosing it saves two empty
                // strings instead of a province and city.
                if ("全国随机".equals(mCity)) {
                    xySetting.Instance().setArea("", "");
                } else {
                    // A "province random" city keeps the province and saves an empty city. For
                    // province "P" it calls setArea("P", ""). mCity itself is cleared too.
                    if (mCity.equals(ResHelper.getString(R.string.province_random)))
                        mCity = "";
                    xySetting.Instance().setArea(mProvince, mCity);
                }


                // Only written here, so leaving the screen without confirming keeps the previous
                // mode.
                xyOpenSdk.getInstance().setConnectMode(mVpnType);
                finish();
                break;
        }
    }

    private void requestArea(int mode) {
        getRequest().getArea(msg_area, mode);
    }

    /**
     * Adapter callback. It only records the pick; saving waits for tv_sure.
     */
    private AdapterArea.onAreaSelect listener = new AdapterArea.onAreaSelect() {
        @Override
        public void areaChange(String province, String city) {
            mProvince = province;
            mCity = city;
        }
    };

    /**
     * On success it parses info.data as a JSON array of AreaInfo. An empty or null result shows
     * error_data and leaves the adapter as it was. The list passed to the adapter always starts
     * with a made-up entry whose single city equals its province, "全国随机", so picking it gives
     * mCity "全国随机", which the tv_sure branch checks. On failure the server's error message is
     * shown.
     */
    private void handleArea(RequestInfo info) {
        if (info.isOk()) {
            List<AreaInfo> list = JsonHelper.parseArray(info.data, AreaInfo.class);
            if (ListUtils.isEmpty(list)) {
                showToast(R.string.error_data);
                return;
            }
            List<AreaInfo> listData = new ArrayList<>();
            AreaInfo areaInfo = new AreaInfo();
            areaInfo.province = "全国随机";
            areaInfo.citys = new String[1];
            areaInfo.citys[0] = "全国随机";
            listData.add(areaInfo);
            listData.addAll(list);
            mAdapter.setData(listData);
        } else {
            showToast(info.getErrorMsg());
        }
    }

    /**
     * The button of the active mode is disabled so it reads as selected and cannot be pressed
     * again. Every call also sends a new area request for that mode, so each toggle reloads the
     * list.
     */
    private void updateCheck() {
        if (mVpnType == XyConstant.vpn_static_ip) {
            binding.tvIpStatic.setEnabled(false);
            binding.tvIpDynamic.setEnabled(true);
        } else {
            binding.tvIpStatic.setEnabled(true);
            binding.tvIpDynamic.setEnabled(false);
        }
        requestArea(mVpnType);
    }
}
