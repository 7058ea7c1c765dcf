/*
 * Searches for set-top boxes over mDNS, lists them and pairs the phone with the box the user
 * picks. onCreate registers a listener on the shared IntroNpsManager and starts the search only on
 * Wi-Fi. Results fill mdnsDevices and the adapter rows in the same order, so a row position
 * indexes back into mdnsDevices. A tap on a row, or a search that finds exactly one box, calls
 * selectMdnsForPairing. Pairing results return through the listener and either show a toast and
 * close the screen or show a popup whose result also closes it. If the box is paired with another
 * device, a confirmation popup can lead to unpairing that device and retrying with selectedDevice.
 */
package com.evtavik.btvmobile.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.PairingMdnsBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.NetworkUtils;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.nps.android.sdk.model.StbInfo;

import java.util.ArrayList;
import java.util.Collection;

public class PairingMdnsActivity extends BaseActivity {
    private final String TAG = "PairingMdnsActivity";

    private PairingMdnsBinding binding;
    private Context context = null;
    /**
     * Raw search results, cleared and refilled on each successful search; a row's position in the
     * adapter is its index here.
     */
    private ArrayList<StbInfo> mdnsDevices;
    MdnsAdapter mdnsAdapter;
    /**
     * Set only by the row click handler; onOtherDeviceUnPairedComplete pairs with it again after
     * the other device is unpaired.
     */
    private StbInfo selectedDevice;
    /**
     * Box reported by onPairedOtherDevice, held until the confirmation popup returns to
     * onActivityResult.
     */
    private StbInfo otherDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The white status bar and dark-icon call run only on API levels above 22.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
            ViewUtils.setStatusBarIconColor(this, false);
        }

        disableSearch();
        disableToolbarScroll();
        initToolbar();

        binding = DataBindingUtil.setContentView(this, R.layout.layout_pairing_mdns);
        binding.setActivity(this);

        context = this;

        mdnsAdapter = new MdnsAdapter(this, R.layout.mdns_item);
        binding.lvStbInfoList.setAdapter(mdnsAdapter);

        // The listener is set on the app-wide manager before the search starts, so the search
        // result is delivered to this screen.
        IntroNpsManager.getInstance(Btvmobile.getInstance()).setNpsListener(npsListener);

        // On any other network no search starts and no loader is shown, so the list stays empty.
        if (NetworkUtils.whatNetwork(context) == BtvCodeEnums.CommNetworkType.COMM_WIFI) {
            IntroNpsManager.getInstance(Btvmobile.getInstance()).startMdns();
            startLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user is sent away each time the screen resumes, including on return from a
        // popup.
        if (Btvmobile.getIsLogin() == false) {
            finish();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding = null;
        }
        // Clearing the adapter makes the null check in onSearchMdnsComplete skip list updates that
        // arrive after destruction.
        if (mdnsAdapter != null) {
            mdnsAdapter = null;
        }
        super.onDestroy();
    }

    private IntroNpsManager.IntroNpsListener npsListener = new IntroNpsManager.IntroNpsListener() {

        @Override
        public void onPairedStatus(int pairingStatus) {
            LogWriter.info(TAG, "onPairedStatus() : " + pairingStatus);
        }

        @Override
        public void onPairedComplete(int pairingStatus) {
            LogWriter.info(TAG, "onPairedComplete() : " + pairingStatus);
            int failResourceId = -1;
            // Status 0 is success, 1 is a code mismatch and any other value is a generic failure.
            if (pairingStatus == 0) {
                sendPairingLog();
                // If context is null or not an Activity, failResourceId stays -1; getString(-1)
                // then throws Resources.NotFoundException, and the catch shows the generic
                // pairing_failed text.
                if (context == null || !(context instanceof Activity)) {
                    failResourceId = -1;
                } else {
                    MTVUtils.showToast(context,
                            context.getResources().getString(R.string.pairing_success_toast), 1);

                    PairingMdnsActivity.this.finish();
                    return;
                }
            } else if (pairingStatus == 1) {
                failResourceId = R.string.pairing_code_mismatch;
            } else {
                failResourceId = R.string.pairing_failed;
            }
            try {
                // The popup is opened with REQ_NPS_PAIRING_FAIL, so onActivityResult closes this
                // screen whichever button is pressed.
                showPopup(getString(failResourceId), REQ_NPS_PAIRING_FAIL);
            } catch (Exception e) {
                showPopup(getString(R.string.pairing_failed), REQ_NPS_PAIRING_FAIL);
            }
        }

        @Override
        public void onPairedOtherDevice(StbInfo pairedStbInfo) {
            LogWriter.info(TAG, "onPairedOtherDevice()");
            // Kept in a field because the unpair request is made only after the popup result
            // arrives in onActivityResult.
            otherDevice = pairedStbInfo;
            showOtherDevicePopup();
        }

        @Override
        public void onUnPairedComplete(int unpairingStatus) {
            LogWriter.info(TAG, "onUnPairedComplete() : " + unpairingStatus);
        }

        @Override
        public void onOtherDeviceUnPairedComplete(int unpairingStatus) {
            LogWriter.info(TAG, "onOtherDeviceUnPairedComplete() : " + unpairingStatus);
            // Statuses 0 and 2 both count as done and lead to a new pairing attempt with
            // selectedDevice; any other status only shows a failure toast and stays on the list.
            if (unpairingStatus == 0 || unpairingStatus == 2) {
                IntroNpsManager.getInstance(Btvmobile.getInstance()).selectMdnsForPairing(selectedDevice);
                return;
            } else {
                MTVUtils.showToast(context,
                        context.getResources().getString(R.string.unpairing_failed), 1);
            }
        }

        @Override
        public void onUpdateAgreementComplete(int status) {
            LogWriter.info(TAG, "onUpdateAgreementComplete() : " + status);
        }

        @Override
        public void onTvLivePlayComplete(int status) {
            LogWriter.info(TAG, "onTvLivePlayComplete() : " + status);
        }

        @Override
        public void onTvVodPlayComplete(int status) {
            LogWriter.info(TAG, "onStbInfoReceived() : " + status);
        }

        @Override
        public void onStbInfoReceived(int status, StbInfo stbInfo) {
            LogWriter.info(TAG, "onStbInfoReceived() : " + status);
        }

        @Override
        public void onSearchMdnsComplete(int status, Collection<StbInfo> dataList) {
            LogWriter.info(TAG, "onSearchMdnsComplete() : " + status);
            // The loader stops for every status; a non-zero status leaves the list and mdnsDevices
            // unchanged.
            stopLoading();
            if (status == 0) {
                if (mdnsDevices == null) {
                    mdnsDevices = new ArrayList<StbInfo>();
                } else {
                    mdnsDevices.clear();
                }
                // Rows are built in the same order as mdnsDevices so a row position maps to the
                // same box. For three boxes the names are "Btv 셋톱박스 1" to "Btv 셋톱박스 3", since
                // index starts at 1.
                ArrayList<DeviceItem> items = new ArrayList<>();
                mdnsDevices.addAll(dataList);

                int index = 1;
                for (StbInfo stbInfo : mdnsDevices) {
                    LogWriter.debug(TAG, "onStbInfoReceived(getUiVersion=" + stbInfo.getUiVersion());
                    LogWriter.debug(TAG, "onStbInfoReceived(ip=" + stbInfo.getIPAddress() + ", mac=" + stbInfo.getMacAddress() + ")");

                    DeviceItem item = new DeviceItem();
                    item.name = "Btv 셋톱박스 " + index;
                    item.macAddress = "Mac 번호 : " + stbInfo.getMacAddress();
                    items.add(item);
                    index++;
                }

                // An empty result does not reach the adapter, so any rows already shown stay on
                // screen while mdnsDevices is empty, and a tap on them matches no box.
                if (mdnsAdapter != null && items.size() > 0) {
                    mdnsAdapter.setData(items);
                    mdnsAdapter.notifyDataSetChanged();
                }

                // With exactly one box found, pairing starts at once without a tap; selectedDevice
                // is not set on this path.
                if(mdnsDevices.size() == 1) {
                    IntroNpsManager.getInstance(Btvmobile.getInstance()).selectMdnsForPairing(mdnsDevices.get(0));
                }
            }
        }

        @Override
        public void onMdnsPairedComplete(int pairingStatus) {
            LogWriter.info(TAG, "onMdnsPairedComplete() : " + pairingStatus);
            int failResourceId = -1;
            if (pairingStatus == 0) {
                if (context == null || !(context instanceof Activity)) {
                    failResourceId = -1;
                } else {
                    MTVUtils.showToast(context,
                            context.getResources().getString(R.string.pairing_success_toast), 1);

                    PairingMdnsActivity.this.finish();
                    return;
                }
            } else if (pairingStatus == 1) {
                failResourceId = R.string.pairing_code_mismatch;
            } else {
                failResourceId = R.string.pairing_failed;
            }
            try {
                showPopup(getString(failResourceId), REQ_NPS_PAIRING_FAIL);
            } catch (Exception e) {
                showPopup(getString(R.string.pairing_failed), REQ_NPS_PAIRING_FAIL);
            }
        }
    };

    /**
     * 페어링 로그 남긴다.
     */
    private void sendPairingLog() {
        LogWriter.info(TAG, "sendNXLogForPairing()");

        // The tracking call runs 500 ms later on a Handler tied to the calling thread's Looper,
        // and it uses context at that moment.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                StringBuilder sb = new StringBuilder();

                // The page meta is either "UI5.0|MDNS" or "UI4.0|MDNS", depending on the box's UI
                // version.
                if (IntroNpsManager.getInstance(Btvmobile.getInstance()).isStbVersion5xx()) {
                    sb.append("UI5.0");
                    sb.append("|");
                } else {
                    sb.append("UI4.0");
                    sb.append("|");
                }

                sb.append("MDNS");

                String strPageMeta = sb.toString();
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.STB_PAIRING, strPageMeta);
                LogWriter.info(TAG, "pgMeta : " + strPageMeta);
            }
        }, 500);
    }

    private void unpairOtherDevice(StbInfo stbInfo) {
        // The SDK is initialised again before the unpair request is sent.
        IntroNpsManager.getInstance(Btvmobile.getInstance()).initNpsSDK();
        IntroNpsManager.getInstance(Btvmobile.getInstance()).requestOtherDeviceUnPairing(stbInfo);
    }

    /**
     * Display strings for one row, already formatted with their labels.
     */
    public class DeviceItem {
        public String name;
        public String macAddress;
    }

    /**
     * Shows DeviceItem rows. Until setData is called, items is null and the list reports no rows.
     */
    public class MdnsAdapter extends BaseAdapter {
        private ArrayList<DeviceItem> items;
        private LayoutInflater inflater;
        private int layoutId;

        public MdnsAdapter(Context context, int layoutId) {
            this.inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.layoutId = layoutId;
        }

        /**
         * The list is stored by reference; notifyDataSetChanged must be called afterwards for the
         * view to refresh.
         */
        public void setData(ArrayList<DeviceItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            if (items == null) return 0;

            return items.size();
        }

        @Override
        public String getItem(int position) {
            // Returns the row's display name, or an empty string before any data is set.
            if (items == null) return "";
            return items.get(position).name;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused and only inflated when none is given.
            if (convertView == null) {
                convertView = inflater.inflate(layoutId, parent, false);
            }

            LinearLayout deviceImageLayout = (LinearLayout)convertView.findViewById(R.id.ll_item_area);
            // A new listener is attached on every bind because the captured position changes when
            // a view is recycled for another row.
            deviceImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogWriter.info(TAG, "onClick() : " + position);
                    // The size check stops a tap from reaching past the end of mdnsDevices when
                    // the shown rows are from an older search.
                    if (mdnsDevices != null && mdnsDevices.size() > position) {
                        selectedDevice = mdnsDevices.get(position);
                        IntroNpsManager.getInstance(Btvmobile.getInstance()).selectMdnsForPairing(selectedDevice);
                    }
                }
            });

            DeviceItem item = items.get(position);

            TextView nameTextView = (TextView) convertView.findViewById(R.id.tv_first);
            nameTextView.setText(item.name);

            TextView macTextView = (TextView) convertView.findViewById(R.id.tv_second);
            macTextView.setText(item.macAddress);

            return convertView;
        }

    }

    /**
     * Closes the screen; a search or pairing request already sent is not cancelled here.
     */
    public void onClickBackButton() {
        LogWriter.info(TAG, "onClickBackButton()");
        finish();
    }

    private void showPopup(String text, int reqCode) {
        Intent intent = new Intent(this, PopupButton.class);
        // Type 0 is the popup used for failure messages; its result always closes this screen.
        intent.putExtra("POPUP_TYPE", 0);
        intent.putExtra("POPUP_TITLE", getResources().getString(R.string.popup_title_default));
        intent.putExtra("POPUP_INFO", text);
        startActivityForResult(intent, reqCode);
    }

    /**
     * Request codes that let onActivityResult tell the failure popup from the other-device
     * confirmation.
     */
    private final int REQ_NPS_PAIRING_FAIL = 100;
    private final int REQ_OTHER_DEVICE = 103;

    private void showOtherDevicePopup() {
        Intent intent = new Intent(this, PopupButton.class);
        // Type 1 is the confirmation popup; only RESULT_OK from it leads to unpairing the other
        // device.
        intent.putExtra("POPUP_TYPE", 1);
        intent.putExtra("POPUP_TITLE", getResources().getString(R.string.popup_title_default));
        intent.putExtra("POPUP_INFO", getString(R.string.pairing_other_device));
        startActivityForResult(intent, REQ_OTHER_DEVICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_NPS_PAIRING_FAIL:
                PairingMdnsActivity.this.finish();
                break;
            case REQ_OTHER_DEVICE:
                // Any other result, such as cancel, leaves the screen open and the other device
                // paired.
                if (resultCode == RESULT_OK) {
                    if(otherDevice != null) {
                        unpairOtherDevice(otherDevice);
                    }
                }
                break;
        }
    }
}
