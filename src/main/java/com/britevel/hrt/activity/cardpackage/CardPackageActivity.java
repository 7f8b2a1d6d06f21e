/*
 * Shows the user's cards in a pull-to-refresh list and shows the physical card application status
 * in a list header. loadCardData sends two requests, and update receives each answer separately
 * and tells them apart by response type. The apply record answer stores applyStatus, delivery
 * number, company name and apply id, which the card list branch and header clicks then read.
 * Tapping the header opens express tracking or the apply screen. A RESULT_OK return from those
 * screens reloads both requests with refreshing set, so the card list is replaced rather than
 * appended to.
 */
package com.britevel.hrt.activity.cardpackage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseHeadActivity;
import com.britevel.hrt.adapter.card.CardAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.cardpackage.CardInfo;
import com.britevel.hrt.response.cardparkage.CardApplyRecordResponse;
import com.britevel.hrt.response.cardparkage.GetCardListResponse;
import com.britevel.hrt.ui.NothingView;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 卡包
 */
public class CardPackageActivity extends HrtBaseHeadActivity implements View.OnClickListener {

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private View headerView;
    private TextView statusText;
    private ImageView statusImage;
    private String applyStatus;
    private String deliveryNo;
    private String companyName;
    private String applyId;

    /**
     * Formats the pull-to-refresh "last updated" label as month-day and 24-hour time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private int currentIndex = 0;
    private CardAdapter cardAdapter;
    /**
     * Package-visible so PullRefreshListener can set it. When true, the next successful card list
     * answer clears cardList before appending; when false, new cards are added after the existing
     * ones.
     */
    boolean refreshing = false;
    /**
     * The same list object is handed to CardAdapter in onCreate, so changes here show once
     * notifyDataSetChanged runs.
     */
    List<CardInfo> cardList = new ArrayList<>();

    //分页参数
    int pageNum = 1;
    private int pageSize = 20;

    private String searchKey = null;


    private NothingView nothingView;


    /**
     * Both requests use this activity as observer and answer in update. The card list branch sees
     * whatever status the latest apply record answer stored, or null before one has arrived.
     */
    final void loadCardData() {
        // 获取卡包列表
        ApiRequests.getCardList(this, "001", this);

        // 查询卡包申请记录
        ApiRequests.getCardApplyRecord(this, "001", this);
    }


    public static void start(Activity activity) {
        Intent in = new Intent(activity, CardPackageActivity.class);
        activity.startActivity(in);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only on a RESULT_OK return that carries an Intent. FinishWithResultListener
        // returns RESULT_OK with an empty Intent, which passes this check.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 9902) {
                refreshing = true;
                loadCardData();
            } else if (requestCode == 9903) { // 物流页面返回
                refreshing = true;
                loadCardData();
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_retry:
                refreshing = true;
                loadCardData();
                break;

            case R.id.header:
                // Status "F" means the card awaits receipt. The delivery number, company name and
                // apply id go to the express screen, and a RESULT_OK return under 9903 reloads the
                // list.
                if (applyStatus != null && applyStatus.equals("F")) { // 待收货
                    Intent intent = new Intent(this, CardExpressActivity.class);
                    intent.putExtra("com.britevel.hrt.EXTRA_INFO1", deliveryNo);
                    intent.putExtra("com.britevel.hrt.EXTRA_INFO2", companyName);
                    intent.putExtra("com.britevel.hrt.EXTRA_INFO3", applyId);
                    startActivityForResult(intent, 9903);
                } else {
                    // Any other status, or no status yet, opens the apply screen, passing whether
                    // an apply record with a status has been received.
                    CardApplyActivity.launch(this, applied);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_package);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.containsKey("com.britevel.hrt.EXTRA_INFO1");
        }

        setTitle("卡包");

        refreshListView = (PullToRefreshListView) findViewById(R.id.listview);
        refreshListView.setOnRefreshListener(new PullRefreshListener(this));
        // Pull-up loading is switched off here.
        refreshListView.setPullLoadEnabled(false);

        listView = refreshListView.refreshableView;
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setItemsCanFocus(false);

        // The header is only inflated here; update attaches or removes it depending on the cards
        // and the apply status.
        headerView = mInflater.inflate(R.layout.layout_card_header, null);


