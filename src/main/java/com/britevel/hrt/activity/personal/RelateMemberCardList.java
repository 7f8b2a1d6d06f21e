/*
 * Activity that lists the member cards found for a name, ID card and member number, lets the user
 * pick cards, and commits the picked member IDs. launch stores the three query values in the
 * intent, and onCreate reads them back and requests the list. update handles both the list
 * response and the commit response. On a list response, each non-null card whose org id is not
 * "T0000000" is preselected and its points added. onCardSelected and onCardUnselected then keep
 * selectedMemberIds, totalPoints and the commit button in step as cards are toggled. A successful
 * commit opens RelateMemberCardSuccess with the total and finishes this page.
 */
package com.britevel.hrt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.relatedmember.RelatedMemberAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.peronal.RelateMemberCardBean;
import com.britevel.hrt.response.personalinfo.CommitRelateMemberCardResponse;
import com.britevel.hrt.response.personalinfo.GetRelateCardListResponse;
import com.britevel.hrt.ui.NothingView;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联卡列表
 */
public class RelateMemberCardList extends HrtBaseActivity implements View.OnClickListener
{
    private final String tag = getClass().getSimpleName();
    
    private TextView titleView;
    
    private ListView listView;
    
    private Button commitButton;
    
    private RelativeLayout resultLayout;
    
    private LinearLayout emptyLayout;
    
    private NothingView nothingView;
    
    /**
     * Holds the cards from the last list response; each response replaces the list rather than
     * merging into it.
     */
    private List<RelateMemberCardBean> memberCards = new ArrayList<RelateMemberCardBean>();
    
    private RelatedMemberAdapter adapter;
    
    private String queryName;
    
    private String queryIdCard;
    
    private String queryMemberNo;
    
    /**
     * Shows totalPoints. It is package-visible so the static selection helpers can update it.
     */
    TextView pointsView;
    
    /**
     * Member IDs sent by commitRelateMemberCard. Only its size decides whether the commit button
     * is enabled.
     */
    List<String> selectedMemberIds = new ArrayList<String>();
    
    /**
     * Sum of the selected cards' points. It is shown in pointsView and passed as text to the
     * success page.
     */
    int totalPoints = 0;
    
    /**
     * 查询关联卡信息列表
     */
    private void queryMemberCards()
    {
        // The query values are read from the intent on every call, so a retry from the empty or
        // error view repeats the same query.
        if (getIntent() != null) {
            queryName = getIntent().getStringExtra("RELATE_MEMBER_QUERY_NAME");
            queryIdCard = getIntent().getStringExtra("RELATE_MEMBER_QUERY_IDCARD");
            queryMemberNo = getIntent().getStringExtra("RELATE_MEMBER_QUERY_MEMBERNO");
        }
        // mManager comes from HrtBaseActivity, and the request is sent only when it is non-null.
        // This activity is passed as the listener, and the response is handled in update.
        if (mManager != null) {
            ApiRequests.getRelateCardList(this, queryName, queryIdCard, queryMemberNo, this);
        }
    }
    
    /**
     * Starts the list page with the three query values under the keys that queryMemberCards reads;
     * any of the values may be null.
     */
    public static void launch(Activity context, String name, String idCard, String memberNo)
    {
        Intent launchIntent = new Intent(context, RelateMemberCardList.class);
        launchIntent.putExtra("RELATE_MEMBER_QUERY_NAME", name);
        launchIntent.putExtra("RELATE_MEMBER_QUERY_IDCARD", idCard);
        launchIntent.putExtra("RELATE_MEMBER_QUERY_MEMBERNO", memberNo);
        context.startActivity(launchIntent);
    }
    
    /**
     * 选中一张卡：累加积分并记录会员号
     */
    static void onCardSelected(RelateMemberCardList list, String memberId, int points)
    {
        list.totalPoints += points;
        list.selectedMemberIds.add(memberId);
        // Concatenating with "" turns the int into text. Passing the int alone would select the
        // setText(int) overload, which treats it as a string resource id.
        list.pointsView.setText("" + list.totalPoints);
        list.updateCommitButton();
    }
    
    final void updateCommitButton()
    {
        // The button is enabled exactly while at least one member ID is selected, whatever the
        // point total is.
        if (selectedMemberIds.size() > 0) {
            commitButton.setEnabled(true);
        }
        else {
            commitButton.setEnabled(false);
        }
    }
    
