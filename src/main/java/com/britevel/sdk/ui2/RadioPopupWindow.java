/*
 * Popup covering the whole window, with a radio group of up to four options. setButtons fills in
 * the first two labels and listeners and hides any button without a listener. Checking a button
 * dismisses the popup and forwards the tap to that button's listener. setButtons sets the third
 * and fourth listeners to null, so through it those two buttons stay hidden. A touch released
 * above the panel also dismisses, through PopupTouchListener.
 */
package com.britevel.sdk.ui2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.britevel.sdk.LayoutIds;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

 public final class RadioPopupWindow extends PopupWindow implements RadioGroup.OnCheckedChangeListener {
    private View.OnClickListener firstListener = null;
    private View.OnClickListener secondListener = null;
    private View.OnClickListener thirdListener = null;
    private View.OnClickListener fourthListener = null;
    /**
     * Rebuilt by each setButtons call to hold only the buttons that have a listener; its size
     * decides whether the radio layout shows.
     */
    private List<RadioButton> buttonList = new ArrayList<>();

    /**
     * Package-private so PopupTouchListener can find the panel view inside it.
     */
    View contentView;
     private RadioButton firstButton;
     private RadioButton secondButton;
     private RadioButton thirdButton;
     private RadioButton fourthButton;
    private RadioGroup radioGroup;
    public RadioPopupWindow(Context context) {
        this.contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.radioPopup, null);
        this.radioGroup = (RadioGroup)this.contentView.findViewById(ViewIds.radioGroup);
        // The popup is its own checked-change listener, which is how a selection both closes it
        // and reaches the option listeners.
        this.radioGroup.setOnCheckedChangeListener(this);
        this.setContentView(this.contentView);
        // Both width and height match the parent, so the popup covers the whole window.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes input focus while it is shown.
        this.setFocusable(true);
        ColorDrawable background = new ColorDrawable(1342177280);
        this.setBackgroundDrawable(background);
        this.firstButton = (RadioButton)this.contentView.findViewById(ViewIds.firstRadio);
        this.secondButton = (RadioButton)this.contentView.findViewById(ViewIds.secondRadio);
        this.thirdButton = (RadioButton)this.contentView.findViewById(ViewIds.thirdRadio);
        this.fourthButton = (RadioButton)this.contentView.findViewById(ViewIds.fourthRadio);
        // The listener covers the whole content view, so taps on the dimmed area above the panel
        // can close the popup.
        this.contentView.setOnTouchListener(new PopupTouchListener(this));
    }

    /**
     * RadioGroup.clearCheck reports -1 to onCheckedChanged, which dismisses first, so calling this
     * while shown closes the popup without running any option listener.
     */
    public final void clearSelection() {
        this.radioGroup.clearCheck();
    }

    /**
     * Always refers to this instance; setButtons works through it.
     */
    private RadioPopupWindow selfRef = this;

    /**
     * A null text keeps the button's current label, and a null listener hides the button. Example:
     * ("Yes", l1, null, null) shows only the first button, labelled "Yes", and hides the other
     * three.
     */
    public final void setButtons( String firstText,  View.OnClickListener firstClick,  String secondText,  View.OnClickListener secondClick) {
         RadioPopupWindow instance = selfRef;
        if(instance != null) {
            instance.firstListener = firstClick;
            instance.secondListener = secondClick;
            instance.thirdListener = null;
            instance.fourthListener = null;
            // Cleared before refilling so buttons from an earlier call are not counted twice.
            instance.buttonList.clear();
            if(firstText != null) {
                instance.firstButton.setText(firstText);
            }

            if(secondText != null) {
                instance.secondButton.setText(secondText);
            }

            // A button is shown and counted only when it has a listener, because the checked
            // handler only forwards to non-null listeners.
            if(instance.firstListener == null) {
                instance.firstButton.setVisibility(View.GONE);
            } else {
                instance.firstButton.setVisibility(View.VISIBLE);
                instance.buttonList.add(instance.firstButton);
            }

            if(instance.secondListener == null) {
                instance.secondButton.setVisibility(View.GONE);
            } else {
                instance.secondButton.setVisibility(View.VISIBLE);
                instance.buttonList.add(instance.secondButton);
            }

            if(instance.thirdListener == null) {
                instance.thirdButton.setVisibility(View.GONE);
            } else {
                instance.buttonList.add(instance.thirdButton);
            }

            if(instance.fourthListener == null) {
                instance.fourthButton.setVisibility(View.GONE);
            } else {
                instance.buttonList.add(instance.fourthButton);
            }

            // The layout is shown first, then hidden again when no button has a listener. Example:
            // both listeners null gives a size of 0, so the whole radio layout is gone.
            instance.contentView.findViewById(ViewIds.radioLayout).setVisibility(View.VISIBLE);
            if(instance.buttonList.size() == 0) {
                instance.contentView.findViewById(ViewIds.radioLayout).setVisibility(View.GONE);
            } else if(instance.buttonList.size() != 1 && instance.buttonList.size() != 2) {
                instance.buttonList.size();
            }
        }

        // Resetting the group lets the next tap fire onCheckedChanged even for the option chosen
        // last time, because checking an already checked button reports no change. It also
        // dismisses through the handler if the popup is showing.
        this.radioGroup.clearCheck();
    }

    @Override
    public final void onCheckedChanged( RadioGroup group,  int checkedId) {
        // The popup closes on any change, including the -1 that clearCheck reports.
        this.dismiss();
        Logger.debugHrtLog(( new StringBuilder()).append("group.getCheckedRadioButtonId()：").append(group.getCheckedRadioButtonId()).toString());
        // Forwarding happens only when the group's current checked id matches the reported one.
        // For -1 no branch matches an option id, so no listener runs.
        if(group.getCheckedRadioButtonId() == checkedId) {
            if(checkedId == ViewIds.firstRadio) {
                // The isChecked test makes sure the listener only hears about a button that is
                // actually selected now.
                if(this.firstListener != null && this.firstButton.isChecked()) {
                    this.firstListener.onClick(this.firstButton);
                }

            } else if(checkedId == ViewIds.secondRadio) {
                if(this.secondListener != null && this.secondButton.isChecked()) {
                    this.secondListener.onClick(this.secondButton);
                }

            } else if(checkedId == ViewIds.thirdRadio) {
                if(this.thirdListener != null && this.thirdButton.isChecked()) {
                    this.thirdListener.onClick(this.thirdButton);
                }

            } else {
                if(checkedId == ViewIds.fourthRadio && this.fourthListener != null && this.fourthButton.isChecked()) {
                    this.fourthListener.onClick(this.fourthButton);
                }

            }
        }
    }

    @Override
    public final void showAtLocation( View parent,  int gravity,  int x,  int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
