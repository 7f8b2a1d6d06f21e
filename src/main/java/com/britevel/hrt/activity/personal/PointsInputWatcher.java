/*
 * Text watcher that asks RelateMemberCardInputPage to refresh its submit button on every text
 * change. The before and after callbacks do nothing, so the refresh sees the text already
 * replaced.
 */
package com.britevel.hrt.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;

final class PointsInputWatcher implements TextWatcher
{
    
    final RelateMemberCardInputPage page;
    
    PointsInputWatcher(final RelateMemberCardInputPage page)
    {
        this.page = page;
    }
    
    @Override
    public final void afterTextChanged(Editable s)
    {
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        RelateMemberCardInputPage.updateSubmitButton(page);
    }
    
}