        nothingView = new NothingView(this);
        statusText = (TextView) headerView.findViewById(R.id.txt);
        statusImage = (ImageView) headerView.findViewById(R.id.ic_status);

        cardAdapter = new CardAdapter(this, cardList, new CardCountListener(this));
        listView.setAdapter(cardAdapter);

        loadCardData();
    }

    /**
     * Becomes true once an apply record with a non-empty status arrives; nothing here resets it.
     */
    private boolean applied = false;

    @Override
    public void update(Observable2 observable, BaseResponse2 data) {
        super.update(observable, data);
        try {

            if (data != null) {
                // 结束刷新。
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();

                Date currentDate = new Date(System.currentTimeMillis());
                String labelText = dateFormat.format(currentDate);
                refreshListView.setLastUpdatedLabel(labelText);
                // 处理返回结果。
                if (data instanceof GetCardListResponse) {
                    GetCardListResponse response = (GetCardListResponse) data;
                    if (response.isSuccess()) {
                        listView.removeHeaderView(nothingView);

                        if (refreshing) {
                            cardList.clear();
                        }

                        List<CardInfo> newCards = response.getCardList();
                        // Only a non-empty page is appended and triggers an adapter refresh.
                        if (newCards != null && newCards.size() > 0) {
                            cardList.addAll(newCards);
                            cardAdapter.notifyDataSetChanged();
                        }


                        // With cards present, status "F" relabels the header and "S" removes it.
                        // Other statuses leave the header as the apply record branch set it.
                        if (cardList != null && cardList.size() > 0 && applyStatus != null) {
                            if (applyStatus.equals("F")) { // 待收货
                                statusText.setText("实体卡待收货");
                            } else if (applyStatus.equals("S")) {
                                listView.removeHeaderView(headerView);
                            }
                        }

                        // With no cards the header is shown. Removing it first keeps a single copy
                        // attached when this runs more than once.
                        if (cardList == null || cardList.size() == 0) {
                            listView.removeHeaderView(headerView);
                            listView.addHeaderView(headerView);
                        }

                    } else {
                        // A network failure puts the error view in the header slot in place of the
                        // status header. Every failure shows the server message.
                        if (response.isNetError()) {
                            listView.removeHeaderView(nothingView);
                            listView.removeHeaderView(headerView);
                            listView.addHeaderView(nothingView);
                            nothingView.showNetError();
                        }

                        ToastUtils.showToastTextIfContext(this, response.getMsg());
                    }
                } else if (data instanceof CardApplyRecordResponse) {
                    CardApplyRecordResponse response = (CardApplyRecordResponse) data;
                    if (response.isSuccess()) {
                        // A successful record re-attaches the header with the status image
                        // visible. If the status is empty, the header stays that way with the
                        // layout's default text.
                        listView.removeHeaderView(headerView);
                        listView.addHeaderView(headerView);
                        statusImage.setVisibility(View.VISIBLE);
                        statusText.setTextColor(getResources().getColor(R.color.c1));

                        if (!TextUtils.isEmpty(response.getApplyStatus())) {
                            applied = true;
                            applyStatus = response.getApplyStatus();
                            deliveryNo = response.getDeliveryNo();
                            companyName = response.getCompanyName();
                            applyId = response.getApplyId();
                            // "A" means applied and waiting, and "F" means awaiting receipt; both
                            // hide the image. Any other non-empty status removes the header.
                            if (applyStatus.equals("A")) {
                                statusText.setText("你已经申请实体卡，请耐心等待");
                                statusImage.setVisibility(View.GONE);
                            } else if (applyStatus.equals("F")) { // 待收货
                                statusText.setText("实体卡待收货");
                                statusImage.setVisibility(View.GONE);
                            } else { // 其他状态不显示头部
                                listView.removeHeaderView(headerView);
                            }
                        }

                    } else {
                        ToastUtils.showToastTextIfContext(this, response.getMsg());
                    }
                }

            } else {
                ToastUtils.showToastTextIfContext(this, getString(R.string.request_net_error));
            }

        } catch (Exception e) {
            // Exceptions from any branch are printed and swallowed, leaving the views in whatever
            // state they had reached.
            e.printStackTrace();
        }
    }


}
