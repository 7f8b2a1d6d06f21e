/*
 * Keeps a keyword search history and a panel of hot keywords, and opens SearchResultActivity for
 * whichever keyword the user picks. The history list is loaded from PrefsHelper in initView as a
 * "|"-joined string, changed in memory by each search path, and written back in onStop. The three
 * TextWatcher methods watch typing in the search box: they keep the clear button in step with the
 * text and undo any insertion of two or more chars that holds a character outside the allowed
 * ranges. The hot-keyword reply arrives through update and is kept in hotKeyResponse, and onClick
 * maps a tapped chip back to it by its tag.
 */
package com.britevel.hrt.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.HrtBaseActivity;
import com.britevel.hrt.adapter.search.TextListAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.search.SearchHotInfo;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.response.search.SearchHotKeyResponse;
import com.britevel.hrt.ui.FlowLayout;
import com.britevel.sdk.j.request.Observable2;
import com.britevel.sdk.response.BaseResponse2;
import com.britevel.sdk.ui2.ConfirmDialog;
import com.britevel.sdk.ui2.PullToRefreshListView;
import com.britevel.sdk.util.PrefsHelper;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends HrtBaseActivity implements TextWatcher, View.OnClickListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    private EditText searchInput;
    /**
     * 历史搜索记录列表
     */
    List<String> history;
    TextListAdapter historyAdapter;

    /**
     * Passed as the second label of the analytics event that startSearch logs for each search.
     */
    private static String statPage = "search";

    private PullToRefreshListView refreshListView;
    private PrefsHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        AppNavigator.logEvent("search", "search");
    }

    @Override
    protected void initView() {
        // 存储本地的搜索记录
        prefs = new PrefsHelper(this);

        // 历史记录列表
        refreshListView = (PullToRefreshListView) findViewById(R.id.search_list);
        // The header added below takes list position 0, so onItemClick shifts every position down
        // by one to reach history.
        refreshListView.refreshableView.setOnItemClickListener(this);
        refreshListView.setVerticalScrollBarEnabled(false);
        refreshListView.refreshableView.setDividerHeight(0);
        refreshListView.setPullRefreshEnabled(false);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(false);

        View header = LayoutInflater.from(this).inflate(R.layout.search_list_header, null, false);
        refreshListView.refreshableView.addHeaderView(header);

        // 获取历史搜索记录
        history = new ArrayList<>();
        // History is stored as each keyword followed by "|", such as "shoes|bag|"; split drops
        // trailing empty strings, which gives ["shoes", "bag"].
        String skeyStr = prefs.getString("KEY_SEARCH_HISTORY", "");
        if(!TextUtils.isEmpty(skeyStr)) {
            String[] keys = skeyStr.split("\\|");
            for (int i = 0; i < keys.length; i++) {
                history.add(keys[i]);
            }
        } else {
            // With no saved history, the history section of the header stays hidden until
            // startSearch shows it again.
            header.findViewById(R.id.search_history).setVisibility(View.GONE);
        }

        // History adapter
        historyAdapter = new TextListAdapter(this, history);
        refreshListView.refreshableView.setAdapter(historyAdapter);

        searchInput = (EditText) findViewById(R.id.normal_search_edit_text);
        // Listen to the search key action on input
        searchInput.setOnEditorActionListener(this);
        // Listen to input text change
        searchInput.addTextChangedListener(this);

        // 获取热搜记录
        ApiRequests.searchHotKey(this, this);
    }

    public void cancelOnClick(View v) {
        finish();
    }

    /**
     * Setting empty text also runs afterTextChanged, which hides R.id.search_clear; v itself is
     * hidden directly here as well.
     */
    public void clearText(View v) {
        searchInput.setText("");
        searchInput.postInvalidate();

        v.setVisibility(View.GONE);
        v.postInvalidate();
    }

    /**
     * Only insertions of two or more chars are checked, because a character above 0xFFFF is held
     * as a surrogate pair of two chars; typing a single char never triggers the rollback.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The setText below fires the watcher again. This flag makes that nested pass skip both
        // the snapshot in beforeTextChanged and this check, and it is cleared here so that the
        // next real edit is checked.
        if (suppressTextChange) {
            suppressTextChange = false;
            return;
        }
        try {
            if (count >= 2) {
                // The inserted text is read from the start of the change, count chars long.
                CharSequence input = s.subSequence(start, start + count);
                if (containsEmoji(input.toString())) {
                    suppressTextChange = true;
                    // Puts back the whole text saved in beforeTextChanged, so the entire inserted
                    // chunk is dropped and not just the offending characters. Example: "ab" plus a
                    // pasted "x😀" goes back to "ab".
                    searchInput.setText(mTextBeforeChange);
                    CharSequence text = searchInput.getText();
                    // The caret is placed at the end of the restored text; an empty text is
                    // skipped.
                    if (text instanceof Spannable && text.length() > 0) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                }
            }
        } catch (Exception e) {
            // If start plus count passes the end of the text, subSequence throws. The
            // exception is only logged and the new text stays.
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (suppressTextChange) {
            return;
        }
        // Snapshot taken before each user edit, so that onTextChanged can roll back to it.
        mTextSelectionEnd = searchInput.getSelectionEnd();
        mTextBeforeChange = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the clear button only while the box holds text.
        String text = s.toString();
        View clearBtn = findViewById(R.id.search_clear);
        if(TextUtils.isEmpty(text)) {
            clearBtn.setVisibility(View.GONE);
        } else {
            clearBtn.setVisibility(View.VISIBLE);
        }
        clearBtn.postInvalidate();


    }

    /**
     * Checks whether the text contains a character outside the allowed ranges, such as an emoji.
     *
     * @param source text to check
     * @return true if such a character is found, false otherwise.
     */
    private static boolean containsEmoji(String source) {
        // Each char is tested on its own, so a surrogate half (0xD800 to 0xDFFF) falls outside
        // every allowed range and is reported. Example: "a😀" holds 'a' and 0xD83D; the second char
        // fails, so the method returns true. An empty string returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isNonEmojiCharacter(codePoint)) {
                // 确认有表情字符
                return true;
            }
        }
        return false;
    }

    /**
     * True for 0x0, tab, line feed, carriage return and the listed ranges. Other control chars,
     * surrogate halves, 0xFFFE and 0xFFFF give false.
     */
    private static boolean isNonEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key is handled. Returning false for other actions, or for an empty
        // trimmed keyword, leaves the editor's default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            selectedKeyword = searchInput.getText().toString().trim();
            if(TextUtils.isEmpty(selectedKeyword)) {
                ToastUtils.showToastTextIfContext(this, getString(R.string.user_suggest_hint));
            } else {
                // Removing before inserting keeps each keyword only once and moves a repeat to the
                // front: ["a","b"] searched with "b" becomes ["b","a"]. A 21st entry is then
                // dropped from the end, which is the oldest.
                history.remove(selectedKeyword);
                history.add(0, selectedKeyword);
                if(history.size() > 20) {
                    history.remove(history.size() - 1);
                }
                // 搜索
                historyAdapter.notifyDataSetChanged();
                startSearch(selectedKeyword);
                return true;
            }
        }
        return false;
    }

    /**
     * Only asks for confirmation; the clearing itself is left to the SearchClearListener that is
     * set as the dialog's confirm callback.
     */
    public void clearHistory(View v) {
        SearchClearListener listener = new SearchClearListener(this);
        ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.DialogStyle);
        confirmDialog.setContentText(getResources().getString(R.string.clear_history));
        confirmDialog.setOkText(getResources().getString(R.string.confirm_clear));
        confirmDialog.setCancelText(getResources().getString(R.string.cancel_clear));
        confirmDialog.setConfirmCallback(listener);
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header and is ignored, so position 3 maps to history index 2. The
        // picked entry moves to the front without changing the list size, so no cap is needed.
        if(position != 0) {
            int index = position - 1;
            String selectedKeyword = history.get(index);
            history.remove(index);
            history.add(0, selectedKeyword);
            historyAdapter.notifyDataSetChanged();
            startSearch(selectedKeyword);
        }
    }

    /**
     * Runs each time the screen stops, so the history is saved before SearchResultActivity takes
     * over. An empty list is saved as "", which initView reads as no history.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // 保存历史搜索记录
        StringBuffer buffer = new StringBuffer();
        int size = history.size();
        for (int i = 0; i < size; i++) {
            buffer.append(history.get(i));
            buffer.append("|");
        }
        prefs.putString("KEY_SEARCH_HISTORY", buffer.toString());
    }

    @Override
    public void onClick(View v) {
        // The tag is the index into data.other that update set, so it still matches when entries
        // with empty names were left out of the layout.
        int index = (Integer)v.getTag();
        SearchHotInfo.HotInfo hotInfo = hotKeyResponse.data.other.get(index);
        selectedKeyword = hotInfo.name;
        // 添加到历史记录
        history.remove(selectedKeyword);
        history.add(0, selectedKeyword);
        if(history.size() > 20) {
            history.remove(history.size() - 1);
        }
        // 搜索
        historyAdapter.notifyDataSetChanged();
        startSearch(selectedKeyword);
        // 记录统计事件
        AppNavigator.logEventWithDesc("search", "search", "search_" + selectedKeyword);
    }

    /**
     * A search always leaves history non-empty, so the header section that is hidden for an empty
     * history is shown again.
     */
    private void startSearch(String key) {
        final View historyView = findViewById(R.id.search_history);
        historyView.setVisibility(View.VISIBLE);
        historyView.postInvalidate();
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("searchName",key);
        startActivity(intent);
        // 记录统计事件
        AppNavigator.logEventWithDesc("search", statPage, key);
    }



    private String selectedKeyword;
    /**
     * Set just before a programmatic setText so that the watcher ignores the change it causes.
     */
    private boolean suppressTextChange;
    private String mTextBeforeChange;
    private int mTextSelectionEnd;
    /**
     * Kept so that onClick can look up a tapped hot keyword by index.
     */
    private SearchHotKeyResponse hotKeyResponse;

    @Override
    public void update(Observable2 observable, BaseResponse2 response) {
        // A null response is treated as a network failure.
        if(response == null) {
            ToastUtils.showToastTextIfContext(this, getString(R.string.no_network));
            return;
        }
        if(response instanceof SearchHotKeyResponse) {
            hotKeyResponse = (SearchHotKeyResponse) response;
            if(hotKeyResponse.isSuccess()){
                // The main hot keyword becomes the input hint only; it is not searched on its own.
                if(!TextUtils.isEmpty(hotKeyResponse.data.main))
                    searchInput.setHint(hotKeyResponse.data.main);
                FlowLayout flowLayout = (FlowLayout) findViewById(R.id.hot_search_layout);
                // 8dp turned into pixels for the chip spacing; on a screen with density 2.0 this
                // is 16 px.
                int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
                        .getDisplayMetrics());
                if(hotKeyResponse.data.other!=null){
                    int length = hotKeyResponse.data.other.size();
                    for (int i = 0; i < length; i++) {
                        View typeView = LayoutInflater.from(this)
                                .inflate(R.layout.search_type_item, null, false);
                        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup
                                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setVerticalSpacing(spacing);
                        params.setHorizontalSpacing(spacing);
                        TextView typeText = (TextView) typeView.findViewById(R.id.search_type_item_text);
                        SearchHotInfo.HotInfo hotInfo = hotKeyResponse.data.other.get(i);
                        typeText.setText(hotInfo.name);
                        // An entry with an empty name still gets a tag and a listener, but it is
                        // never added to the layout, so it cannot be tapped.
                        if(!StringUtils.isEmpty(hotInfo.name)){
                            flowLayout.addView(typeView, params);
                        }
                        typeView.setTag(i);
                        typeView.setOnClickListener(this);
                    }
                }
            }
        }
    }
}
