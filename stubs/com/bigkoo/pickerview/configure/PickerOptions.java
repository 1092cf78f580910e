// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served: members the app calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** What a builder collected for its picker; a size or colour left at 0 keeps the default. */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public boolean[] type;
    public Calendar date, startDate, endDate;
    public boolean cyclic, isDialog, cancelable = true;
    public String textContentTitle;
    public int textSizeTitle, textSizeContent;
    public int textColorTitle, bgColorTitle, textColorConfirm, textColorCancel, textColorCenter, textColorOut;
}