    /**
     * 取消选中一张卡：移除会员号并扣减积分
     */
    static void onCardUnselected(RelateMemberCardList list, String memberId, int points)
    {
        if (!TextUtils.isEmpty(memberId) && list.selectedMemberIds.size() > 0) {
            for (int i = 0; i < list.selectedMemberIds.size(); i++) {
                if (memberId.equals(list.selectedMemberIds.get(i))) {
                    list.selectedMemberIds.remove(i);
                }
            }
        }
        list.updateCommitButton();
        list.totalPoints -= points;
        list.pointsView.setText("" + list.totalPoints);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relate_member_card_list);
        // The list is requested as soon as the layout is set, and its result is handled in update.
        queryMemberCards();
    }
    
    /**
     * 初始化界面
     */
    @Override
    protected void initView()
    {
        titleView = (TextView)findViewById(R.id.title_info);
        titleView.setText(R.string.personal_phone_number_relate_new);
        findViewById(R.id.header_back).setVisibility(View.VISIBLE);
        findViewById(R.id.header_back).setOnClickListener(this);
        
        resultLayout = (RelativeLayout)findViewById(R.id.member_card_result);
        listView = (ListView)findViewById(R.id.member_card_list);
        pointsView = (TextView)findViewById(R.id.member_points);
        
        commitButton = (Button)findViewById(R.id.member_card_relate);
        commitButton.setOnClickListener(this);
        
        emptyLayout = (LinearLayout)findViewById(R.id.member_card_empty);
        nothingView = (NothingView)findViewById(R.id.nothing_view);
        
        // The empty layout's back button and the NothingView refresh both go through onClick,
        // which runs queryMemberCards again.
        findViewById(R.id.nothing_relate_back).setOnClickListener(this);
        nothingView.setRefreshListener(this);
        
        // Both fallback views start hidden; update decides which one to show.
        emptyLayout.setVisibility(View.GONE);
        nothingView.setVisibility(View.GONE);
    }
    
    @Override
    public void onClick(View v)
    {
        // Any exception thrown while handling a click is printed and logged instead of
        // propagating.
        try {
            switch (v.getId()) {
                case R.id.header_back:
                case R.id.header_icon_back:
                    finish();
                    break;
                
                case R.id.nothing_relate_back:
                case R.id.btn_net_nothing_refresh:
                    // 重新查询列表
                    queryMemberCards();
                    break;
                
                // 确认关联
                case R.id.member_card_relate:
                    // 提交关联卡片
                    if (mManager != null) {
                        // Sends the selected member IDs. The button is only enabled while that
                        // list is non-empty.
                        ApiRequests.commitRelateMemberCard(this, selectedMemberIds, this);
                    }
                    break;
                default:
                    break;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Logger.errorWithTag(tag, ex.getMessage());
        }
    }
    
    @Override
    public void update(Observable2 observable, BaseResponse2 response)
    {
        // The base class sees every response before the handling below.
        super.update(observable, response);
        // A null response means the request failed. The NothingView, with its refresh action,
        // replaces both other layouts.
        if (response == null) {
            ToastUtils.showToastTextIfContext(this, getString(R.string.toast_server_error));
            resultLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            nothingView.setVisibility(View.VISIBLE);
        }
        else if (response instanceof GetRelateCardListResponse) {
            GetRelateCardListResponse listResponse = (GetRelateCardListResponse)response;
            if (listResponse != null) {
                if (listResponse.isSuccess()) {
                    if (listResponse.getData() != null) {
                        // A null or empty member list shows the empty layout. A null data body
                        // changes no view at all.
                        memberCards = listResponse.getData().getMemberList();
                        if (memberCards != null && memberCards.size() > 0) {
                            resultLayout.setVisibility(View.VISIBLE);
                            nothingView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.GONE);
                            adapter = new RelatedMemberAdapter(this, memberCards);
                            listView.setAdapter(adapter);
                            
                            // 先遍历一次选择的内容
                            for (int i = 0; i < memberCards.size(); i++) {
                                if (memberCards.get(i) != null && selectedMemberIds != null
                                    && (!"T0000000".equals(memberCards.get(i).getOrgId()))) {
                                    selectedMemberIds.add(memberCards.get(i).getMemberId());
                                    totalPoints += memberCards.get(i).getPoints();
                                }
                            }
                            pointsView.setText("" + totalPoints);
                            // 更新按钮的状态
                            updateCommitButton();
                            // 设置多选点击事件
                            adapter.setListener(new RelateMemberCardListCallback(this));
                        }
                        else {
                            resultLayout.setVisibility(View.GONE);
                            nothingView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else {
                    // A failed list response shows the server message and the empty layout.
                    ToastUtils.showToastTextIfContext(this, listResponse.getMsg());
                    resultLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    nothingView.setVisibility(View.GONE);
                }
            }
        }
        else if (response instanceof CommitRelateMemberCardResponse) {
            final CommitRelateMemberCardResponse commitResponse = (CommitRelateMemberCardResponse)response;
            if (commitResponse != null) {
                if (commitResponse.isSuccess()) {
                    // 关联成功后，跳转关联成功页
                    RelateMemberCardSuccess.launch(this, "" + totalPoints);
                    finish();
                }
                else {
                    // On a failed commit the selection is kept, so pressing the button again
                    // resends the same IDs.
                    ToastUtils.showCloseToastText(this, commitResponse.getMsg());
                }
            }
        }
    }
}
